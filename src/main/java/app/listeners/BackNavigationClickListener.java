/*
 * Runs one of five click behaviours, chosen by the action code fixed in the constructor. The
 * stored target is cast to the type that code expects only when the click arrives, so a mismatched
 * target and code throws ClassCastException on the first click rather than at construction.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

/**
 * Shared {@link View.OnClickListener}; {@code action} selects the behaviour.
 *
 * <p>0 — back navigation in BeatMachinePatternActivity.
 * <p>1 — back navigation in DrumPadElectricActivity.
 * <p>2 — DrumPadListActivity opens DrumPadJazzActivity.
 * <p>3 — back navigation in RingtoneMakerActivity.
 * <p>Other — LoopView toggle.
 */
public final class BackNavigationClickListener implements View.OnClickListener {

    private final int action;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either a screen or a LoopView.
     */
    private final KeyEvent.Callback target;

    public BackNavigationClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 0 to 3, negatives included, reaches the LoopView branch.
        switch (action) {
            case 0: {
                BeatMachinePatternActivity activity = (BeatMachinePatternActivity) target;
                activity.onBackPressed();
                break;
            }
            case 1: {
                DrumPadElectricActivity activity = (DrumPadElectricActivity) target;
                activity.onBackPressed();
                break;
            }
            case 2: {
                DrumPadListActivity activity = (DrumPadListActivity) target;
                activity.requestPermissionAndOpen(DrumPadJazzActivity.class);
                break;
            }
            case 3: {
                com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity activity = (RingtoneMakerActivity) target;
                activity.onBackPressed();
                break;
            }
            default: {
                // The static toggleLoop32 takes the view as an argument; the default branch of
                // DialogCancelListener calls toggleLoop2 instead.
                LoopView.toggleLoop32((LoopView) target);
                break;
            }
        }
    }
}
