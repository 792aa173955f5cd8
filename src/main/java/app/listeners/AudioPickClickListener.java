package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.dialogs.AdManager;
import app.dialogs.DeleteDialog;
import com.torderex.virtualdjmixer.Activity.MyCreationDeleteCallback;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.google.gson.Gson;

/**
 * Shared {@link View.OnClickListener} for audio list items; {@code action}
 * selects the behaviour.
 *
 * <p>0 — creation list popup: opens the delete dialog and closes the popup.
 * <p>Other — audio picker: either shows an ad first or returns the picked
 * audio as JSON to the calling activity.
 */
public final class AudioPickClickListener implements View.OnClickListener {

    private final int action;
    /**
     * holder and target change type with action. Action 0 expects
     * MyCreationActivity.AudioListAdapter and a PopupWindow. Any other value expects
     * SelectAudioActivity.AudioListAdapter and a SelectAudioActivity.
     */
    private final androidx.recyclerview.widget.RecyclerView.Adapter<?> holder;
    private final Object target;
    private final AudioModel audioModel;
    private final int position;

    public AudioPickClickListener(androidx.recyclerview.widget.RecyclerView.Adapter<?> holder,
                                  Object target,
                                  AudioModel audioModel,
                                  int position,
                                  int action) {
        this.action = action;
        this.holder = holder;
        this.target = target;
        this.audioModel = audioModel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                MyCreationActivity.AudioListAdapter a = (MyCreationActivity.AudioListAdapter) holder;
                PopupWindow popupWindow = (PopupWindow) target;
                DeleteDialog deleteDialog = new DeleteDialog(a.activity);
                // position goes to MyCreationDeleteCallback together with the adapter and the model.
                deleteDialog.presenter = new MyCreationDeleteCallback(audioModel, a, position);
                popupWindow.dismiss();
                break;
            }
            default: {
                SelectAudioActivity.AudioListAdapter a = (SelectAudioActivity.AudioListAdapter) holder;
                SelectAudioActivity activity = (SelectAudioActivity) target;
                if (a.isMyCreation) {
                    // Creation audio goes through an ad first. LudwingsResultHandler receives the
                    // adapter and the row position, not the model.
                    AdManager.getInstance().showAdWithCallback(activity, new LudwingsResultHandler(a, position));
                } else {
                    // The key "audioModel" and the Gson JSON form must match what
                    // AudioPickResultCallback parses.
                    Intent intent = new Intent().putExtra("audioModel", new Gson().toJson(audioModel));
                    Activity ctx = a.activity;
                    // -1 is Activity.RESULT_OK, the only code AudioPickResultCallback acts on.
                    ctx.setResult(-1, intent);
                    ctx.finish();
                }
                break;
            }
        }
    }
}
