package app.ads;

/**
 * Binds the SDK load callback's result type to InterstitialAd.
 */
public abstract class AdLoadCallback extends adsdk.LoadCallback<InterstitialAd> {
}
