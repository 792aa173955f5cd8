/*
 * Serves two unrelated roles, depending on which constructor built it, and uses the shared index
 * and target differently in each. Built with a DrumPadLudwingsActivity, it handles the background
 * picker's result by saving the chosen index and applying it to two views. Built with an
 * AudioListAdapter, it runs after an ad closes and opens PlayerActivity at a track. Calling the
 * method of the other role fails on the target cast.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import java.util.ArrayList;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;

public final class LudwingsResultHandler implements ResultLauncher.ResultCallback, AdManager.AdClosedCallback {
    public final int index;
    public final Object target;

    /**
     * This constructor is for the background result role, where index is the fallback background.
     */
    public LudwingsResultHandler(int index, DrumPadLudwingsActivity drumPadLudwingsActivity) {
        this.index = index;
        this.target = drumPadLudwingsActivity;
    }

    /**
     * This constructor is for the ad-closed role, where index is the position of the track in the
     * adapter's list.
     */
    public LudwingsResultHandler(SelectAudioActivity.AudioListAdapter audioListAdapter, int index) {
        this.target = audioListAdapter;
        this.index = index;
    }

    @Override
    public final void onResult(Object object) {
        DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity)target;
        ActivityResult result = (ActivityResult)object;
        // -1 is Activity.RESULT_OK. Any other code leaves the saved background and the views
        // unchanged.
        if (result.getResultCode() == -1) {
            // index is the fallback background index, used when there is no data or no selectedBG
            // extra.
            int background = index;
            Intent data = result.getData();
            if (data != null) {
                // For example, a fallback of 4 and a returned selectedBG of 2 give 2, while a
                // missing extra keeps 4.
                background = data.getIntExtra("selectedBG", background);
            }
            SharedPreferences preferences = (SharedPreferences)drumPadLudwingsActivity.getPrefsLazy().getValue();
            // apply() writes in the background, and the next picker launch reads this key as its
            // preselected value.
            preferences.edit().putInt("selectedBG_LUDWING", background).apply();
            // BaseActivity.getBackgroundResource turns the index into a drawable resource. The
            // screen's main container gets it first.
            drumPadLudwingsActivity.findViewById(R.id.mainContainer).setBackgroundResource(BaseActivity.getBackgroundResource(background));
            ImageView selectBgIMG = (ImageView)drumPadLudwingsActivity.getSelectBgImageLazy().getValue();
            // The preview image gets the same resource, so it matches the screen.
            selectBgIMG.setBackgroundResource(BaseActivity.getBackgroundResource(background));
        }
    }

    @Override
    public final void onAdClosed() {
        SelectAudioActivity.AudioListAdapter audioListAdapter = (SelectAudioActivity.AudioListAdapter)target;
        // The adapter's current list is handed over as it is, so PlayerActivity sees the same list
        // object.
        ArrayList<AudioModel> audioList = audioListAdapter.audioList;
        Activity activity = audioListAdapter.activity;
        // Here index is the track index. The index and playlist reach PlayerActivity through static
        // fields set before the start.
        PlayerActivity.currentIndex = index;
        PlayerActivity.playlist = audioList;
        Intent intent = new Intent(activity, PlayerActivity.class);
        activity.startActivity(intent);
    }
}
