/*
 * Sets up the settings screen and gives the window a fixed background color with a transparent
 * status bar. It attaches click listeners to the back button and to the privacyPolicyLayout,
 * rateUsLayout and shareLayout rows, and loads a banner ad.
 */
package com.torderex.virtualdjmixer.Activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity

import app.listeners.DialogCloseListener
import app.listeners.ShareClickListener
import app.listeners.DialogCancelListener
import app.listeners.ViewClickListener

import ads.BannerAdManager

class SettingActivity : BaseActivity() {
    companion object {
        const val NO_VALUE = 0
    }
    /**
     * lastClickTime starts at 0 and clickDelay is 1300. Both are public fields, and neither is
     * read in this class.
     */
    @JvmField
    var lastClickTime: Long = 0
    @JvmField
    val clickDelay = 1300L
    /**
     * These views are resolved lazily on first access, so they may be read only after
     * setContentView.
     */
    private val backButton: ImageView by lazy { findViewById(R.id.ivBack) }
    private val privacyPolicyLayout: LinearLayout by lazy { findViewById(R.id.llPP) }
    private val rateUsLayout: LinearLayout by lazy { findViewById(R.id.llRateUs) }
    private val shareLayout: LinearLayout by lazy { findViewById(R.id.llShare) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#1A1919")))
        window.statusBarColor = Color.TRANSPARENT
        backButton.setOnClickListener(DialogCancelListener(this,4))
        privacyPolicyLayout.setOnClickListener(DialogCloseListener(this,4))
        rateUsLayout.setOnClickListener(ViewClickListener(this, 6))

        val relativeLayout = findViewById<RelativeLayout>(R.id.cardBAnner)
        BannerAdManager.getInstance().loadBanner(
            this, findViewById(R.id.admobBanner), relativeLayout, false
        )

        // NO_VALUE + 4 evaluates to 4, the same code passed to the back and privacyPolicyLayout
        // listeners.
        shareLayout.setOnClickListener(ShareClickListener(this, NO_VALUE + 4))
    }
}
