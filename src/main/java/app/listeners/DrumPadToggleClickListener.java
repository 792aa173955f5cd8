/*
 * Flips the selected state of a given view on each click and uses the new state to choose which of
 * two layers of the drum pad screen is visible.
 */
package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;

import kotlin.Lazy;

public final class DrumPadToggleClickListener implements View.OnClickListener {
    public final DrumPadLudwingsActivity activity;
    public final View view;

    public DrumPadToggleClickListener(View view, DrumPadLudwingsActivity drumPadLudwingsActivity) {
        this.view = view;
        this.activity = drumPadLudwingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View toggledView = this.view;
        DrumPadLudwingsActivity drumPadLudwingsActivity = this.activity;
        toggledView.setSelected(!toggledView.isSelected());
        // Read after the flip, so the new state decides: selected shows the pad view, unselected
        // shows the main view.
        boolean isSelected = toggledView.isSelected();
        Lazy lazyValue = drumPadLudwingsActivity.getMainViewLazy();
        // Swap between the main view and the pad view
        if (isSelected) {
            Object value = lazyValue.getValue();
            ((View) value).setVisibility(4);
            drumPadLudwingsActivity.padView().setVisibility(0);
            return;
        }
        drumPadLudwingsActivity.padView().setVisibility(4);
        Object value2 = lazyValue.getValue();
        ((View) value2).setVisibility(0);
    }
}
