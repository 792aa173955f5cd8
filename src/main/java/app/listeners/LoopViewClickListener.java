/*
 * Handles two clicks by action code. Code 0 asks the drum pad list to open the African pad after
 * its permission check. Any other code doubles a LoopView's loop length.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

public final class LoopViewClickListener implements View.OnClickListener {

    public final int action;

    public final KeyEvent.Callback target;

    public LoopViewClickListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        KeyEvent.Callback obj = this.target;
        switch (action) {
            case 0:
                DrumPadListActivity drumPadListActivity = (DrumPadListActivity) obj;
                // Goes through the list screen's permission helper rather than starting the
                // African pad directly.
                drumPadListActivity.requestPermissionAndOpen(DrumPadAfricanActivity.class);
                return;
            default:
                // Reached for every code except 0, so the target must be a LoopView.
                LoopView.doubleLoopLength((LoopView) obj);
                return;
        }
    }
}
