package app.listeners;

import android.content.Intent;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

/**
 * Builds an intent to open {@code SelectAudioActivity} (passing the
 * {@code storageTrackList} flag) and launches it through the activity
 * result launcher with a callback that picks up the result.
 */
public final class JazzSelectAudioCallback implements AdManager.AdClosedCallback {
    private final DrumPadJazzActivity activity;
    private final boolean storageTrackList;

    public JazzSelectAudioCallback(DrumPadJazzActivity activity, boolean storageTrackList) {
        this.activity = activity;
        this.storageTrackList = storageTrackList;
    }

    /**
     * Runs after the ad closes. storageTrackList is forwarded unchanged as an extra to
     * SelectAudioActivity.
     */
    @Override
    public void onAdClosed() {
        DrumPadJazzActivity a = activity;
        BaseActivity ctx = a.currentActivity;
        Intent intent = new Intent(ctx, SelectAudioActivity.class)
                .putExtra("storageTrackList", storageTrackList)
                .putExtra("111", true);
        // AudioPickResultCallback reads the "audioModel" extra from the returned result, so the
        // picker has to answer under that key.
        AudioPickResultCallback cb = new AudioPickResultCallback(a);
        a.activityLauncher.launch(intent, cb);
    }
}
