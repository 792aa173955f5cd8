/*
 * Handles the result of an audio picker by reading the chosen AudioModel from the returned intent
 * and playing it. The kind chooses which screen receives the result, and the activity is cast to
 * that screen's type. The default kind hands the path to PlayerHolder and shows a static image on
 * the tabla screen. Kind 0 replaces the drum pad concert screen's MediaPlayer with a new one,
 * prepares it synchronously and starts it.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.google.gson.Gson;

import app.audio.PlayerHolder;
import app.audio.ResultLauncher;

public final class ActivityResultHandler implements ResultLauncher.ResultCallback {
    public final int kind;
    public final BaseActivity activity;

    public ActivityResultHandler(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onResult(Object object) {
        // Kind 0 breaks out of the switch and runs the concert code below it, and every other kind
        // uses the tabla branch.
        switch (kind) {
            default: {
                ActivityResult result = (ActivityResult)object;
                BaseActivity tablaActivity = (TablaActivity)activity;
                // -1 is Activity.RESULT_OK, so a cancelled or failed pick leaves playback
                // unchanged.
                if (result.getResultCode() != -1) return;
                Intent data = result.getData();
                Gson gson = new Gson();
                // The picker returns the model as a JSON string under the audioModel extra, and
                // Gson rebuilds it into an AudioModel.
                AudioModel audioModel = gson.fromJson(String.valueOf(data != null ? data.getStringExtra("audioModel") : null), AudioModel.class);
                BaseActivity context = tablaActivity.currentActivity;
                String audioPath = audioModel.getAudioPath();
                PlayerHolder.play(context, audioPath);
                // setEightImage is a static field, and 0 is View.VISIBLE.
                ImageView imageView = TablaActivity.setEightImage;
                imageView.setVisibility(0);
                return;
            }
            case 0: 
        }
        // The cast happens before the result code is checked, so this path needs a
        // DrumPadConcertActivity even when the pick was cancelled.
        DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity)activity;
        ActivityResult result = (ActivityResult)object;
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            Gson gson = new Gson();
            String temp = String.valueOf(data != null ? data.getStringExtra("audioModel") : null);
            // The parsed model is stored on the activity, which lets later code on that screen
            // read the current track.
            drumPadConcertActivity.audioModel = gson.fromJson(temp, AudioModel.class);
            try {
                // The old player is stopped and released before it is replaced, so two players
                // never hold audio at once.
                MediaPlayer oldPlayer = drumPadConcertActivity.mediaPlayer;
                if (oldPlayer != null) {
                    // A player left unloaded by a failed pick can't stop; it is still released.
                    try {
                        oldPlayer.stop();
                    } catch (IllegalStateException exception) {
                    }
                    MediaPlayer playerToRelease = drumPadConcertActivity.mediaPlayer;
                    playerToRelease.release();
                    // Clearing the field means a failure later in this block does not leave a
                    // released player on the activity.
                    drumPadConcertActivity.mediaPlayer = null;
                }
            }
            catch (Exception exception) {
                // failures while stopping the previous player are ignored
            }
            // The new player is stored on the activity before setDataSource. If loading fails, the
            // field still holds this new player rather than null.
            MediaPlayer mediaPlayer = new MediaPlayer();
            drumPadConcertActivity.mediaPlayer = mediaPlayer;
            try {
                AudioModel audioModel = drumPadConcertActivity.audioModel;
                String audioPath = audioModel.getAudioPath();
                mediaPlayer.setDataSource(audioPath);
                MediaPlayer player = drumPadConcertActivity.mediaPlayer;
                // ConcertPreparedListener receives the activity, so its callback can reach the
                // same mediaPlayer field.
                player.setOnPreparedListener(new ConcertPreparedListener(drumPadConcertActivity));
                player = drumPadConcertActivity.mediaPlayer;
                // prepare() blocks until the file is loaded. start() can only run after this call
                // returns without throwing.
                player.prepare();
                // 0 is View.VISIBLE. The play/pause control is shown and marked selected before
                // playback starts.
                drumPadConcertActivity.getIvPlayPause().setVisibility(0);
                drumPadConcertActivity.getIvPlayPause().setSelected(true);
                player = drumPadConcertActivity.mediaPlayer;
                player.start();
            }
            catch (Exception exception) {
                // A bad path or an unreadable file ends up here. The control may already be
                // visible at that point, but nothing is playing.
                exception.printStackTrace();
            }
        }
    }
}
