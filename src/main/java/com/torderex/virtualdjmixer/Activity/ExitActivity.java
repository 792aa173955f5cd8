/*
 * Exit confirmation screen. It draws a full-window background image under a transparent status bar
 * and wires the exit and "no" buttons to listener objects. It also loads a native ad whose size
 * follows the remote threshold value.
 */
package com.torderex.virtualdjmixer.Activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.listeners.ActivityActionClickListener;
import app.listeners.RecordingPickOrLoopClick;

import ads.NativeAdHelper;

public final class ExitActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        Drawable wallpaperDrawable = currentActivity.getResources().getDrawable(R.drawable.exit_bg);
        getWindow().setBackgroundDrawable(wallpaperDrawable);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ((ImageView) findViewById(R.id.ivExit)).setOnClickListener(new RecordingPickOrLoopClick(this, 2));
        
        // A threshold of 1 picks the large native layout. Any other value, including the default 2
        // returned when no config is stored, picks the small one.
        if (MyDjApp.getAdmob3Threshold() == 1) {
            NativeAdHelper.loadLargeNative(this, (FrameLayout) findViewById(R.id.framLarge), (RelativeLayout) findViewById(R.id.rlNative), DEFAULT_VALUE);
        } else {
            NativeAdHelper.loadSmallNative(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), DEFAULT_VALUE);
        }
        ((ImageView) findViewById(R.id.ivNo)).setOnClickListener(new ActivityActionClickListener(this, 3));
    }
}
