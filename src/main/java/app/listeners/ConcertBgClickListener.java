/*
 * On click, asks the shared ad manager to show an ad on the concert drum pad screen and hands it a
 * background-selection callback for that screen, so picking a background follows the ad.
 */
package app.listeners;

import android.view.View;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;

public final class ConcertBgClickListener implements View.OnClickListener {
    public final DrumPadConcertActivity activity;

    public ConcertBgClickListener(DrumPadConcertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DrumPadConcertActivity activity = this.activity;
        AdManager adManager = AdManager.getInstance();
        adManager.showAdWithCallback(activity, new BackgroundSelectCallback(activity));
    }
}
