/*
 * Shows six background options for the drum pad and marks the one whose index came in the
 * "selectedBG" intent extra. Each option view gets a click listener that carries its own index, in
 * the same order as the id array. A back-button listener and a banner ad are also set up.
 */
package com.torderex.virtualdjmixer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.listeners.ActivityPickClickListener;
import app.listeners.ClickDispatcher;

import ads.BannerAdManager;

public final class DrumPadSelectBgActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drum_pad_select_bg);
        hideSystemBars();
        // A missing extra falls back to 0, so the first option is marked selected.
        int selectedPosition = getIntent().getIntExtra("selectedBG", DEFAULT_VALUE);
        int itemIndex = 0;
        ((ImageView) findViewById(R.id.llBack)).setOnClickListener(new ClickDispatcher(3, this));

        BannerAdManager.getInstance().loadBanner(this, (FrameLayout) findViewById(R.id.admobBanner), (RelativeLayout) findViewById(R.id.cardBAnner), true);

        for (Integer num : new Integer[]{
                R.id.ivBg0,
                R.id.ivBg1,
                R.id.ivBg2,
                R.id.ivBg3,
                R.id.ivBg4,
                R.id.ivBg5
        }) {
            View bgOption = findViewById(num);
            // Indices run from 0 to 5 without repeats, so an extra in that range selects exactly
            // one view and any other value selects none.
            bgOption.setSelected(selectedPosition == itemIndex);
            bgOption.setOnClickListener(new ActivityPickClickListener(this, itemIndex, 1));
            itemIndex += 1;
        }
    }
}
