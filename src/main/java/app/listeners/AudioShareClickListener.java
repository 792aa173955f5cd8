/*
 * Shares one audio item from the selector list's popup menu through the audio library helper,
 * using the adapter's activity as the context, and then closes the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.audio.AudioLibrary;

import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

public final class AudioShareClickListener implements View.OnClickListener {
    public final SelectAudioActivity.AudioListAdapter holder;
    public final AudioModel audioModel;
    public final PopupWindow popupWindow;

    public AudioShareClickListener(SelectAudioActivity.AudioListAdapter holder, AudioModel audioModel, PopupWindow popupWindow) {
        this.holder = holder;
        this.audioModel = audioModel;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        SelectAudioActivity.AudioListAdapter adapter = this.holder;
        AudioModel model = this.audioModel;
        PopupWindow window = this.popupWindow;

        AudioLibrary.AudioHelper.shareAudio(adapter.activity, model);
        // Dismissed after the share call, so the popup stays open if sharing throws.
        window.dismiss();
    }
}
