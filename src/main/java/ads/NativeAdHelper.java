package ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The native ads of the home, exit and instrument screens: the large one in framLarge/rlNative or
 * the small one in framSmall/rlBanner. Each shows the SDK's ad view, or hides its container when
 * ads are off.
 */
public final class NativeAdHelper {
    public static void loadLargeNative(Activity activity, FrameLayout frame, RelativeLayout container, int slot) {
        BannerAdManager.getInstance().loadBanner(activity, frame, container, true);
    }

    public static void loadSmallNative(Activity activity, FrameLayout frame, RelativeLayout container, int slot) {
        BannerAdManager.getInstance().loadBanner(activity, frame, container, true);
    }
}
