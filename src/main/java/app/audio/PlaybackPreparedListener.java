/*
 * Once prepared, attaches a PlaybackCompletionListener to the shared PlayerHolder.player, not to
 * the player passed in.
 */
package app.audio;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer player = PlayerHolder.player;
        player.setOnCompletionListener(new PlaybackCompletionListener());
    }
}
