package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoadCallback: told when an ad of type T has loaded or
 * failed to load.
 */
public abstract class AdLoadCallback<T> {
    public void onLoadFailed(LoadAdError error) {
    }

    public void onLoaded(Object ad) {
    }
}
