package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdLoadCallback;

import w3.h2_2;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class wq (obfuscated name): the interstitial loader for one ad unit; it loads a blank ad at once.
 */
public final class wq {
    public final Context context;
    public final String adUnitId;

    public wq(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void f(h2_2 request, AdLoadCallback callback) {
        callback.onLoaded(new InterstitialAd());
    }
}
