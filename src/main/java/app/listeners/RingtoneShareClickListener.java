/*
 * Click handler bound to one preview screen and one audio item, both fixed when it is built. The
 * activity's currentActivity is read only when the click arrives, not when the listener is made.
 */
package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.AudioLibrary;

/**
 * The click shares the captured AudioModel through AudioLibrary rather than playing it.
 * currentActivity is used as the context.
 */
public final class RingtoneShareClickListener implements View.OnClickListener {
    public final RingtonePreviewActivity activity;
    public final AudioModel audioModel;

    public RingtoneShareClickListener(RingtonePreviewActivity ringtonePreviewActivity, AudioModel audioModel) {
        this.activity = ringtonePreviewActivity;
        this.audioModel = audioModel;
    }

    @Override
    public final void onClick(View view) {
        RingtonePreviewActivity ringtonePreviewActivity = this.activity;
        AudioModel audioModel = this.audioModel;
        BaseActivity baseActivity = ringtonePreviewActivity.currentActivity;
        // Throws if currentActivity is null, so no share is attempted without a context.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
        AudioLibrary.AudioHelper.shareAudio(baseActivity, audioModel);
    }
}
