package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: told once the SDK has
 * finished initializing.
 */
public interface OnInitializationCompleteListener {
    void onInitialized();
}
