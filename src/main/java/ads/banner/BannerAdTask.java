/*
 * Runnable that makes the deferred banner query-info call queued by BannerAdLoader. It builds an
 * iw from the stored context, the BANNER format and the request's a value, then calls b with the
 * stored callback.
 */
package ads.banner;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.iw;

import w3.h2_2;

public final class BannerAdTask implements Runnable {
    public final Context context;
    public final AdFormat adFormat;
    public final AdRequest requestParams;
    public final QueryInfoGenerationCallback callback;


    public BannerAdTask(Context context, AdRequest requestParams, QueryInfoGenerationCallback callback) {
        AdFormat adFormat = AdFormat.BANNER;
        this.context = context;
        this.adFormat = adFormat;
        this.requestParams = requestParams;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null request is passed on as null here instead of failing, unlike the synchronous path
        // in BannerAdLoader.
        h2_2 request = requestParams == null ? null : requestParams.a;

        new iw(context, adFormat, request).b(callback);
    }
}
