package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;

/**
 * Once the Ludwings player is prepared, this attaches a completion listener with mode 1, the
 * branch of DeckTwoOrLudwingsCompletionListener that deselects the play/pause icon.
 */
public final class LudwingsPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DrumPadLudwingsActivity activity;

    public LudwingsPreparedListener(DrumPadLudwingsActivity drumPadLudwingsActivity) {
        this.activity = drumPadLudwingsActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DrumPadLudwingsActivity drumPadLudwingsActivity = activity;
        MediaPlayer mediaPlayer2 = drumPadLudwingsActivity.mediaPlayer;
        mediaPlayer2.setOnCompletionListener(new DeckTwoOrLudwingsCompletionListener(drumPadLudwingsActivity, 1));
    }
}
