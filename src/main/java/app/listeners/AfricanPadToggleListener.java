/*
 * Toggles the African pad screen between two panels each time a click arrives. The stored view's
 * selected state flips first, and that new state decides which panel shows. When selected, the
 * lazily created main view is hidden as INVISIBLE, which keeps its layout space, and the pad view
 * is shown. When not selected, the reverse happens.
 */
package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import kotlin.Lazy;

public final class AfricanPadToggleListener implements View.OnClickListener {
    public final View view;
    public final DrumPadAfricanActivity activity;

    public AfricanPadToggleListener(View view, DrumPadAfricanActivity drumPadAfricanActivity) {
        this.view = view;
        this.activity = drumPadAfricanActivity;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        DrumPadAfricanActivity drumPadAfricanActivity = this.activity;
        // The stored view is flipped, not the clicked view passed to onClick, so the two can
        // differ.
        view2.setSelected(!view2.isSelected());
        boolean selected = view2.isSelected();
        Lazy mainViewLazy = drumPadAfricanActivity.getMainViewLazy();
        if (selected) {
            Object mainView = mainViewLazy.getValue();
            ((View) mainView).setVisibility(4);
            drumPadAfricanActivity.getPadView().setVisibility(0);
            return;
        }
        drumPadAfricanActivity.getPadView().setVisibility(4);
        Object mainView2 = mainViewLazy.getValue();
        ((View) mainView2).setVisibility(0);
    }
}
