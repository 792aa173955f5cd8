/*
 * Starts query-info generation for the banner format with the caller's callback. Depending on two
 * flags read at call time, it either queues a BannerAdTask on the h10.b executor or makes the same
 * call directly on the calling thread.
 */
package ads.banner;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.dj;
import com.google.android.gms.internal.ads.h10;
import com.google.android.gms.internal.ads.iw;
import com.google.android.gms.internal.ads.nk;

import w3.q2_2;

public final class BannerAdLoader {
    public final q2_2 adRequest;

    public BannerAdLoader(q2_2 adRequest) {
        this.adRequest = adRequest;
    }

    public static void load(Context context, AdRequest request, QueryInfoGenerationCallback callback) {
        AdFormat adFormat = AdFormat.BANNER;
        dj.a(context);
        // Both flags must be true to hand the work to the executor and return at once. If either
        // is false, the call runs below on this thread, where request must be non-null because
        // request.a is read without a check.
        if (((Boolean) nk.j.d()).booleanValue() && ((Boolean) w3.AdsSettingsHolder.instance.flagStore.get(dj.K8)).booleanValue()) {
            h10.b.execute(new BannerAdTask(context, request, callback));
            return;
        }

        iw adLoader = new iw(context, adFormat, request.a);
        adLoader.b(callback);
    }
}
