/*
 * When a song finishes, advances the player screen's shared playlist, or marks playback as stopped
 * at the end of the list.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.PlayerActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerActivity activity;

    public PlaybackCompletionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PlayerActivity playerActivity = this.activity;

        // Example: with three songs, index 1 loads index 2; at index 2 the test 3 < 3 fails and
        // the button is deselected.
        if (PlayerActivity.currentIndex + 1 < PlayerActivity.playlist.size()) {
            playerActivity.checkCurrentSong();
            // Checked again after checkCurrentSong, so the increment happens only while a next
            // song still exists.
            if (PlayerActivity.currentIndex + 1 < PlayerActivity.playlist.size()) {
                PlayerActivity.currentIndex++;
                playerActivity.loadSong();
            }
        } else {
            playerActivity.getPlayPauseButton().setSelected(false);
        }
    }
}
