/*
 * After an ad closes, this opens the beat machine from the instrument selection screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;

import app.dialogs.AdManager;

public final class SelectInstrumentCallback implements AdManager.AdClosedCallback {
    public final SelectInstrumentActivity activity;

    public SelectInstrumentCallback(SelectInstrumentActivity selectInstrumentActivity) {
        this.activity = selectInstrumentActivity;
    }

    @Override
    public final void onAdClosed() {
        // The activity is used as the Context both for starting the activity and for building the
        // intent.
        Context context = activity;
        context.startActivity(new Intent(context, BeatMachineActivity.class));
    }
}
