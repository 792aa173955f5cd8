/*
 * After an ad closes, this opens the DJ mixer from the instrument selection screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;

import app.dialogs.AdManager;

public final class SelectInstrumentDjMixerCallback implements AdManager.AdClosedCallback {
    public final Object activity;

    public SelectInstrumentDjMixerCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // The field is typed as Object, so it must actually hold a SelectInstrumentActivity or
        // this cast throws.
        Activity selectInstrumentActivity = (SelectInstrumentActivity)activity;
        selectInstrumentActivity.startActivity(new Intent(selectInstrumentActivity, DjMixerActivity.class));
    }
}
