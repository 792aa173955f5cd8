/*
 * Runs the launch screen: when online it requests app details over Retrofit and starts a 6000 ms
 * SplashCountdown alongside it. Every request outcome goes to proceedAfterCheck, which either
 * opens the next screen at once or, with ads enabled, starts ad loading and leaves the move to the
 * countdown. The countdown lives in a companion field shared by all instances, so openNextScreen,
 * cancelAll, showNoInternetDialog and the lifecycle hooks each stop that one timer. When offline,
 * a dialog that cannot be cancelled offers to exit or to restart this screen from scratch.
 */
package com.torderex.virtualdjmixer.Activity

import ads.AdLoader
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import app.dialogs.AdManager as ClickAdManager
import com.torderex.virtualdjmixer.AdManager
import com.torderex.virtualdjmixer.MyDjApp
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Model.ModelMixerResponseData
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.StudioApiInterface
import app.listeners.SplashRunnable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.Config
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Splash screen. It fetches app details, decides on ads, and moves to the next screen either
 * from the ad-status check or when the SplashCountdown finishes.
 */
class SplashActivity : BaseActivity() {
    /**
     * Public so SplashCountdown can check and dismiss it; it stays null until showNoInternetDialog
     * first runs.
     */
    @JvmField
    var noInternetDialog: Dialog? = null
    private val app = MyDjApp.getInstance()
    @JvmField
    val delayMillis: Long = 1200L
    @JvmField
    var startTime: Long = System.currentTimeMillis()

    companion object {
        private var retrofit: Retrofit? = null

        @JvmField
        var countdown: com.torderex.virtualdjmixer.Activity.SplashCountdown? = null

        // Holds the most recently created splash; onDestroy compares itself against it.
        @JvmField
        var current: SplashActivity? = null

        // Guards the one-time ad loading
        private var appStarted = false

        // Lenient Gson accepts slightly malformed JSON in the app-details response.
        private val gson: Gson = buildGson()
        // Only the client built on the first buildRetrofit call is used, because the Retrofit
        // instance is cached.
        private val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        private fun buildGson(): Gson {
            return GsonBuilder().setLenient().create()
        }

        // Runs after every fetchAppDetails outcome. Only an adstatus of exactly "1" keeps the
        // splash up. Any other value, a blank or missing status, null details or a thrown
        // exception calls openNextScreen straight away.
        fun proceedAfterCheck(activity: SplashActivity) {
            try {
                // A new manager is created on each call; if the constructor throws, the previous
                // MyDjApp.adManager stays assigned.
                MyDjApp.adManager = com.torderex.virtualdjmixer.AdManager(
                    activity.app
                )
            } catch (_: Exception) {
            }

            try {
                val details = MyDjApp.getAppDetails()
                if (details != null && details.adstatus != null && !TextUtils.isEmpty(details.adstatus)) {
                    val st = details.adstatus
                    val enabled = (st == "1")
                    // With ads enabled this branch never calls openNextScreen, so the running
                    // SplashCountdown ends the splash when it finishes, 6000 ms after
                    // startCountdown if it is not paused.
                    if (enabled) {
                        // The AdManager ad loads only when an admobnew id is present and some
                        // AdManager has been assigned.
                        if (details.admobnew != null && !TextUtils.isEmpty(details.admobnew) && MyDjApp.adManager != null) {
                            com.torderex.virtualdjmixer.AdManager.loadAd()
                        }

                        // set the click counter threshold
                        ClickAdManager.clickCount = MyDjApp.getCounterThreshold()

                        // start loading ads only once
                        if (!appStarted) {
                            // appStarted lives in the companion, so a splash restarted by "Try
                            // again" in the same process skips this block.
                            appStarted = true

                            AdLoader.loading = false
                            ClickAdManager.getInstance().loadAd(activity)
                            AdLoader.load(activity)
                        }
                    } else {
                        activity.openNextScreen()
                    }
                } else {
                    activity.openNextScreen()
                }
            } catch (_: Exception) {
                activity.openNextScreen()
            }
        }

        // Returns one cached Retrofit per process. It uses Config.baseUrl, the lenient Gson
        // converter and BODY-level logging, which logs full request and response bodies.
        fun buildRetrofit(): Retrofit {
            val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            httpClientBuilder.interceptors().add(logging)
            if (retrofit == null) {
                retrofit = Retrofit.Builder().baseUrl(Config.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClientBuilder.build())
                    .build()
            }
            return retrofit!!
        }
    }

