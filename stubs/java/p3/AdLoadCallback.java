package p3;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoadCallback (obfuscated names: adsdk.LoadCallback,
 * z3.b_2): told when an ad of type T has loaded or failed to load.
 */
public abstract class AdLoadCallback<T> {
    public void onLoadFailed(AdLoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
