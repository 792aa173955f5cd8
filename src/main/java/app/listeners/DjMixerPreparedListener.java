/*
 * When the second deck's player is ready, this attaches that deck's completion listener.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;

public final class DjMixerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DjMixerActivity activity;

    public DjMixerPreparedListener(DjMixerActivity djMixerActivity) {
        this.activity = djMixerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DjMixerActivity djMixerActivity = activity;
        // The player passed to the callback is replaced with the activity's mediaPlayerTwo, so the
        // listener always goes on that field's player.
        mediaPlayer = djMixerActivity.mediaPlayerTwo;
        // Kind 0 selects the deck-two behavior of DeckTwoOrLudwingsCompletionListener.
        mediaPlayer.setOnCompletionListener(new DeckTwoOrLudwingsCompletionListener(djMixerActivity, 0));
    }
}
