package r3;

import android.app.Activity;
import android.content.Context;

import p3.AdLoadCallback;
import p3.AdRequest;
import p3.InterstitialLoadListener;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (obfuscated r3 name). A load always succeeds
 * with a blank ad; showing it reports shown, then dismissed, at once.
 */
public final class FullScreenAd {
    public InterstitialLoadListener contentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        callback.onLoaded(new FullScreenAd());
    }

    public void setContentCallback(InterstitialLoadListener callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }

    public abstract static class LoadCallback extends AdLoadCallback<FullScreenAd> {
    }
}
