/*
 * Ties one row's share item to AudioLibrary.AudioHelper.shareAudio, which opens the system chooser
 * from the adapter's activity; each listener is bound to one audio and one popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

/**
 * Share click listener for an item of the creation list popup; shares the
 * audio and closes the popup.
 */
public final class CreationShareClickListener implements View.OnClickListener {

    /**
     * Only the adapter's activity is used, as the host that starts the chooser.
     */
    private final MyCreationActivity.AudioListAdapter host;
    private final AudioModel audioModel;
    private final PopupWindow popupWindow;

    public CreationShareClickListener(MyCreationActivity.AudioListAdapter host,
                              AudioModel audioModel,
                              PopupWindow popupWindow) {
        this.host = host;
        this.audioModel = audioModel;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        MyCreationActivity.AudioListAdapter h = host;
        AudioModel model = audioModel;
        PopupWindow popup = popupWindow;

        // shareAudio sends the media store content Uri for the path, or a file Uri when the store
        // does not list it.
        AudioLibrary.AudioHelper.shareAudio(h.activity, model);
        popup.dismiss();
    }
}
