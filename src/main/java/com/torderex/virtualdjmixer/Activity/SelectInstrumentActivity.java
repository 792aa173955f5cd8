/*
 * Instrument selection menu. It binds seven tiles and a settings icon to listener objects, each
 * given this activity and a small integer. It loads a native ad sized from the remote threshold
 * and sets a near-black window background with a transparent status bar. System bars are hidden
 * again whenever window focus changes.
 */
package com.torderex.virtualdjmixer.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.listeners.PresetCancelOrPasswordClick;
import app.listeners.DialogActionClickListener;
import app.listeners.SavePresetOrFillClick;
import app.listeners.MainActionClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.PresetActionClickListener;
import app.listeners.ToolbarActionClickListener;
import app.listeners.PatternsOrCueClearClick;

import ads.NativeAdHelper;

public final class SelectInstrumentActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_instrument);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        findViewById(R.id.rlFour).setOnClickListener(new NavigationClickListener(this, 6));
        findViewById(R.id.ivSetting).setOnClickListener(new SavePresetOrFillClick(this, 5));
        findViewById(R.id.rlOne).setOnClickListener(new PatternsOrCueClearClick(this, 5));
        // As on the other screens, a threshold of 1 selects the large native layout and anything
        // else the small one.
        if (MyDjApp.getAdmob3Threshold() == 1) {
            NativeAdHelper.loadLargeNative(this, (FrameLayout) findViewById(R.id.framLarge), (RelativeLayout) findViewById(R.id.rlNative), 1);
        } else {
            NativeAdHelper.loadSmallNative(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), 1);
        }
        findViewById(R.id.rlTwo).setOnClickListener(new MainActionClickListener(this, 5));
        findViewById(R.id.rlThree).setOnClickListener(new ToolbarActionClickListener(this, 4));
        findViewById(R.id.rlFive).setOnClickListener(new DialogActionClickListener(this, 2));
        findViewById(R.id.rlSix).setOnClickListener(new PresetActionClickListener(this, 3));
        findViewById(R.id.rlSeven).setOnClickListener(new PresetCancelOrPasswordClick(3, this));
        // Setting the window background here replaces whatever the theme supplies, so any area not
        // covered by the layout shows this dark colour.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0f0f0f")));
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // This runs on both gaining and losing focus, so the bars are hidden again after anything
        // that took focus away, such as a dialog, hands it back.
        super.onWindowFocusChanged(hasFocus);
        hideSystemBars();
    }
}
