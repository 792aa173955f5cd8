package wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in name for play-services-basement's com.google.android.gms.dynamic.IObjectWrapper as the
 * dynamite proxies (library copies) write it.
 */
public interface ObjectHolder extends IObjectWrapper {
}
