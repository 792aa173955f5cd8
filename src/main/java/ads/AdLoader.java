package ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torderex.virtualdjmixer.MyDjApp;

/**
 * The small native ad shown at the foot of list and player screens. The splash preloads it once
 * per process; loading guards against a second load while one runs.
 */
public final class AdLoader {
    public static boolean loading = false;

    public static void load(Activity activity) {
        if (loading || MyDjApp.isAdStatusOff()) return;
        loading = true;
        new AdView(activity).loadAd(new AdRequest(new AdRequest.Builder()));
        loading = false;
    }

    /**
     * Shows the small ad in the frame, or hides the container when ads are off.
     */
    public static void load(Activity activity, FrameLayout frame, RelativeLayout container, int slot) {
        BannerAdManager.getInstance().loadBanner(activity, frame, container, true);
    }
}
