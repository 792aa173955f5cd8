package w3;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's init task run on its caller's executor (obfuscated w3 name).
 */
public final class AdsInitTaskCaller implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public AdsInitTaskCaller(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
