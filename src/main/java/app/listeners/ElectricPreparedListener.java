/*
 * Waits for a media player to finish preparing, then registers an ElectricCompletionListener. The
 * listener goes on the activity's mediaPlayer field, not on the prepared player passed in, so the
 * two must be the same object for it to reach the right player.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;

public final class ElectricPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DrumPadElectricActivity activity;

    public ElectricPreparedListener(DrumPadElectricActivity drumPadElectricActivity) {
        this.activity = drumPadElectricActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DrumPadElectricActivity drumPadElectricActivity = this.activity;
        MediaPlayer mediaPlayer2 = drumPadElectricActivity.mediaPlayer;
        mediaPlayer2.setOnCompletionListener(new ElectricCompletionListener(drumPadElectricActivity));
    }
}
