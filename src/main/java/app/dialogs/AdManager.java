/*
 * Gates and shows interstitial ads through one shared manager. showAdWithCallback drops calls that
 * come too fast, checks the remote config and a click counter, and then either runs the caller's
 * callback at once or hands off to showAd. showAd shows a loaded ad directly. Otherwise it starts
 * a load and puts up a loading dialog with a 5000 ms timer that shows the ad once it has loaded or
 * gives up. The ad, load flag, counter and shown flag are static, while the pending callback,
 * timer and dialog belong to the instance; each path that ends a flow runs the callback and clears
 * it.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.audio.IntervalTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.torderex.virtualdjmixer.Model.ModelDataMixerApp;
import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.R;

public final class AdManager {
    /**
     * Created lazily by getInstance on first call.
     */
    public static AdManager instance;
    /**
     * Set when this code calls show and by the close listener's onShown; the listener clears it
     * again when the ad closes or fails to show.
     */
    public static boolean adShown = false;
    /**
     * The loaded ad; when it is non-null, showAd can show it at once. The close listener sets it
     * back to null after dismissal or a failed show.
     */
    public static InterstitialAd interstitialAd = null;
    /**
     * True while a load is in flight; loadAd starts no other load until a load callback or an
     * early return resets it.
     */
    public static boolean loadingAd = false;
    /**
     * Counts gated calls toward MyDjApp's threshold. Failure paths set it to the threshold, so the
     * next accepted call shows again.
     */
    public static int clickCount = 0;
    /**
     * A call to showAdWithCallback less than this many milliseconds after the last accepted one is
     * dropped.
     */
    public final long intervalMillis = 700;
    /**
     * Time of the last accepted call; 0 at first, so the first call of a session is never
     * dropped.
     */
    public long lastAdTime = 0;
    public IntervalTimer timeoutTimer;
    public Dialog loadingDialog;
    /**
     * The caller's pending action. Every path that ends a flow runs it and then nulls it, so a
     * later path does not run it a second time.
     */
    public AdClosedCallback adCallback;

    public AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * Any exception, such as a missing connectivity service, yields false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Dismisses only a dialog that is showing; any exception is swallowed.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With an ad already loaded, it shows the ad and leaves the callback to the close listener.
     */
    public final void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            // Offline: end the flow now and set the counter to the threshold so the next accepted
            // call goes straight to showAd.
            if (!isNetworkAvailable(activity)) {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                    adCallback = null;
                }
                clickCount = MyDjApp.getCounterThreshold();
                return;
            }
            try {
                // Stop any earlier wait so its timer does not also try to show the ad.
                if (timeoutTimer != null) {
                    timeoutTimer.pause();
                    timeoutTimer.cancel();
                }
            } catch (Exception ignored) {
            }

            if (interstitialAd == null) loadAd(activity);
            dismissLoadingDialog();

            // A non-cancelable, transparent dialog fills the width (-1) and wraps its height (-2),
            // with an 82% dim behind it while the ad loads.
            loadingDialog = new Dialog(activity);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);

            Window window = loadingDialog.getWindow();
            window.setLayout(-1, -2);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.82f);
            window.setAttributes(attributes);
            try {
                // Showing the dialog on a finishing activity is skipped, but the timer below still
                // starts.
                if (!activity.isFinishing()) loadingDialog.show();
            } catch (Exception ignored) {
            }

            // Waits up to 5000 ms for the load; each tick shows the ad as soon as it is ready.
            timeoutTimer = new IntervalTimer(5000) {
                @Override
                public void onTick() {
                    // Refreshing lastAdTime on every tick makes showAdWithCallback drop calls that
                    // arrive while the wait runs.
                    lastAdTime = System.currentTimeMillis();
                    if (com.torderex.virtualdjmixer.AdManager.showingAd) return;
                    // The timer is cancelled before the show so that onFinish does not show the ad
                    // again.
                    if (interstitialAd != null) {
                        try {
                            if (timeoutTimer != null) {
                                timeoutTimer.pause();
                                timeoutTimer.cancel();
                            }
                        } catch (Exception ignored) {
                        }

                        dismissLoadingDialog();
                        adShown = true;
                        interstitialAd.show(activity);
                    }
                }

                @Override
                public void onFinish() {
                    lastAdTime = System.currentTimeMillis();
                    dismissLoadingDialog();
                    if (com.torderex.virtualdjmixer.AdManager.showingAd) return;
                    if (interstitialAd != null) {
                        adShown = true;
                        interstitialAd.show(activity);
                    } else {
                        clickCount = MyDjApp.getCounterThreshold();
                        if (adCallback != null) {
                            adCallback.onAdClosed();
                            adCallback = null;
                        }
                    }
                }
            };
            IntervalTimer timer = timeoutTimer;
            // Start the countdown: finish at once without a duration, else arm it and run it if set to
            synchronized (timer) {
                long duration = timer.remaining;
                if (duration <= 0L) {
                    timer.onFinish();
                } else {
                    timer.pausedRemaining = duration;
                }
                if (timer.ticking) {
                    timer.resume();
                }
            }
        }
    }

    /**
     * Starts a load only when online, no load is running, the config is present, no ad is held,
     * the ad status is "1" and the unit id is non-empty.
     */
    public final void loadAd(Activity activity) {
        if (!isNetworkAvailable(activity)) return;
        if (loadingAd) return;
        // The flag is set before the checks, so each early return below resets it; otherwise no
        // later load could start.
        loadingAd = true;

        try {
            ModelDataMixerApp appConfig = MyDjApp.getAppDetails();
            if (appConfig == null) {
                loadingAd = false;
                return;
            }

            if (interstitialAd != null) {
                loadingAd = false;
                return;
            }

            if (appConfig.getAdmobinter() == null || TextUtils.isEmpty(appConfig.getAdmobinter()) || appConfig.getAdstatus() == null || TextUtils.isEmpty(appConfig.getAdstatus()) || !appConfig.getAdstatus().equalsIgnoreCase("1")) {
                interstitialAd = null;
                loadingAd = false;
                return;
            }
            AdRequest request = new AdRequest(new AdRequest.Builder());

            // The result comes back asynchronously; the state is updated in these callbacks and
            // not here.
            InterstitialAd.load(activity, appConfig.getAdmobinter(), request, new app.ads.AdLoadCallback() {

                @Override
                public final void onLoadFailed(LoadAdError adLoadError) {
                    // A failure ends the flow only when a caller is waiting: it stops the timer,
                    // drops the dialog, primes the counter and runs the callback.
                    loadingAd = false;
                    interstitialAd = null;
                    if (adCallback != null) {
                        try {
                            if (timeoutTimer != null) {
                                timeoutTimer.pause();
                                timeoutTimer.cancel();
                            }
                        } catch (Exception ignored) {
                        }
                        dismissLoadingDialog();
                        clickCount = MyDjApp.getCounterThreshold();
                        if (adCallback != null) {
                            adCallback.onAdClosed();
                            adCallback = null;
                        }
                    }
                }

                @Override
                public final void onLoaded(Object o) {
                    InterstitialAd ad = (InterstitialAd) o;
                    loadingAd = false;
                    interstitialAd = ad;
                    // The close listener clears the ad and runs the pending callback when the ad
                    // is dismissed or fails to show.
                    ad.setFullScreenContentCallback(new InterstitialCloseListener(AdManager.this));

                }
            });
        } catch (Exception ignored) {
        }
    }

    public interface AdClosedCallback {
        void onAdClosed();
    }

    /**
     * Example with a threshold of 3 and clickCount at 0: calls one to three run the callback and
     * raise the count to 3. Call four matches, shows the ad and resets the count to 1. Calls five
     * and six raise it to 3 again, and call seven shows.
     */
    public final void showAdWithCallback(Activity activity, AdClosedCallback callback) {
        long now = System.currentTimeMillis();
        // A dropped call neither stores nor runs its callback.
        if (now - lastAdTime < intervalMillis) return;
        lastAdTime = now;
        adCallback = callback;

        // While the other ad flag is set, the callback stays stored and this call does not run it.
        if (com.torderex.virtualdjmixer.AdManager.showingAd) return;

        ModelDataMixerApp result = MyDjApp.getAppDetails();
        // Ads are disabled or there is no unit id, so the callback runs at once.
        if (result == null || result.getAdstatus() == null || TextUtils.isEmpty(result.getAdstatus()) || !result.getAdstatus().equalsIgnoreCase("1") || result.getAdmobinter() == null || TextUtils.isEmpty(result.getAdmobinter())) {
            if (adCallback != null) {
                adCallback.onAdClosed();
                adCallback = null;
            }
            return;
        }

        if (MyDjApp.getCounterThreshold() > 1) {
            if (MyDjApp.getCounterThreshold() == clickCount) {
                clickCount = 1;
                showAd(activity);
            } else {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                    adCallback = null;
                }
                clickCount++;
            }
        } else {
            // With a threshold of 1 or less, every accepted call goes to showAd.
            showAd(activity);
        }
    }
}
