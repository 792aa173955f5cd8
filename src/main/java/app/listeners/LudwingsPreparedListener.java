package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;

/**
 * Once the Ludwings player is prepared, this attaches a completion listener with mode 1, the
 * branch of PlaybackCompletionListener2 that deselects the play/pause icon.
 */
public final class LudwingsPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DrumPadLudwingsActivity activity;

    public LudwingsPreparedListener(DrumPadLudwingsActivity drumPadLudwingsActivity) {
        this.activity = drumPadLudwingsActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = DrumPadLudwingsActivity.DEFAULT_STATE;
        DrumPadLudwingsActivity drumPadLudwingsActivity = activity;
        g7.f_2.f("this$0", drumPadLudwingsActivity);
        MediaPlayer mediaPlayer2 = drumPadLudwingsActivity.mediaPlayer;
        g7.f_2.c(mediaPlayer2);
        mediaPlayer2.setOnCompletionListener(new PlaybackCompletionListener2(drumPadLudwingsActivity, 1));
    }
}
