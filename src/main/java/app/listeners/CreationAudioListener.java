/*
 * Opens SelectAudioActivity from the creation screen after an ad closes, with "storageTrackList"
 * set to true. It uses plain startActivity, so no result comes back to the creation screen.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;

public final class CreationAudioListener implements AdManager.AdClosedCallback {
    public final MyCreationActivity activity;

    public CreationAudioListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public final void onAdClosed() {
        MyCreationActivity myCreationActivity = this.activity;
        myCreationActivity.startActivity(new Intent(myCreationActivity, SelectAudioActivity.class).putExtra("storageTrackList", true));
    }
}
