/*
 * Application class that owns process-wide state: the preferences holding remote config as JSON,
 * foreground tracking, and the current activity used by the app-open ad manager. onCreate stores
 * the instance, opens preferences, turns on StrictMode detection, starts the mobile ads SDK under
 * locks, and registers for activity and process lifecycle events. Each process start event may
 * trigger an app-open ad. The static getters reparse the stored JSON on every call and fall back
 * to defaults.
 */
package com.torderex.virtualdjmixer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torderex.virtualdjmixer.Model.ModelDataMixerApp;
import com.google.android.gms.internal.ads.dj;
import com.google.android.gms.internal.ads.h10;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.p10;
import com.google.android.gms.internal.ads.qs;
import com.google.gson.Gson;

import androidx.multidex.MultiDex;

import w3.AdsInitTaskBg;
import w3.AdsInitTaskCaller;
import w3.AdsSettingsCallback;
import w3.AdsSettingManager;
import w3.AdsSettingsHolder;

public class MyDjApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * When true, a process start shows any ready ad with no follow-up, and showAd's reload
     * throttle is active. When false, start shows only an already-loaded ad, and ads then move the
     * splash screen on.
     */
    public static boolean launchAdsOnStart = true;
    /**
     * Set on resume and cleared on pause of any activity; loadAd checks it before showing a
     * freshly loaded ad.
     */
    public static boolean inForeground = true;
    /**
     * Stays null if opening the preferences failed. getAppDetails then returns null, and the
     * config checks report ads as off.
     */
    public static SharedPreferences prefs;
    public static MyDjApp instance;
    public static AdManager adManager;

    public static MyDjApp getInstance() {
        return instance;
    }

    public interface AdCompleteCallback {
        void onComplete();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so it happens before any class from a
        // secondary dex file is needed.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        
        try {
            prefs = getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);
        } catch (Exception e) {
        }
        // No penalty is chosen on either builder, so StrictMode's default of logging applies to
        // every detected violation.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().build());
        
        // Mobile ads SDK initialization
        NoOpInitListener initListener = new NoOpInitListener();
        AdsSettingManager manager = AdsSettingManager.getInstance();
        // The labelled block lets the early exits skip SDK setup while still reaching the
        // lifecycle registration below.
        initialize: {
            synchronized (manager.initLock) {
                // A call made while initialisation is running only queues its listener, and a call
                // made after it completes only queries the status. Only the first call sets
                // initializing and goes on to connect.
                if (manager.initializing) {
                    manager.pendingListeners.add(initListener);
                    break initialize;
                }
                if (manager.initialized) {
                    manager.getInitStatus();
                    break initialize;
                }
                manager.initializing = true;
                manager.pendingListeners.add(initListener);
            }
            // The settings lock is taken only after initLock has been released.
            synchronized (manager.settingsLock) {
                try {
                    manager.connect(this);
                    manager.service.setInitListener(new AdsSettingsCallback(manager));
                    manager.service.setAdapterCreator(new qs());
                } catch (RemoteException e) {
                    p10.h("MobileAdsSettingManager initialization failed", e);
                }
                dj.a(this);
                // The first branch whose two flag lookups both pass hands startInitialization to a
                // task on an executor; if neither passes, it runs directly on this thread.
                if ((Boolean) nk.a.d() && (Boolean) AdsSettingsHolder.instance.flagStore.get(dj.J8)) {
                    p10.b("Initializing on bg thread");
                    h10.a.execute(new AdsInitTaskBg(manager, this));
                } else if ((Boolean) nk.b.d() && (Boolean) AdsSettingsHolder.instance.flagStore.get(dj.J8)) {
                    h10.b.execute(new AdsInitTaskCaller(manager, this));
                } else {
                    p10.b("Initializing on calling thread");
                    manager.startInitialization(this);
                }
            }
        }
        // Registration comes last and is reached on every path out of the labelled block.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skipped entirely when the dialog ad manager reports that an ad has already been shown.
        if (!app.dialogs.AdManager.adShown) {
            if (launchAdsOnStart) {
                AdManager.showAd(new EmptyStartAction());
            } else {
                try {
                    if (!isAdConfigInvalid() && AdManager.isAdLoaded()) {
                        AdManager.showAd(new SplashStartAction());
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Each created, started or resumed activity becomes the ad target, so ads appear over the
        // newest screen; every activity also keeps the screen on.
        AdManager.currentActivity = activity;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AdManager.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        inForeground = true;
        AdManager.currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pausing any activity stops the dialog ad manager's timer and dismisses its loading
        // dialog. Each step has its own try, so a failure in one does not skip the other.
        inForeground = false;
        try {
            if (app.dialogs.AdManager.getInstance().timeoutTimer != null) {
                app.dialogs.AdManager.getInstance().timeoutTimer.pause();
                app.dialogs.AdManager.getInstance().timeoutTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        
        try {
            if (app.dialogs.AdManager.getInstance().loadingDialog != null) {
                app.dialogs.AdManager.getInstance().dismissLoadingDialog();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so a newer screen keeps it.
        if (AdManager.currentActivity == activity) {
            AdManager.currentActivity = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Example: a stored admob3counter of "1" returns 1 and selects large native ads on the
     * screens. A missing or empty value returns 2, as does one that fails to parse.
     */
    public static int getAdmob3Threshold() {
        try {
            ModelDataMixerApp dataModel = getAppDetails();
            if (dataModel != null && dataModel.getAdmob3counter() != null && !TextUtils.isEmpty(dataModel.getAdmob3counter())) {
                return Integer.valueOf(dataModel.getAdmob3counter());
            }
        } catch (Exception ignored) {
        }
        return 2;
    }

    /**
     * Parses the counter field the same way as getAdmob3Threshold, falling back to 3.
     */
    public static int getCounterThreshold() {
        try {
            ModelDataMixerApp dataModel = getAppDetails();
            if (dataModel != null && dataModel.getCounter() != null && !TextUtils.isEmpty(dataModel.getCounter())) {
                return Integer.valueOf(dataModel.getCounter());
            }
        } catch (Exception ignored) {
        }
        return 3;
    }

    public static ModelDataMixerApp getAppDetails() {
        try {
            // Parses afresh on each call. An empty stored string makes Gson return null, and a
            // parse failure also yields null.
            return new Gson().fromJson(prefs.getString("app_details", ""), ModelDataMixerApp.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True unless the adstatus field equals "1" ignoring case; each check reparses the JSON.
     */
    public static boolean isAdStatusOff() {
        if (getAppDetails() == null) {
            return true;
        }
        if (getAppDetails().getAdstatus() == null) {
            return true;
        }
        if (TextUtils.isEmpty(getAppDetails().getAdstatus())) {
            return true;
        }
        return !getAppDetails().getAdstatus().equalsIgnoreCase("1");
    }

    /**
     * Adds one more condition to the adstatus check: the admobnew ad unit id must be non-empty. A
     * true result makes showAd skip the ad and call the callback at once.
     */
    public static boolean isAdConfigInvalid() {
        if (getAppDetails() == null) {
            return true;
        }
        if (getAppDetails().getAdstatus() == null) {
            return true;
        }
        if (TextUtils.isEmpty(getAppDetails().getAdstatus())) {
            return true;
        }
        if (getAppDetails().getAdstatus().equals("")) {
            return true;
        }
        if (!getAppDetails().getAdstatus().equalsIgnoreCase("1")) {
            return true;
        }
        if (getAppDetails().getAdmobnew() == null) {
            return true;
        }
        return TextUtils.isEmpty(getAppDetails().getAdmobnew());
    }
}
