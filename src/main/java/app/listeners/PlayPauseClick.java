/*
 * Toggles drum pad playback using the static player in PlayerHolder and the static play/pause icon
 * on DrumPadsActivity; the icon's selected state records whether playback is wanted. A tap does
 * nothing while no player exists.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.audio.PlayerHolder;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;

public final class PlayPauseClick implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PlayerHolder.player != null) {
            ImageView imageView = DrumPadsActivity.playPauseView;
            // Selected means playing: deselect, then pause only if the player is actually running,
            // since the icon and player can disagree.
            if (imageView.isSelected()) {
                ImageView imageView2 = DrumPadsActivity.playPauseView;
                imageView2.setSelected(false);
                if (PlayerHolder.player != null) {
                    MediaPlayer mediaPlayer = PlayerHolder.player;
                    if (mediaPlayer.isPlaying()) {
                        MediaPlayer mediaPlayer2 = PlayerHolder.player;
                        mediaPlayer2.pause();
                        return;
                    }
                    return;
                }
                return;
            }
            // Otherwise select the icon and start the player, skipping start when it already
            // plays.
            ImageView imageView3 = DrumPadsActivity.playPauseView;
            imageView3.setSelected(true);
            if (PlayerHolder.player != null) {
                MediaPlayer mediaPlayer3 = PlayerHolder.player;
                if (mediaPlayer3.isPlaying()) {
                    return;
                }
                MediaPlayer mediaPlayer4 = PlayerHolder.player;
                mediaPlayer4.start();
                return;
            }
        }
    }
}
