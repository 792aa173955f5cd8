package app.ads;

/**
 * Binds the SDK load callback's result type to InterstitialAd.
 */
public abstract class AdLoadCallback extends p3.AdLoadCallback<z3.a_2> {
}
