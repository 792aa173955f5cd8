/*
 * Shows the drum kit menu: onCreate inflates the list layout, loads a small ad into framSmall and
 * gives the back button and each kit button its own click listener. requestPermissionAndOpen asks
 * for the audio storage permissions that suit the device's Android version and, only once they are
 * granted, shows an ad through AdManager whose callback launches the requested activity.
 */
package com.torderex.virtualdjmixer.Activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import app.audio.PermissionChecker
import app.dialogs.AdManager
import app.listeners.ActivityActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.ActivityLauncher
import app.listeners.PresetCancelOrPasswordClick
import app.listeners.BackNavigationClickListener
import app.listeners.RecordingPickOrLoopClick
import app.listeners.LoopViewClickListener
import app.listeners.SpeakClickListener

import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity

import ads.AdLoader

class DrumPadListActivity : BaseActivity() {
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_pad_list)

        findViewById<View>(R.id.llBack).setOnClickListener(
            PresetCancelOrPasswordClick(
                1, this
            )
        )


        // Each kit button gets a different listener class with its own numeric argument, and the
        // numbers are passed on as they are.
        findViewById<View>(R.id.btnAfrican).setOnClickListener(LoopViewClickListener(this, 0))


        AdLoader.load(
            this,
            findViewById<FrameLayout>(R.id.framSmall),
            findViewById<RelativeLayout>(R.id.rlBanner),
            1
        )

        findViewById<View>(R.id.btnElectric).setOnClickListener(
            ActivityClickListener(
                this,
                0
            )
        )


        findViewById<View>(R.id.btnLudwig).setOnClickListener(SpeakClickListener(this, 0))

        findViewById<View>(R.id.btnJazz).setOnClickListener(
            BackNavigationClickListener(
                this,
                2
            )
        )

        findViewById<View>(R.id.btnConcert).setOnClickListener(
            RecordingPickOrLoopClick(
                this,
                1
            )
        )

        findViewById<View>(R.id.btnBasic).setOnClickListener(
            ActivityActionClickListener(
                this,
                2
            )
        )
    }

    /**
     * targetClass is handed unchanged to ActivityLauncher, which runs as the ad callback after the
     * grant.
     */
    fun requestPermissionAndOpen(targetClass: Class<*>) {
        val permissions = arrayListOf<String>()

        // S_V2 is API 32, so from API 33 onward only READ_MEDIA_AUDIO is requested, and older
        // versions ask for both legacy external storage permissions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            permissions += android.Manifest.permission.READ_MEDIA_AUDIO
        } else {
            permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
            permissions += Manifest.permission.READ_EXTERNAL_STORAGE
        }


        // The checker is kept in the inherited permissionHelper field, and both a denial and a
        // retry do nothing, so the target opens only after a grant.
        permissionHelper = PermissionChecker(
            currentActivity,
            permissions,
            true,
            object : PermissionChecker.Callback2 {
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        AdManager.getInstance().showAdWithCallback(
                            this@DrumPadListActivity,
                            ActivityLauncher(this@DrumPadListActivity, targetClass)
                        )
                    }
                }

                override fun onRetry() {}
            })
    }
}
