/*
 * Routes a click to one of four behaviours chosen by the action code given at construction, and
 * each behaviour casts the stored target to the type that code expects. Codes 0 and 1 forward to
 * the back-press handling of two activities. Code 2 hands its work to an ad-closed callback. Any
 * other code toggles the FX option of a disk view.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Must match the runtime type of target: a mismatched pair fails with ClassCastException on
     * the first click.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BeatMachineActivity activity = (BeatMachineActivity) target;
                activity.onBackPressed();
                return;
            case 1:
                DrumPadJazzActivity activity2 = (DrumPadJazzActivity) target;
                activity2.onBackPressed();
                return;
            case 2:
                StartActivity activity3 = (StartActivity) target;
                AdManager adManager = AdManager.getInstance();
                // LudwingsTrackOrStartCallback runs only from the ad-closed callback, not directly on
                // click.
                adManager.showAdWithCallback(activity3, new LudwingsTrackOrStartCallback(activity3));
                return;
            default:
                // Every code outside 0 to 2 lands here, so the target must be a DiskView.
                DiskView diskView = (DiskView) target;
                // Toggle the FX button and switch the disk between FX and no option
                diskView.fxButtonOne.setSelected(!diskView.fxButtonOne.isSelected());
                // Example: an unselected button becomes selected and gives FX; a second click
                // deselects it and gives NONE.
                Options options = diskView.fxButtonOne.isSelected() ? Options.FX : Options.NONE;
                diskView.selectedOption = options;
                diskView.showOption(options, true);
                diskView.clearButtonSelection(true);
                return;
        }
    }
}
