/*
 * Dispatches clicks to one of four actions, picked by the code given at construction, casting the
 * stored KeyEvent.Callback to the type that code requires. The actions close the beat machine
 * preset dialog, start ringtone setup or a permission request, show an ad before leaving
 * instrument selection, or toggle the first loop of a LoopView.
 */
package app.listeners;

import android.app.Dialog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

import app.dialogs.AdManager;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;

    public final KeyEvent.Callback target;

    public DialogActionClickListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        KeyEvent.Callback callback = this.target;
        switch (action) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) callback;
                Dialog dialog = beatMachineActivity.presetDialog;
                dialog.dismiss();
                return;
            case 1:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) callback;
                // Setting a ringtone requires the write-settings permission
                if (Settings.System.canWrite(ringtonePreviewActivity.currentActivity)) {
                    // Reached only when the app may write system settings, which setting a
                    // ringtone requires.
                    ringtonePreviewActivity.showSetRingtoneDialog(1, "Ringtone");
                    return;
                } else {
                    // Without that permission the user is sent to the permission dialog instead,
                    // and no ringtone dialog opens on this click.
                    ringtonePreviewActivity.showPermissionDialog();
                    return;
                }
            case 2:
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) callback;
                // Hands the activity to AdManager along with a SelectInstrumentCallback that holds
                // the next step, so the flow continues through the ad manager rather than right
                // here.
                AdManager.getInstance().showAdWithCallback(selectInstrumentActivity, new SelectInstrumentCallback(selectInstrumentActivity));
                return;
            default:
                LoopView.toggleLoop1((LoopView) callback);
                return;
        }
    }
}
