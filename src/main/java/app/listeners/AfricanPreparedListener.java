/*
 * Once the player is prepared, attaches an AfricanCompletionListener so the play/pause icon resets
 * when the track ends. It registers on the activity's mediaPlayer field, not on the callback
 * argument, so that field must hold this player.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;

public final class AfricanPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DrumPadAfricanActivity activity;

    public AfricanPreparedListener(DrumPadAfricanActivity drumPadAfricanActivity) {
        this.activity = drumPadAfricanActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DrumPadAfricanActivity drumPadAfricanActivity = this.activity;
        MediaPlayer mediaPlayer2 = drumPadAfricanActivity.mediaPlayer;
        mediaPlayer2.setOnCompletionListener(new AfricanCompletionListener(drumPadAfricanActivity));
    }
}
