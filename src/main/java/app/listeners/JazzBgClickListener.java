/*
 * Handles a click on the Jazz screen's background control. It shows an ad first and gives a
 * JazzSelectBgCallback, bound to the same activity, to the ad flow.
 */
package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;

import app.dialogs.AdManager;

public final class JazzBgClickListener implements View.OnClickListener {
    public final DrumPadJazzActivity activity;

    public JazzBgClickListener(DrumPadJazzActivity drumPadJazzActivity) {
        this.activity = drumPadJazzActivity;
    }

    @Override
    public final void onClick(View view) {
        DrumPadJazzActivity drumPadJazzActivity = this.activity;
        AdManager.getInstance().showAdWithCallback(drumPadJazzActivity, new JazzSelectBgCallback(drumPadJazzActivity));
    }
}
