/*
 * Shows and reloads an app-open ad, keeping all state in static fields shared with MyDjApp and the
 * splash screen. showAd displays a cached ad under four hours old, or else may start a load and
 * completes the caller's callback at once. loadAd either shows an already-ready ad or requests a
 * new one. showingAd blocks a second show while one is up, and showCounter spaces out reloads when
 * ads launch on start.
 */
package com.torderex.virtualdjmixer;

import android.app.Activity;

import com.torderex.virtualdjmixer.Activity.SplashActivity;

import java.util.Date;

import static app.dialogs.AdManager.getInstance;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdManager {
    /**
     * This is null until a load succeeds, and becomes null again after each dismissal or failed
     * show.
     */
    public static AppOpenAd openAd;
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set by the constructor, or filled from MyDjApp.instance the first time loadAd runs.
     */
    public static MyDjApp app;
    /**
     * Kept current by MyDjApp's activity lifecycle callbacks; the ad is shown over whatever
     * activity this holds.
     */
    public static Activity currentActivity;
    public static boolean showingAd = false;
    public static long loadTime = 0;
    /**
     * Reset after every show attempt, every successful load, and on reaching 3. A failed load
     * lifts it from 0 to 1.
     */
    public static int showCounter = 0;
    /**
     * True until the first show request that finds no ready ad, and that request starts the
     * initial load.
     */
    public static boolean firstRun = true;

    public AdManager(MyDjApp application) {
        app = application;
    }

    public static void showAd(final MyDjApp.AdCompleteCallback callback) {
        try {
            // When the stored config turns ads off or has no ad unit id, the caller proceeds
            // immediately.
            if (MyDjApp.isAdConfigInvalid()) {
                callback.onComplete();
            } else {
                // While a show is in progress, this request is dropped without calling the
                // callback.
                if (showingAd) {
                    return;
                }
                if (isAdLoaded()) {
                    showingAd = true;
                    openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public final void onDismissed() {
                            // On dismissal, the cached ad and flag are cleared, the caller
                            // continues, and then a replacement is requested.
                            openAd = null;
                            showingAd = false;
                            callback.onComplete();
                            loadAd();
                        }

                        @Override
                        public final void onShowFailed() {
                            // An ad that failed to show is dropped too, and a new one requested.
                            openAd = null;
                            showingAd = false;
                            callback.onComplete();
                            loadAd();
                        }

                        @Override
                        public final void onShown() {
                            // Once the ad is on screen, cancelAll is called on the current splash
                            // screen; if that call fails, the exception is ignored.
                            showingAd = true;
                            try {
                                SplashActivity.current.cancelAll();
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    try {
                        openAd.show(currentActivity);
                    } catch (Exception e) {
                        // A show that throws (e.g. no current activity) reports nothing, so the
                        // flag is cleared here and the caller moves on.
                        showingAd = false;
                        callback.onComplete();
                    }
                    // Reset after any show attempt, so the reload count starts over.
                    showCounter = 0;
                } else if (firstRun) {
                    // app.dialogs.AdManager.getInstance(), statically imported: the field app
                    // hides that package name here.
                    getInstance();
                    firstRun = false;
                    loadAd();
                    callback.onComplete();
                } else {
                    // Example: with launchAdsOnStart true and no ad cached, the third such call
                    // brings showCounter to 3, starts one load and resets it to 0. The first two
                    // calls only pass through. After a failed load has lifted the counter to 1,
                    // two more calls are enough.
                    if (MyDjApp.launchAdsOnStart && ++showCounter >= 3) {
                        showCounter = 0;
                        loadAd();
                    }
                    callback.onComplete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    // A loaded ad is considered usable for four hours
    public static boolean isAdLoaded() {
        return openAd != null && (new Date().getTime() - loadTime < 14400000);
    }

    public static void loadAd() {
        // showAd can reach this before the constructor has run, so the application instance is
        // taken from MyDjApp.
        if (app == null) {
            app = MyDjApp.instance;
        }
        // A fresh cached ad is shown right away only when ads are not tied to process start, after
        // which the splash screen opens its next screen. With launchAdsOnStart set, the cached ad
        // waits for the next start event.
        if (isAdLoaded()) {
            if (!MyDjApp.launchAdsOnStart) {
                try {
                    SplashActivity.current.cancelAll();
                } catch (Exception ignored) {
                }
                showAd(new MyDjApp.AdCompleteCallback() {
                    @Override
                    public final void onComplete() {
                        try {
                            SplashActivity.current.openNextScreen();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } else {
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onLoadFailed(LoadAdError loadAdError) {
                    // A failed load lifts a zero counter to 1, which shortens the number of showAd
                    // calls before the next retry.
                    if (showCounter == 0) {
                        showCounter += 1;
                    }
                }

                @Override
                public final void onLoaded(Object ad) {
                    openAd = (AppOpenAd) ad;
                    loadTime = new Date().getTime();
                    showCounter = 0;
                    // A freshly loaded ad goes straight on screen only when launch-on-start is off
                    // and an activity is in the foreground.
                    if (!MyDjApp.launchAdsOnStart && MyDjApp.inForeground) {
                        try {
                            SplashActivity.current.cancelAll();
                        } catch (Exception ignored) {
                        }
                        showAd(new SplashAction());
                    }
                }
            };
            try {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = new AdRequest(builder);
                // The ad unit id is read from the stored app details. If getAppDetails returns
                // null the call throws, the catch swallows it, and no load happens.
                AppOpenAd.load(MyDjApp.instance, MyDjApp.getAppDetails().getAdmobnew().toString(), request, loadCallback);
            } catch (Exception ignored) {
            }
        }
    }
}
