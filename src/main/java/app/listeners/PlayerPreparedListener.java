/*
 * When a player finishes preparing, attaches a PlaybackCompletionListener to the activity's
 * mediaPlayer2 field. That player is read from the activity rather than taken from the prepared
 * player argument.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.PlayerActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerActivity activity;

    public PlayerPreparedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PlayerActivity playerActivity = this.activity;
        MediaPlayer mediaPlayer2 = playerActivity.mediaPlayer2;
        mediaPlayer2.setOnCompletionListener(new PlaybackCompletionListener(playerActivity));
    }
}
