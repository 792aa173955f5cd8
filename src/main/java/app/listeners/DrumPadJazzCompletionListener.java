/*
 * When the jazz pad's playback completes, clears the selected state of the play/pause icon so it
 * shows as stopped again.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;

public final class DrumPadJazzCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DrumPadJazzActivity activity;

    public DrumPadJazzCompletionListener(DrumPadJazzActivity drumPadJazzActivity) {
        this.activity = drumPadJazzActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DrumPadJazzActivity activity = this.activity;
        activity.getIvPlayPause().setSelected(false);
    }
}
