/*
 * When playback ends, clears the selected state of the Electric screen's play/pause icon, so the
 * icon shows the stopped state again.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;

public final class ElectricCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DrumPadElectricActivity activity;

    public ElectricCompletionListener(DrumPadElectricActivity drumPadElectricActivity) {
        this.activity = drumPadElectricActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DrumPadElectricActivity drumPadElectricActivity = this.activity;
        drumPadElectricActivity.getIvPlayPause().setSelected(false);
    }
}
