/*
 * Holds the context, ad unit id, request and callback of one interstitial ad load, so the load can
 * be started later by anything that runs a Runnable. run passes the stored values to the load call
 * and stops an IllegalStateException from escaping to the thread that runs it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.wq;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AdLoadCallback callback;

    public InterstitialLoadTask(
        Context context,
        String adUnitId,
        AdRequest request,
        AdLoadCallback callback
    ) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest request = this.request;
        AdLoadCallback callback = this.callback;
        try {
            new wq(context, adUnitId).f(request.a, callback);
        } catch (IllegalStateException eParam) {
            // The exception is reported under the tag "InterstitialAd.load" instead of being
            // rethrown, so the caller's thread keeps running and the callback may never be
            // invoked.
            nw.a(context).c("InterstitialAd.load", eParam);
        }
    }
}
