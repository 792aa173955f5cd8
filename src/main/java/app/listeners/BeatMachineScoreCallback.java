/*
 * Once the ad is closed, opens the beat machine pattern screen from the score screen through the
 * activity's launcher. The result goes to an ActivityResultRouter with code 0.
 */
package app.listeners;

import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;
import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;

import app.dialogs.AdManager;

public final class BeatMachineScoreCallback implements AdManager.AdClosedCallback {

    public final BeatMachineScoreActivity activity;

    public BeatMachineScoreCallback(BeatMachineScoreActivity beatMachineScoreActivity) {
        this.activity = beatMachineScoreActivity;
    }

    @Override
    public final void onAdClosed() {
        BeatMachineScoreActivity activity = this.activity;
        // The router receives the score activity and code 0, so it can tell which screen's result
        // it is handling.
        activity.activityLauncher.launch(
                new Intent(activity.currentActivity, BeatMachinePatternActivity.class),
                new ActivityResultRouter(activity, 0));
    }
}
