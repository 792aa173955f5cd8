/*
 * Opens the basic drum pad's background picker through the activity's launcher. The picker starts
 * on the choice stored under "selectedBG_Basic", or on 1 if nothing is stored. The same fallback
 * id goes to BasicBgResultCallback.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;

import app.dialogs.AdManager;

/**
 * After the ad closes, opens the background picker with the stored choice preselected.
 * BasicBgResultCallback receives the pick.
 */
public final class DrumPadBgCallback implements AdManager.AdClosedCallback {

    public final DrumPadBasicActivity activity;

    /**
     * Always 1. It is the default for the preference lookup and is also passed to the result
     * callback.
     */
    public final int defaultBackgroundId;

    public DrumPadBgCallback(DrumPadBasicActivity drumPadBasicActivity) {
        this.activity = drumPadBasicActivity;
        this.defaultBackgroundId = 1;
    }

    @Override
    public final void onAdClosed() {
        DrumPadBasicActivity activity = this.activity;
        Intent intent = new Intent(activity.currentActivity, DrumPadSelectBgActivity.class);
        // pref is a lazy holder; getValue gives the SharedPreferences, created on first access.
        Object obj = activity.pref.getValue();
        int defaultBackgroundId = this.defaultBackgroundId;
        // With nothing stored yet, the picker receives 1 as its "selectedBG" extra.
        intent.putExtra("selectedBG", ((SharedPreferences)obj).getInt("selectedBG_Basic", defaultBackgroundId));
        BasicBgResultCallback callback = new BasicBgResultCallback(defaultBackgroundId, activity);
        activity.activityLauncher.launch(intent, callback);
    }
}
