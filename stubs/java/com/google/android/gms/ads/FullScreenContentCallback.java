package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: told when a full-screen ad
 * shows, fails to show or is dismissed.
 */
public abstract class FullScreenContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed() {
    }

    public void onShown() {
    }
}
