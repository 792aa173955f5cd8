/*
 * On click, shows an ad through the shared ad manager on the Ludwings drum pad screen and passes a
 * background picker for that screen as the callback to run after it.
 */
package app.listeners;

import android.view.View;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;

public final class LudwingsBgClickListener implements View.OnClickListener {
    public final DrumPadLudwingsActivity activity;

    public LudwingsBgClickListener(DrumPadLudwingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DrumPadLudwingsActivity activity = this.activity;
        AdManager adManager = AdManager.getInstance();
        adManager.showAdWithCallback(activity, new LudwingsBackgroundPicker(activity));
    }
}
