/*
 * Takes the result of an audio pick for the basic drum pad. On success it decodes the chosen audio
 * model from JSON, releases any existing player, and then builds, prepares and starts a new player
 * on that file, showing the play/pause icon as playing. The same class also works as an
 * accessibility command when its host is a bottom-sheet drag handle, and perform delegates to that
 * handle.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.gson.Gson;

public final class AudioPickResultHandler implements ResultLauncher.ResultCallback, AccessibilityViewCommand {
    /**
     * Its type depends on use: DrumPadBasicActivity for results and BottomSheetDragHandleView for
     * perform; the wrong type throws ClassCastException.
     */
    public final KeyEvent.Callback host;

    public AudioPickResultHandler(KeyEvent.Callback host) {
        this.host = host;
    }

    @Override
    public final void onResult(Object obj) {
        DrumPadBasicActivity activity = (DrumPadBasicActivity) host;
        ActivityResult result = (ActivityResult) obj;

        if (result.getResultCode() == -1) {
            Gson gson = new Gson();
            Intent data = result.getData();
            String stringExtra = data != null ? data.getStringExtra("audioModel") : null;

            // A missing extra becomes "null", which Gson parses to null; getAudioPath then throws
            // in the try below and the error is only printed.
            activity.audioModel = (AudioModel) gson.fromJson(String.valueOf(stringExtra), AudioModel.class);

            // Release the previous player before starting the picked audio
            try {
                if (activity.mediaPlayer != null) {
                    MediaPlayer mp = activity.mediaPlayer;
                    // A player left unloaded by a failed pick can't stop; it is still released.
                    try {
                        mp.stop();
                    } catch (IllegalStateException ignored) {}
                    MediaPlayer mp2 = activity.mediaPlayer;
                    mp2.release();
                    activity.mediaPlayer = null;
                }
            } catch (Exception ignored) {}

            // Stored before loading so that a later pick can release it even when this load fails.
            activity.mediaPlayer = new MediaPlayer();

            try {
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                AudioModel audioModel = activity.audioModel;

                mediaPlayer.setDataSource(audioModel.getAudioPath());

                MediaPlayer mp = activity.mediaPlayer;
                // The prepared listener is attached before prepare, so it is in place when loading
                // finishes.
                mp.setOnPreparedListener(new MediaPreparedListener(activity, 1));

                MediaPlayer mp2 = activity.mediaPlayer;
                mp2.prepare();

                activity.getIvPlayPause().setVisibility(View.VISIBLE);
                activity.getIvPlayPause().setSelected(true);

                MediaPlayer mp3 = activity.mediaPlayer;
                mp3.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) this.host;
        // Returns whatever the drag handle's c method returns as the command's handled flag.
        return dragHandleView.c();
    }
}
