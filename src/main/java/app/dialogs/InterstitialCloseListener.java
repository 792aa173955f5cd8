package app.dialogs;

import p3.i_2;

/**
 * Each path clears the shared state and nulls the callback after running it, so a closed or failed
 * ad releases the caller exactly once.
 */
public final class InterstitialCloseListener extends i_2 {
    public final AdManager adManager;

    public InterstitialCloseListener(AdManager adManager) {
        super();
        this.adManager = adManager;
    }

    // Ad is gone: clear it and run the pending callback
    @Override
    public final void a() {
        AdManager.adShown = false;
        AdManager.interstitialAd = null;
        if (adManager.adCallback != null) {
            adManager.adCallback.onAdClosed();
            adManager.adCallback = null;
        }
    }

    // Ad could not be shown: clear it and run the pending callback
    @Override
    public final void b() {
        AdManager.interstitialAd = null;
        AdManager.adShown = false;
        if (adManager.adCallback != null) {
            adManager.adCallback.onAdClosed();
            adManager.adCallback = null;
        }
    }

    // Ad is on screen
    @Override
    public final void c() {
        AdManager.adShown = true;
    }
}
