/*
 * When the basic drum pad's player reaches the end of its audio, clears the play/pause icon's
 * selected state so that it shows as stopped.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;

public final class DrumPadCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DrumPadBasicActivity activity;

    public DrumPadCompletionListener(DrumPadBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DrumPadBasicActivity drumPadBasicActivity = this.activity;
        drumPadBasicActivity.getIvPlayPause().setSelected(false);
    }
}
