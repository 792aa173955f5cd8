/*
 * Handles the delete entry of an audio item's popup menu. It builds a delete dialog for the
 * adapter's activity, attaches a presenter that carries the item and its list position, and closes
 * the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.dialogs.DeleteDialog;

import com.torderex.virtualdjmixer.Activity.SelectAudioDeleteCallback;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

public final class AudioPopupClickListener implements View.OnClickListener {
    public final SelectAudioActivity.AudioListAdapter holder;
    public final PopupWindow popupWindow;
    public final AudioModel audioModel;
    /**
     * Captured at construction and passed unchanged to the presenter along with the model.
     */
    public final int position;

    public AudioPopupClickListener(SelectAudioActivity.AudioListAdapter holder, PopupWindow popupWindow, AudioModel audioModel, int position) {
        this.holder = holder;
        this.popupWindow = popupWindow;
        this.audioModel = audioModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SelectAudioActivity.AudioListAdapter adapter = this.holder;
        PopupWindow popupWindow = this.popupWindow;
        AudioModel audioModel = this.audioModel;

        DeleteDialog deleteDialog = new DeleteDialog(adapter.activity);
        deleteDialog.presenter = new SelectAudioDeleteCallback(audioModel, adapter, position);

        // The popup closes on every click, after the dialog is set up.
        popupWindow.dismiss();
    }
}
