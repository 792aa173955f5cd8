/*
 * Works like the African selection listener, but for the electric pad screen. Once the ad closes,
 * it builds the selection intent with the caller's storageTrackList flag and the fixed "111"
 * extra, then launches it through the activity's activityLauncher. The result goes to an
 * ActivityResultRouter created with the activity and the constant 1.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;

/**
 * After the ad closes, opens audio selection for the electric pad screen and hands the result to
 * an ActivityResultRouter.
 */
public final class ElectricAudioSelectListener implements AdManager.AdClosedCallback {
    public final DrumPadElectricActivity activity;
    /**
     * Copied unchanged into the "storageTrackList" extra.
     */
    public final boolean storageTrackList;

    public ElectricAudioSelectListener(DrumPadElectricActivity drumPadElectricActivity, boolean z5) {
        this.activity = drumPadElectricActivity;
        this.storageTrackList = z5;
    }

    @Override
    public final void onAdClosed() {
        DrumPadElectricActivity drumPadElectricActivity = this.activity;
        Intent putExtra = new Intent(drumPadElectricActivity.currentActivity, SelectAudioActivity.class).putExtra("storageTrackList", this.storageTrackList).putExtra("111", true);
        ActivityResultRouter activityCallbackHandler = new ActivityResultRouter(drumPadElectricActivity, 1);
        drumPadElectricActivity.activityLauncher.launch(putExtra, activityCallbackHandler);
    }
}
