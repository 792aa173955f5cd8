/*
 * Launches the audio-selection screen for the African drum pad once an ad has closed. The intent
 * carries the caller's storageTrackList flag and a fixed "111" boolean extra, and it goes out
 * through the activity's activityLauncher.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;

/**
 * After the ad closes, opens audio selection for the African pad screen and hands the result to an
 * ActivityCallbackHandler.
 */
public final class AfricanAudioSelectListener implements AdManager.AdClosedCallback {
    public final DrumPadAfricanActivity activity;
    /**
     * Copied unchanged into the "storageTrackList" extra of the launched intent.
     */
    public final boolean storageTrackList;

    public AfricanAudioSelectListener(DrumPadAfricanActivity drumPadAfricanActivity, boolean z5) {
        this.activity = drumPadAfricanActivity;
        this.storageTrackList = z5;
    }

    @Override
    public final void onAdClosed() {
        DrumPadAfricanActivity drumPadAfricanActivity = this.activity;
        Intent putExtra = new Intent(drumPadAfricanActivity.currentActivity, SelectAudioActivity.class).putExtra("storageTrackList", this.storageTrackList).putExtra("111", true);
        // The handler is built from the activity and the constant 1, and the launcher delivers the
        // selection screen's result to it.
        ActivityCallbackHandler activityResultHandler = new ActivityCallbackHandler(drumPadAfricanActivity, 1);
        drumPadAfricanActivity.activityLauncher.launch(putExtra, activityResultHandler);
    }
}
