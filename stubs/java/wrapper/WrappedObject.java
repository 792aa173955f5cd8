package wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in name for play-services-basement's com.google.android.gms.dynamic.IObjectWrapper as the
 * dynamite proxies (library copies) read it.
 */
public interface WrappedObject extends IObjectWrapper {
}
