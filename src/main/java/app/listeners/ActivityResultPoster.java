/*
 * Turns an activity result that carries a JSON-encoded AudioModel into playback on the drum pad
 * screen. run() reads the "audioModel" extra and parses it with Gson. It then passes the
 * activity's current context and the model's audio path to PlayerHolder.play, and finally shows
 * the shared play/pause view.
 */
package app.listeners;

import android.content.Intent;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import app.audio.PlayerHolder;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultPoster implements Runnable {
    public final ActivityResult result;
    public final DrumPadsActivity activity;

    public ActivityResultPoster(ActivityResult activityResult, DrumPadsActivity drumPadsActivity) {
        this.result = activityResult;
        this.activity = drumPadsActivity;
    }

    @Override
    public final void run() {
        DrumPadsActivity drumPadsActivity = this.activity;
        Intent data = this.result.getData();
        // String.valueOf turns a missing intent or extra into the text "null" rather than a null
        // reference before Gson parses it.
        AudioModel audioModel = (AudioModel) new Gson().fromJson(String.valueOf(data != null ? data.getStringExtra("audioModel") : null), AudioModel.class);
        BaseActivity context = drumPadsActivity.currentActivity;
        // Kotlin's runtime check throws NullPointerException here if the activity's
        // currentActivity is null, so PlayerHolder.play is never reached without a context.
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String audioPath = audioModel.getAudioPath();
        Intrinsics.checkNotNullExpressionValue(audioPath, "audioModel.audioPath");
        PlayerHolder.play(context, audioPath);
        // playPauseView is read as a static field of DrumPadsActivity, not through the captured
        // instance; 0 is View.VISIBLE.
        ImageView imageView = DrumPadsActivity.playPauseView;
        imageView.setVisibility(0);
    }
}
