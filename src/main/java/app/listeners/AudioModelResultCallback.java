package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.google.gson.Gson;

import app.audio.ResultLauncher;
import g7.f_2;

/**
 * Handles the audio picker result for one of the two mixer decks. isFirstSlot selects deck one
 * when true and deck two when false.
 */
public final class AudioModelResultCallback implements ResultLauncher.ResultCallback {
    public final DjMixerActivity activity;
    public final boolean isFirstSlot;

    public AudioModelResultCallback(boolean isFirstSlot, DjMixerActivity djMixerActivity) {
        this.isFirstSlot = isFirstSlot;
        this.activity = djMixerActivity;
    }

    @Override // app.audio.ResultLauncher.ResultCallback
    public final void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int defaultIndex = DjMixerActivity.DEFAULT_INDEX;
        DjMixerActivity djMixerActivity = this.activity;
        f_2.f("this$0", djMixerActivity);
        // Any value other than -1 leaves both decks unchanged.
        if (activityResult.n == -1) {
            Intent intent = activityResult.o;
            String json = "";
            if (intent != null) {
                // A missing intent or a missing "audioModel" extra leaves the JSON text empty.
                String stringExtra = intent.getStringExtra("audioModel");
                if (stringExtra != null) {
                    json = stringExtra;
                }
            }
            Object parsed = new Gson().fromJson(json, AudioModel.class);
            f_2.e("Gson().fromJson(temp, AudioModel::class.java)", parsed);
            AudioModel audioModel = (AudioModel) parsed;
            boolean isFirstSlot = this.isFirstSlot;
            // Each deck follows the same sequence. The model is stored first, then playback
            // starts, then the header and the disk view are updated, all with the same deck flag.
            if (isFirstSlot) {
                djMixerActivity.audioModelOne = audioModel;
                djMixerActivity.playAudio(true);
                djMixerActivity.getHeaderView().onAudioChanged(audioModel, true);
                djMixerActivity.getDiskView().setAudio(audioModel, true);
                return;
            }
            djMixerActivity.audioModelTwo = audioModel;
            djMixerActivity.playAudio(false);
            djMixerActivity.getHeaderView().onAudioChanged(audioModel, false);
            djMixerActivity.getDiskView().setAudio(audioModel, false);
        }
    }
}
