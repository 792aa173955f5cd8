/*
 * Implements AdManager's ad-closed callback for TablaActivity and holds only that activity, which
 * supplies both the context and the result launcher.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

/**
 * Runs after the interstitial closes and only then opens SelectAudioActivity. The result goes to
 * an ActivityResultHandler built with 1.
 */
public final class TablaSelectAudioCallback implements AdManager.AdClosedCallback {
    public final TablaActivity activity;

    public TablaSelectAudioCallback(TablaActivity tablaActivity) {
        this.activity = tablaActivity;
    }

    @Override
    public final void onAdClosed() {
        BaseActivity activity = this.activity;
        // currentActivity is the Intent's context, while activityLauncher on the same activity
        // starts it and hands the result to resultCallback.
        Intent intent = new Intent(activity.currentActivity, SelectAudioActivity.class);
        ActivityResultHandler resultCallback = new ActivityResultHandler(activity, 1);
        activity.activityLauncher.launch(intent, resultCallback);
    }
}
