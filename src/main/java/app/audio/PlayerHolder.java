/*
 * Keeps one shared MediaPlayer for the app and plays a named audio through it. play() releases any
 * previous player, loads the URI from AudioLibrary.AudioHelper into a new one and prepares it
 * synchronously. It then clears the selected state of the active screen's play view and clicks it,
 * with tablaMode picking the tabla screen or the drum pads screen. PlaybackPreparedListener and
 * PlaybackCompletionListener read the same static fields.
 */
package app.audio;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

public final class PlayerHolder {
    public static MediaPlayer player = null;
    public static boolean tablaMode = false;

    public static void play(BaseActivity activity, String audioName) {
        // Any failure while releasing is swallowed, so a new player is still created below.
        try {
            if (player != null) {
                // A player left unloaded by a failed play can't stop; it is still released.
                try {
                    player.stop();
                } catch (IllegalStateException ignored) {
                }
                MediaPlayer existingPlayer = player;
                existingPlayer.release();
                player = null;
            }
        } catch (Exception ignored) {
        }

        player = new MediaPlayer();

        try {
            android.net.Uri audioUri = AudioLibrary.AudioHelper.getAudioUri(activity, audioName);

            MediaPlayer playerInstance = player;
            playerInstance.setDataSource(activity, audioUri);

            // The listener is set before prepare(), so that the prepared event reaches it.
            MediaPlayer playerForListener = player;
            playerForListener.setOnPreparedListener(new PlaybackPreparedListener());

            MediaPlayer playerForPrepare = player;
            // prepare() blocks until the audio is loaded, so the click below sees a ready player.
            playerForPrepare.prepare();

            if (tablaMode) {
                ImageView tablaSelector = TablaActivity.setEightImage;
                tablaSelector.setSelected(false);

                View tablaTrigger = TablaActivity.setEightImage;
                tablaTrigger.performClick();
            } else {
                ImageView drumSelector = DrumPadsActivity.playPauseView;
                drumSelector.setSelected(false);

                View drumTrigger = DrumPadsActivity.playPauseView;
                drumTrigger.performClick();
            }
        } catch (Exception error) {
            // On any failure the error is only printed, and player keeps the new, possibly
            // unprepared instance.
            error.printStackTrace();
        }
    }
}
