package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's public AdFormat enum (the SDK is not served here).
 */
public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    APP_OPEN_AD
}
