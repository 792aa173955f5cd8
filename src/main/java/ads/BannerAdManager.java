package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torderex.virtualdjmixer.MyDjApp;

/**
 * Puts a banner ad into a screen's ad frame. Whether ads are on comes from the stored app details
 * (adstatus "1"); when they are off, the banner's container is hidden.
 */
public final class BannerAdManager {
    public static BannerAdManager instance;

    public static BannerAdManager getInstance() {
        if (instance == null) instance = new BannerAdManager();
        return instance;
    }

    /**
     * With ads on, the SDK's ad view replaces whatever the frame held and the container shows.
     */
    public final void loadBanner(Activity activity, FrameLayout frame, RelativeLayout container, boolean adaptive) {
        if (MyDjApp.isAdStatusOff()) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        frame.removeAllViews();
        frame.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
