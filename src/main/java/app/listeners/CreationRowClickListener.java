/*
 * Handles a click on a row of the creations list. If the adapter shows its more button, the click
 * goes through an ad and then to PlayerStartCallback for this row's position. Otherwise the row's
 * AudioModel is turned into JSON, returned as an OK result, and the hosting activity is closed.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.google.gson.Gson;

import app.dialogs.AdManager;

public final class CreationRowClickListener implements View.OnClickListener {
    public final MyCreationActivity.AudioListAdapter holder;
    public final MyCreationActivity activity;
    public final AudioModel audioModel;
    /**
     * Adapter position of the clicked row, passed on to PlayerStartCallback.
     */
    public final int position;

    public CreationRowClickListener(MyCreationActivity.AudioListAdapter audioListAdapter, MyCreationActivity myCreationActivity, AudioModel audioModel, int position) {
        this.holder = audioListAdapter;
        this.activity = myCreationActivity;
        this.audioModel = audioModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyCreationActivity.AudioListAdapter audioListAdapter = this.holder;
        MyCreationActivity myCreationActivity = this.activity;
        AudioModel audioModel = this.audioModel;
        if (audioListAdapter.showMoreButton) {
            AdManager.getInstance().showAdWithCallback(myCreationActivity, new PlayerStartCallback(audioListAdapter, this.position));
            return;
        }
        // Hand the chosen audio back to the caller as JSON
        String json = new Gson().toJson(audioModel);
        Intent putExtra = new Intent().putExtra("audioModel", json);
        Activity activity = audioListAdapter.activity;
        // Result code -1 is RESULT_OK. The "audioModel" extra holds a Gson JSON string, not a
        // parcelable object.
        activity.setResult(-1, putExtra);
        activity.finish();
    }
}
