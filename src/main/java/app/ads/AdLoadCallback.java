/*
 * Narrows the Mobile Ads load callback to interstitial ads, for subclassing.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<InterstitialAd> {
}