    /**
     * Common exit: it marks launchAdsOnStart, hides any offline dialog and stops the countdown,
     * then posts SplashRunnable 250 ms later on the main thread.
     */
    fun openNextScreen() {
        MyDjApp.launchAdsOnStart = true
        dismissDialog()

        // cancel the countdown
        try {
            // Nulling after the stop means a later onResume finds no countdown to restart.
            if (countdown != null) {
                countdown!!.pause()
                if (countdown != null) {
                    countdown!!.cancel()
                }
                // Dropped once stopped, so onResume cannot resume its paused time again.
                countdown = null
            }
        } catch (_: Exception) {
        }

        // SplashRunnable picks the next screen from appscreennumber and finishes the splash.
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(1, this), 250L)
    }

    /**
     * Requests details for this package. On success it stores the body's appdetail as JSON in
     * prefs under "app_details". Success, HTTP error and network failure all then run
     * proceedAfterCheck. If creating or enqueuing the call throws, the error is dropped and only
     * the countdown can move the screen on.
     */
    fun fetchAppDetails() {
        try {
            ClickAdManager.getInstance()
            val retrofit2: StudioApiInterface =
                buildRetrofit().create<StudioApiInterface>(
                    StudioApiInterface::class.java
                )
            val call: Call<ModelMixerResponseData?>? = retrofit2.getAppDetails(
                packageName
            )
            call!!.enqueue(object : Callback<ModelMixerResponseData?> {
                // Retrofit on Android delivers this on the main thread, so proceedAfterCheck and
                // openNextScreen run there.
                override fun onResponse(
                    call: Call<ModelMixerResponseData?>,
                    response: Response<ModelMixerResponseData?>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val activity = this@SplashActivity
                        val appDetail = response.body()?.appdetail
                        try {
                            // A null appdetail is stored as the JSON text "null". A write failure
                            // is ignored and the check still runs.
                            MyDjApp.prefs.edit().putString("app_details", Gson().toJson(appDetail)).apply()
                        } catch (_: Exception) {
                        }

                        // App details fetched — decide based on ad status and load ads if needed.
                        proceedAfterCheck(activity)
                    } else {
                        val activity = this@SplashActivity
                        proceedAfterCheck(activity)
                    }
                }

                override fun onFailure(
                    call: Call<ModelMixerResponseData?>,
                    t: Throwable?
                ) {
                    val activity = this@SplashActivity
                    proceedAfterCheck(activity)
                }
            })
        } catch (_: Exception) {
        }
    }

    /**
     * Replaces any running countdown with a fresh 6000 ms SplashCountdown. launchAdsOnStart stays
     * false while the splash counts down.
     */
    fun startCountdown() {
        MyDjApp.launchAdsOnStart = false

        try {
            // The old timer is stopped but not nulled, since the next assignment replaces it.
            if (countdown != null) {
                countdown!!.pause()
                if (countdown != null) {
                    countdown!!.cancel()
                }
            }
        } catch (_: Exception) {
        }

        countdown = SplashCountdown(this)
        val c = countdown
        // Reads the new timer under its own lock. A remaining time of zero or less finishes at
        // once; otherwise it is copied into pausedRemaining. resume runs only if the timer reports
        // itself as ticking.
        synchronized(c!!) {
            val remaining = c.remaining
            if (remaining <= 0L) {
                c.onFinish()
            } else {
                c.pausedRemaining = remaining
            }
            val ticking = c.ticking
            if (ticking) {
                c.resume()
            }
        }
    }

    /**
     * Does nothing when no dialog was built or it is already hidden; errors from dismiss are
     * ignored.
     */
    fun dismissDialog() {
        try {
            if (noInternetDialog != null && noInternetDialog!!.isShowing) {
                noInternetDialog!!.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same teardown as openNextScreen without navigating: it sets launchAdsOnStart back to true,
     * stops and drops the countdown, and hides the dialog.
     */
    fun cancelAll() {
        MyDjApp.launchAdsOnStart = true

        try {
            if (countdown != null) {
                countdown!!.pause()
                if (countdown != null) {
                    countdown!!.cancel()
                }
                // Dropped once stopped, so onResume cannot resume its paused time again.
                countdown = null
            }
        } catch (_: Exception) {
        }
        dismissDialog()
    }

    /**
     * Builds a new dialog on each call and replaces the field; SplashCountdown.onFinish dismisses
     * the old one first. The dialog is full width, centred, dims the screen behind it to 0.82 and
     * cannot be cancelled, so back presses and outside taps do not close it.
     */
    fun showNoInternetDialog() {
        this.noInternetDialog = Dialog(this)
        val window: Window? = this.noInternetDialog!!.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must come before setContentView, since Android rejects feature requests once content has
        // been added.
        this.noInternetDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.noInternetDialog!!.setContentView(R.layout.internet_view)
        this.noInternetDialog!!.setCancelable(false)
        val layoutParams: WindowManager.LayoutParams? = window?.getAttributes()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams?.gravity = Gravity.CENTER
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(0.82f)
        window?.setAttributes(layoutParams)
        val customExit = this.noInternetDialog!!.findViewById<RelativeLayout>(R.id.cutomExit)
        val customTryAgain =
            this.noInternetDialog!!.findViewById<RelativeLayout>(R.id.cutomTryagain)


        // Stop the countdown
        try {
            // Stopped so the countdown cannot finish behind the dialog while the user decides.
            if (countdown != null) {
                countdown!!.pause()
                if (countdown != null) {
                    countdown!!.cancel()
                }
                // Dropped once stopped, so onResume cannot resume its paused time again.
                countdown = null
            }
        } catch (_: Exception) {
        }

        customExit.setOnClickListener {
            finish()
        }

        // The restarted SplashActivity reruns onCreate, so the network check, the request and the
        // countdown all start over.
        customTryAgain.setOnClickListener {
            if (noInternetDialog != null) noInternetDialog!!.dismiss()
            finish()
            startActivity(Intent(applicationContext, SplashActivity::class.java))
        }


        // Show dialog
        try {
            // Skipped while finishing, because SplashCountdown.onFinish can call this after the screen
            // has begun closing.
            if (!isFinishing && noInternetDialog != null) {
                noInternetDialog!!.show()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Back is ignored for the whole time the splash is shown.
     */
    public override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reset before super.onCreate, so every launch starts with launchAdsOnStart, firstRun and
        // AdLoader.loading all false.
        MyDjApp.launchAdsOnStart = false

        AdManager.firstRun = false
        AdLoader.loading = false

        super.onCreate(savedInstanceState)

        // A launcher intent arriving when this is not the task root means the app's task already
        // exists. This copy closes instead of running the flow again on top of it.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent()
                .getAction() != null && getIntent().getAction() == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash)
        getWindow().setBackgroundDrawable(currentActivity.resources.getDrawable(R.drawable.splashbg))

        // 0 is a fully transparent colour, so the splash background shows under the status bar.
        getWindow().setStatusBarColor(0)
        // Set before the network branch, so an earlier instance's onDestroy sees that it is no
        // longer current.
        current = this

        // When online, the request and the countdown start together. When offline, only the dialog
        // appears and no countdown is created.
        if (isNetworkAvailable()) {
            fetchAppDetails()
            startCountdown()
        } else {
            this.showNoInternetDialog()
        }
    }

    /**
     * Stops the countdown so its finish cannot reach this destroyed activity. A splash replaced by
     * "Try again" is destroyed after its successor is created and leaves the successor's state alone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A newer instance's onCreate has already replaced current, so an older splash returns
        // here and leaves the shared countdown alone.
        if (current !== this) return
        MyDjApp.launchAdsOnStart = true
        try {
            if (countdown != null) {
                countdown!!.pause()
                if (countdown != null) {
                    countdown!!.cancel()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Paired with onResume so the countdown's time does not run while the splash is off screen.
     * After openNextScreen or cancelAll the field is null, and both hooks do nothing.
     */
    override fun onPause() {
        try {
            if (countdown != null) countdown!!.pause()
        } catch (_: Exception) {
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            if (countdown != null) countdown!!.resume()
        } catch (_: Exception) {
        }
    }
}
