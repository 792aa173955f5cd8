package z3;

import android.app.Activity;

import app.ads.AdLoadCallback;

import p3.AdRequest;
import p3.InterstitialLoadListener;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (obfuscated z3.a_2). b loads, c sets the
 * content callback, e shows. A load always succeeds with a blank ad; showing it reports shown,
 * then dismissed, at once.
 */
public final class a_2 {
    public InterstitialLoadListener contentCallback;

    public static void b(Activity activity, String adUnitId, AdRequest request, AdLoadCallback callback) {
        callback.onLoaded(new a_2());
    }

    public void c(InterstitialLoadListener callback) {
        this.contentCallback = callback;
    }

    public void e(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }
}
