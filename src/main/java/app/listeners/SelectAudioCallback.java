/*
 * Once the ad is closed, opens the audio picker from the basic drum pad. It passes which track
 * list to show, and AudioPickResultHandler receives the picked audio.
 */
package app.listeners;

import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;

import app.dialogs.AdManager;

public final class SelectAudioCallback implements AdManager.AdClosedCallback {

    public final DrumPadBasicActivity activity;

    /**
     * Sent unchanged as the "storageTrackList" extra to choose the picker's source list.
     */
    public final boolean storageTrackList;

    public SelectAudioCallback(DrumPadBasicActivity activity, boolean storageTrackList) {
        super();
        this.activity = activity;
        this.storageTrackList = storageTrackList;
    }

    @Override
    public final void onAdClosed() {
        DrumPadBasicActivity activity = this.activity;
        Intent intent = new Intent(activity.currentActivity, SelectAudioActivity.class)
                .putExtra("storageTrackList", this.storageTrackList)
                .putExtra("111", true);
        // The handler is bound to the same activity, so the result is applied to the pad that
        // opened the picker.
        AudioPickResultHandler callback = new AudioPickResultHandler(activity);
        activity.activityLauncher.launch(intent, callback);
    }
}
