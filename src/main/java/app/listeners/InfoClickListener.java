package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.dialogs.InfoDialog;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

/**
 * Opens the info dialog for an audio of the creation list and closes the
 * popup. Holds the outer {@code AudioListAdapter}, the {@code audioModel}
 * and the {@code popupWindow}.
 */
public final class InfoClickListener implements View.OnClickListener {

    private final MyCreationActivity.AudioListAdapter owner;
    private final AudioModel audioModel;
    private final PopupWindow popupWindow;

    public InfoClickListener(MyCreationActivity.AudioListAdapter owner,
                              AudioModel audioModel,
                              PopupWindow popupWindow) {
        this.owner = owner;
        this.audioModel = audioModel;
        this.popupWindow = popupWindow;
    }

    /**
     * The dialog is built on the adapter's activity and bound to this model before the popup
     * closes. An exception from bindAudio leaves the popup open.
     */
    @Override
    public void onClick(View view) {
        MyCreationActivity.AudioListAdapter o = owner;
        AudioModel model = audioModel;
        PopupWindow popup = popupWindow;

        InfoDialog infoDialog = new InfoDialog(o.activity);
        infoDialog.bindAudio(model);
        popup.dismiss();
    }
}
