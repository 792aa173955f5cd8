/*
 * Receives the audio picker's result for the DJ mixer and loads the chosen track into one of two
 * decks. Only a result code of -1 (Activity.RESULT_OK) is handled: the audioModel string extra is
 * parsed with Gson into an AudioModel, and the deck chosen by isFirstSlot is updated. Any other
 * code, such as a cancelled pick, leaves the mixer untouched.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.google.gson.Gson;

import app.audio.ResultLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class AudioModelResultCallback implements ResultLauncher.ResultCallback {
    public final DjMixerActivity activity;
    /**
     * True targets deck one (audioModelOne), false targets deck two (audioModelTwo).
     */
    public final boolean isFirstSlot;

    public AudioModelResultCallback(boolean isFirstSlot, DjMixerActivity djMixerActivity) {
        this.isFirstSlot = isFirstSlot;
        this.activity = djMixerActivity;
    }

    @Override // app.audio.ResultLauncher.ResultCallback
    public final void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        DjMixerActivity djMixerActivity = this.activity;
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            // A missing intent or extra leaves this empty, so the parser still gets a string
            // rather than null.
            String json = "";
            if (intent != null) {
                String stringExtra = intent.getStringExtra("audioModel");
                if (stringExtra != null) {
                    json = stringExtra;
                }
            }
            Object parsed = new Gson().fromJson(json, AudioModel.class);
            // If parsing yields null, this throws a NullPointerException instead of passing a null
            // model to the decks.
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(temp, AudioModel::class.java)");
            AudioModel audioModel = (AudioModel) parsed;
            boolean isFirstSlot = this.isFirstSlot;
            // Each deck follows the same sequence. The model is stored first, the disk view gets
            // it, then playback starts and the header is updated, all with the same deck flag.
            if (isFirstSlot) {
                djMixerActivity.audioModelOne = audioModel;
                djMixerActivity.getDiskView().setAudio(audioModel, true);
                djMixerActivity.playAudio(true);
                djMixerActivity.getHeaderView().bindAudio(audioModel, true);
                return;
            }
            djMixerActivity.audioModelTwo = audioModel;
            djMixerActivity.getDiskView().setAudio(audioModel, false);
            djMixerActivity.playAudio(false);
            djMixerActivity.getHeaderView().bindAudio(audioModel, false);
        }
    }
}
