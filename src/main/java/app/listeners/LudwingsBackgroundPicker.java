/*
 * After an ad closes, this opens the background picker for the Ludwings drum pad screen. The
 * picker is preselected with the saved background, and the picked index is handled by
 * LudwingsResultHandler. The same default value, 4, is both the preference fallback and the
 * handler's fallback index.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;

import app.dialogs.AdManager;

public final class LudwingsBackgroundPicker implements AdManager.AdClosedCallback {
    public final DrumPadLudwingsActivity activity;
    // Background index used when none has been saved yet
    public final int defaultBackground;

    public LudwingsBackgroundPicker(DrumPadLudwingsActivity drumPadLudwingsActivity) {
        this.activity = drumPadLudwingsActivity;
        // The value is fixed at 4 for every instance.
        this.defaultBackground = 4;
    }

    @Override
    public final void onAdClosed() {
        DrumPadLudwingsActivity drumPadLudwingsActivity = activity;
        Intent intent = new Intent(drumPadLudwingsActivity.currentActivity, DrumPadSelectBgActivity.class);
        // The preferences come from a lazy holder on the activity and are cast because getValue
        // returns a generic object.
        SharedPreferences preferences = (SharedPreferences)drumPadLudwingsActivity.getPrefsLazy().getValue();
        int background = defaultBackground;
        // If nothing is saved under selectedBG_LUDWING, the picker is told background 4 is
        // selected.
        Intent intent2 = intent.putExtra("selectedBG", preferences.getInt("selectedBG_LUDWING", background));
        // The same default becomes the handler's index, which is its fallback when the picker
        // returns no index.
        LudwingsResultHandler resultHandler = new LudwingsResultHandler(background, drumPadLudwingsActivity);
        drumPadLudwingsActivity.activityLauncher.launch(intent2, resultHandler);
    }
}
