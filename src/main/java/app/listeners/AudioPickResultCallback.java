package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.google.gson.Gson;

/**
 * Result-launcher callback. Reads the {@code audioModel} extra out of the
 * SelectAudioActivity result, stops + releases any in-progress mediaPlayer,
 * then loads the picked audio into the activity's mediaPlayer field so the
 * user can preview it. Any exception while loading is printed.
 */
public final class AudioPickResultCallback implements ResultLauncher.ResultCallback {

    private final DrumPadJazzActivity activity;

    public AudioPickResultCallback(DrumPadJazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        DrumPadJazzActivity a = activity;
        // -1 is Activity.RESULT_OK. Cancelled or other results leave the current model and player
        // unchanged.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            // A missing extra becomes the text "null", which Gson parses to a null model instead
            // of throwing.
            String jsonString = String.valueOf(data != null ? data.getStringExtra("audioModel") : null);
            a.audioModel = new Gson().fromJson(jsonString, AudioModel.class);
            try {
                // The old player is stopped and released before the field is replaced, otherwise
                // it would stay alive with no reference to it. A failure here is swallowed so
                // loading the new audio still goes ahead.
                MediaPlayer existing = a.mediaPlayer;
                if (existing != null) {
                    // A player left unloaded by a failed pick can't stop; it is still released.
                    try {
                        existing.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    MediaPlayer target = a.mediaPlayer;
                    target.release();
                    a.mediaPlayer = null;
                }
            } catch (Exception ignored) {
                // ignored
            }

            MediaPlayer newPlayer = new MediaPlayer();
            // The player is stored before setDataSource, so after a failed load the field holds an
            // unprepared player.
            a.mediaPlayer = newPlayer;
            try {
                AudioModel model = a.audioModel;
                newPlayer.setDataSource(model.getAudioPath());
                MediaPlayer mp2 = a.mediaPlayer;
                mp2.setOnPreparedListener(new DrumPadJazzPreparedListener(a));
                MediaPlayer mp3 = a.mediaPlayer;
                mp3.prepare();
                // 0 is View.VISIBLE.
                a.getIvPlayPause().setVisibility(0);
                a.getIvPlayPause().setSelected(true);
                MediaPlayer mp4 = a.mediaPlayer;
                mp4.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
