/*
 * After an ad closes, this opens the audio picker from the drum pad concert screen and routes the
 * picked track back to ActivityResultHandler kind 0.
 */
package app.listeners;

import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;

import app.dialogs.AdManager;

public final class DrumPadConcertCallback implements AdManager.AdClosedCallback {
    public final DrumPadConcertActivity activity;
    public final boolean showAudioList;

    public DrumPadConcertCallback(DrumPadConcertActivity drumPadConcertActivity, boolean showAudioList) {
        this.activity = drumPadConcertActivity;
        // The flag becomes the picker's storageTrackList extra.
        this.showAudioList = showAudioList;
    }

    @Override
    public final void onAdClosed() {
        DrumPadConcertActivity drumPadConcertActivity = activity;
        boolean storageTrackList = showAudioList;
        Intent intent = new Intent(drumPadConcertActivity.currentActivity, SelectAudioActivity.class).putExtra("storageTrackList", storageTrackList);
        // The "111" extra is always set to true alongside storageTrackList.
        intent = intent.putExtra("111", true);
        ActivityResultHandler activityResultHandler = new ActivityResultHandler(drumPadConcertActivity, 0);
        // Launching through activityLauncher is what delivers the picker's result to the handler,
        // which then loads and plays the track.
        drumPadConcertActivity.activityLauncher.launch(intent, activityResultHandler);
    }
}
