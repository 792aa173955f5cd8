/*
 * Starts a chosen activity from the drum pad list screen, but only after an ad has closed, because
 * it is the ad-closed callback handed to the ad manager.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;

public final class ActivityLauncher implements AdManager.AdClosedCallback {
    public final DrumPadListActivity activity;
    public final Class targetClass;

    public ActivityLauncher(DrumPadListActivity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onAdClosed() {
        Context context = this.activity;
        Class clazz = this.targetClass;
        // Explicit intent to targetClass with no extras or flags.
        context.startActivity(new Intent(context, (Class<?>) clazz));
    }
}
