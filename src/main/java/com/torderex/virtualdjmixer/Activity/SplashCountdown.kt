package com.torderex.virtualdjmixer.Activity

import app.audio.IntervalTimer

// Countdown that ends the splash screen once its grace time has elapsed.
class SplashCountdown(private val activity: SplashActivity) :
    IntervalTimer(6000L) {
    override fun onTick() {}

    /**
     * Runs when 6000 ms have elapsed. Online it opens the main screen. Offline it replaces any
     * showing dialog with a fresh no-internet dialog.
     */
    override fun onFinish() {
        // Grace time elapsed — proceed according to current network state.
        if (activity.isNetworkAvailable()) {
            activity.openNextScreen()
        } else {
            try {
                if (activity.noInternetDialog != null && activity.noInternetDialog!!.isShowing) {
                    activity.noInternetDialog!!.dismiss()
                }
            } catch (_: Exception) {
            }
            activity.showNoInternetDialog()
        }
    }
}
