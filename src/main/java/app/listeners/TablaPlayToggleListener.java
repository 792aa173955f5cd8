/*
 * Toggles the shared tabla backing player between playing and paused on each click. The selected
 * state of TablaActivity's static setEightImage serves as the play indicator, and nothing happens
 * while PlayerHolder holds no player.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.audio.PlayerHolder;

import com.torderex.virtualdjmixer.Activity.TablaActivity;

public final class TablaPlayToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (PlayerHolder.player != null) {
            ImageView imageView = TablaActivity.setEightImage;
            // Selected means playing: the flag is cleared and the player paused, otherwise it is
            // set and the player started. Each step runs only if the player is not already in that
            // state.
            if (imageView.isSelected()) {
                TablaActivity.setEightImage.setSelected(false);
                MediaPlayer mediaPlayer = PlayerHolder.player;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    MediaPlayer mediaPlayer2 = PlayerHolder.player;
                    mediaPlayer2.pause();
                    return;
                }
                return;
            }
            TablaActivity.setEightImage.setSelected(true);
            MediaPlayer mediaPlayer3 = PlayerHolder.player;
            if (mediaPlayer3 != null && !mediaPlayer3.isPlaying()) {
                MediaPlayer mediaPlayer4 = PlayerHolder.player;
                mediaPlayer4.start();
            }
        }
    }
}
