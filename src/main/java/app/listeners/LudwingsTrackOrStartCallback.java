/*
 * Serves two screens through two callback interfaces: as a ResultCallback it loads the track
 * picked for the Ludwings drum pad and plays it, and as an AdClosedCallback it moves from the
 * start screen to instrument selection. Only the method matching the activity passed in can run;
 * the other's cast would throw. The track goes from the result's "audioModel" extra, through Gson
 * into AudioModel, then the old player is stopped and released and a new one is loaded, prepared
 * and started, with LudwingsPreparedListener adding completion handling.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.google.gson.Gson;

public final class LudwingsTrackOrStartCallback implements ResultLauncher.ResultCallback, AdManager.AdClosedCallback {
    public final BaseActivity activity;

    public LudwingsTrackOrStartCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // app.audio.ResultLauncher.ResultCallback
    public final void onResult(Object obj) {
        DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; any other result code leaves the current model and player
        // untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            // String.valueOf turns a missing intent or extra into the text "null", which Gson
            // parses to a null AudioModel; getAudioPath below then throws into the catch, after
            // the old player is gone.
            String string = String.valueOf(intent != null ? intent.getStringExtra("audioModel") : null);
            drumPadLudwingsActivity.audioModel = (AudioModel) new Gson().fromJson(string, AudioModel.class);
            try {
                MediaPlayer mediaPlayer = drumPadLudwingsActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    // A player left unloaded by a failed pick can't stop; it is still released.
                    try {
                        mediaPlayer.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    MediaPlayer mediaPlayer2 = drumPadLudwingsActivity.mediaPlayer;
                    mediaPlayer2.release();
                    drumPadLudwingsActivity.mediaPlayer = null;
                }
            } catch (Exception unused) {
            }
            // The fresh player goes into the activity field before loading, so other handlers
            // reading mediaPlayer see this instance even if loading fails.
            MediaPlayer mediaPlayer3 = new MediaPlayer();
            drumPadLudwingsActivity.mediaPlayer = mediaPlayer3;
            try {
                AudioModel audioModel = drumPadLudwingsActivity.audioModel;
                mediaPlayer3.setDataSource(audioModel.getAudioPath());
                MediaPlayer mediaPlayer4 = drumPadLudwingsActivity.mediaPlayer;
                // The prepared listener is set before prepare() so it is in place whenever
                // preparation is reported.
                mediaPlayer4.setOnPreparedListener(new LudwingsPreparedListener(drumPadLudwingsActivity));
                MediaPlayer mediaPlayer5 = drumPadLudwingsActivity.mediaPlayer;
                mediaPlayer5.prepare();
                // The icon is shown and selected before start(); if start throws, the catch only
                // logs and the icon stays selected.
                drumPadLudwingsActivity.playPauseView().setVisibility(View.VISIBLE);
                drumPadLudwingsActivity.playPauseView().setSelected(true);
                MediaPlayer mediaPlayer6 = drumPadLudwingsActivity.mediaPlayer;
                mediaPlayer6.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // app.dialogs.AdManager.AdClosedCallback
    public final void onAdClosed() {
        // Runs after the start screen's ad closes; the activity stays on the back stack beneath
        // instrument selection.
        StartActivity startActivity = (StartActivity) this.activity;
        startActivity.startActivity(new Intent(startActivity, (Class<?>) SelectInstrumentActivity.class));
    }
}
