/*
 * Waits until the concert player reports it is prepared, then attaches a ConcertCompletionListener
 * bound to the same activity, so track-end handling is wired only on a loaded player.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;

public final class ConcertPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DrumPadConcertActivity activity;

    public ConcertPreparedListener(DrumPadConcertActivity drumPadConcertActivity) {
        this.activity = drumPadConcertActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DrumPadConcertActivity drumPadConcertActivity = activity;
        // Reads the activity's current mediaPlayer field rather than the callback argument, so the
        // listener lands on whichever player the field holds at this moment.
        MediaPlayer mediaPlayer2 = drumPadConcertActivity.mediaPlayer;
        mediaPlayer2.setOnCompletionListener(new ConcertCompletionListener(drumPadConcertActivity));
    }
}
