/*
 * When playback ends, clears the selected state of the African screen's play/pause icon, so the
 * icon shows the stopped state again.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;

public final class AfricanCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DrumPadAfricanActivity activity;

    public AfricanCompletionListener(DrumPadAfricanActivity drumPadAfricanActivity) {
        this.activity = drumPadAfricanActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DrumPadAfricanActivity drumPadAfricanActivity = this.activity;
        drumPadAfricanActivity.getIvPlayPause().setSelected(false);
    }
}
