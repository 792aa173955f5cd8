/*
 * Sends a tap on the electric drum pad's background control through an ad first; the background
 * choice itself lives in ElectricBgSelectListener, passed to AdManager.showAdWithCallback as its
 * callback.
 */
package app.listeners;

import android.view.View;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;

public final class ElectricBgClickListener implements View.OnClickListener {
    public final DrumPadElectricActivity activity;

    public ElectricBgClickListener(DrumPadElectricActivity drumPadElectricActivity) {
        this.activity = drumPadElectricActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DrumPadElectricActivity drumPadElectricActivity = activity;
        // The same activity hosts the ad and is the target of the callback.
        AdManager.getInstance().showAdWithCallback(drumPadElectricActivity, new ElectricBgSelectListener(drumPadElectricActivity));
    }
}
