package app.dialogs;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Each path clears the shared state and nulls the callback after running it, so a closed or failed
 * ad releases the caller exactly once.
 */
public final class InterstitialCloseListener extends FullScreenContentCallback {
    public final AdManager adManager;

    public InterstitialCloseListener(AdManager adManager) {
        super();
        this.adManager = adManager;
    }

    // Ad is gone: clear it and run the pending callback
    @Override
    public final void onDismissed() {
        AdManager.adShown = false;
        AdManager.interstitialAd = null;
        if (adManager.adCallback != null) {
            adManager.adCallback.onAdClosed();
            adManager.adCallback = null;
        }
    }

    // Ad could not be shown: clear it and run the pending callback
    @Override
    public final void onShowFailed() {
        AdManager.interstitialAd = null;
        AdManager.adShown = false;
        if (adManager.adCallback != null) {
            adManager.adCallback.onAdClosed();
            adManager.adCallback = null;
        }
    }

    // Ad is on screen
    @Override
    public final void onShown() {
        AdManager.adShown = true;
    }
}
