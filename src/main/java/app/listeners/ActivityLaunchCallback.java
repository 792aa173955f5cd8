/*
 * Runs after an ad closes and opens the audio picker screen for one of two host activities, chosen
 * by the action code given at construction. Action 0 treats the host as the DJ mixer and hands the
 * pick result to an AudioModelResultCallback, where the storage flag chooses the deck. Any other
 * action treats the host as the drum pad screen, sends the flag to the picker as an extra and
 * routes the result to LudwingsTrackOrStartCallback.
 */
package app.listeners;

import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;

public final class ActivityLaunchCallback implements AdManager.AdClosedCallback {
    /**
     * Selects the branch in onAdClosed; the activity passed in must be of the type that branch
     * casts to, or a ClassCastException is thrown.
     */
    public final int action;

    public final BaseActivity activity;
    /**
     * In case 0 this becomes the deck flag of the result callback; otherwise it is sent as the
     * storageTrackList extra.
     */
    public final boolean useStorage;

    public ActivityLaunchCallback(BaseActivity baseActivity, boolean useStorage, int action) {
        this.action = action;
        this.activity = baseActivity;
        this.useStorage = useStorage;
    }

    @Override // app.dialogs.AdManager.AdClosedCallback
    public final void onAdClosed() {
        int action = this.action;
        boolean useStorage = this.useStorage;
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                DjMixerActivity djMixerActivity = (DjMixerActivity) baseActivity;
                Intent intent = new Intent(djMixerActivity.currentActivity, SelectAudioActivity.class);
                AudioModelResultCallback audioModelResultCallback = new AudioModelResultCallback(useStorage, djMixerActivity);
                ResultLauncher resultLauncher = djMixerActivity.activityLauncher;
                resultLauncher.launch(intent, audioModelResultCallback);
                return;
            default:
                DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) baseActivity;
                Intent putExtra = new Intent(drumPadLudwingsActivity.currentActivity, SelectAudioActivity.class).putExtra("storageTrackList", useStorage).putExtra("111", true);
                drumPadLudwingsActivity.activityLauncher.launch(putExtra, new LudwingsTrackOrStartCallback(drumPadLudwingsActivity));
                return;
        }
    }
}
