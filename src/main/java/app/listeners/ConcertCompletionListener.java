/*
 * Resets the concert screen's play/pause icon when its MediaPlayer finishes a track;
 * ConcertPreparedListener attaches one instance to the activity's player once that player is
 * prepared.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;

public final class ConcertCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DrumPadConcertActivity activity;

    public ConcertCompletionListener(DrumPadConcertActivity drumPadConcertActivity) {
        this.activity = drumPadConcertActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DrumPadConcertActivity drumPadConcertActivity = activity;
        // Only the icon changes here; nothing in this handler stops, rewinds or releases the
        // player.
        drumPadConcertActivity.getIvPlayPause().setSelected(false);
    }
}
