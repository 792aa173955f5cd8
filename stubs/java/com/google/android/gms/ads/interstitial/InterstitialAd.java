package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdLoadCallback;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. A load always succeeds with a blank ad;
 * showing it reports shown, then dismissed, at once.
 */
public final class InterstitialAd {
    public FullScreenContentCallback contentCallback;

    public static void load(Activity activity, String adUnitId, AdRequest request, AdLoadCallback callback) {
        callback.onLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }
}
