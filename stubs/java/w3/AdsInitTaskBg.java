package w3;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's background init task (obfuscated w3 name).
 */
public final class AdsInitTaskBg implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public AdsInitTaskBg(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
