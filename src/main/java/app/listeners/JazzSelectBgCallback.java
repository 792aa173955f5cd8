/*
 * Runs after an ad closes. It opens the background picker, passing in the jazz background saved in
 * the activity's preferences, and sends the picker's result to BackgroundSelectCallback through
 * the activity's result launcher.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

/**
 * Builds an intent to open {@code DrumPadSelectBgActivity} with the
 * current JAZZ-selected background pre-populated and launches it
 * through the activity result launcher with
 * {@link BackgroundSelectCallback}.
 */
public final class JazzSelectBgCallback implements AdManager.AdClosedCallback {
    private final DrumPadJazzActivity activity;
    private final int defaultBg;

    public JazzSelectBgCallback(DrumPadJazzActivity activity) {
        this.activity = activity;
        // The value 3 serves two roles: it is the fallback when nothing is stored under
        // "selectedBG_JAZZ", and it is also passed to BackgroundSelectCallback.
        this.defaultBg = 3;
    }

    @Override
    public void onAdClosed() {
        DrumPadJazzActivity a = activity;
        BaseActivity ctx = a.currentActivity;
        Intent intent = new Intent(ctx, DrumPadSelectBgActivity.class);
        // getPref() returns Object; it must be a SharedPreferences or the cast on the next line
        // throws.
        Object prefObj = a.getPref();
        SharedPreferences sp = (SharedPreferences) prefObj;
        // On a first run with nothing saved, bgIndex is 3, so the picker opens with background 3
        // selected.
        int bgIndex = sp.getInt("selectedBG_JAZZ", defaultBg);
        intent.putExtra("selectedBG", bgIndex);
        BackgroundSelectCallback cb = new BackgroundSelectCallback(defaultBg, a);
        a.activityLauncher.launch(intent, cb);
    }
}
