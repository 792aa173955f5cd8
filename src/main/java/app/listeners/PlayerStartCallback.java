/*
 * Once the ad is closed, passes the adapter's list and the tapped position to PlayerActivity
 * through static fields, then starts it from the adapter's activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

import app.dialogs.AdManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * A callback that launches the player activity at the given position
 * of the adapter's audio list.
 */
public final class PlayerStartCallback implements AdManager.AdClosedCallback {

    public final MyCreationActivity.AudioListAdapter adapter;
    /**
     * Index into the adapter's list of the item to play first.
     */
    public final int position;

    public PlayerStartCallback(MyCreationActivity.AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onAdClosed() {
        MyCreationActivity.AudioListAdapter adapter = this.adapter;
        ArrayList<AudioModel> audioList = adapter.audioList;
        Activity activity = adapter.activity;
        // Throws before any static is changed if the list is null.
        Intrinsics.checkNotNullParameter((Object)audioList, "audioList");
        // The statics must be set before startActivity so the new screen finds them. The adapter's
        // list object is assigned itself, not copied.
        PlayerActivity.currentIndex = position;
        PlayerActivity.playlist = audioList;
        activity.startActivity(new Intent(activity, PlayerActivity.class));
    }
}
