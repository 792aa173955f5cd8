/*
 * Handles a click on a popup menu entry for one audio item: it opens an InfoDialog bound to that
 * item and then dismisses the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

import app.dialogs.InfoDialog;

public final class AudioItemClickListener implements View.OnClickListener {
    public final AudioModel audioModel;

    public final SelectAudioActivity.AudioListAdapter adapter;
    public final PopupWindow popupWindow;

    public AudioItemClickListener(SelectAudioActivity.AudioListAdapter audioListAdapter, AudioModel audioModel, PopupWindow popupWindow) {
        this.adapter = audioListAdapter;
        this.audioModel = audioModel;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectAudioActivity.AudioListAdapter audioListAdapter = this.adapter;
        AudioModel audioModel = this.audioModel;
        PopupWindow popupWindow = this.popupWindow;
        // The dialog is built from the adapter's activity, not from the clicked view, so the
        // list's screen serves as its context.
        new InfoDialog(audioListAdapter.activity).bindAudio(audioModel);
        popupWindow.dismiss();
    }
}
