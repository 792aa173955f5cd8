/*
 * Once the jazz pad's player is prepared, attaches the completion listener that resets the
 * play/pause icon.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;

public final class DrumPadJazzPreparedListener implements MediaPlayer.OnPreparedListener {

    public final DrumPadJazzActivity activity;

    public DrumPadJazzPreparedListener(DrumPadJazzActivity drumPadJazzActivity) {
        this.activity = drumPadJazzActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DrumPadJazzActivity activity = this.activity;
        // Registers on the activity's mediaPlayer field rather than the player passed in, so that
        // field must be set by this point.
        MediaPlayer player = activity.mediaPlayer;
        player.setOnCompletionListener(new DrumPadJazzCompletionListener((DrumPadJazzActivity) activity));
    }
}
