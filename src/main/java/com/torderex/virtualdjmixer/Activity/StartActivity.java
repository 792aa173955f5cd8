/*
 * Start screen. It binds the privacy, rate, share and start buttons to listeners and loads a large
 * or small native ad based on the remote threshold. The back key opens the exit confirmation
 * screen instead of closing.
 */
package com.torderex.virtualdjmixer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.listeners.ActionClickListener;
import app.listeners.DialogOrShareClick;
import app.listeners.NavClickListener;
import app.listeners.ShareOrEqClick;

import ads.NativeAdHelper;

public final class StartActivity extends BaseActivity {
    public final long delayMillis = 1300;
    public long startTime;

    @Override 
    public final void onBackPressed() {
        // super is not called, so this activity is not finished; the exit screen opens on top of
        // it.
        startActivity(new Intent(this, ExitActivity.class));
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        findViewById(R.id.rl_pp).setOnClickListener(new NavClickListener(this, 1));
        findViewById(R.id.rl_rate).setOnClickListener(new DialogOrShareClick(this, 1));
        
        // A threshold of 1 picks the large native layout; the default 2 and any other value pick
        // the small one.
        if (MyDjApp.getAdmob3Threshold() == 1) {
            NativeAdHelper.loadLargeNative(this, (FrameLayout) findViewById(R.id.framLarge), (RelativeLayout) findViewById(R.id.rlNative), 1);
        } else {
            NativeAdHelper.loadSmallNative(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), 1);
        }
        findViewById(R.id.rl_share).setOnClickListener(new ShareOrEqClick(this, 0));
        findViewById(R.id.rl_start).setOnClickListener(new ActionClickListener(this, 2));
    }
}
