/*
 * Swaps the electric pad screen between its main view and its pad view on each click. anchorView's
 * selected state records which one is up: selected shows the pad view, unselected the main view.
 */
package app.listeners;

import android.view.View;

import kotlin.Lazy;

import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;

public final class ViewVisibilityToggleListener implements View.OnClickListener {
    public final DrumPadElectricActivity activity;
    public final View anchorView;

    public ViewVisibilityToggleListener(View view, DrumPadElectricActivity drumPadElectricActivity) {
        this.anchorView = view;
        this.activity = drumPadElectricActivity;
    }

    @Override
    public final void onClick(View view) {
        View anchorView = this.anchorView;
        DrumPadElectricActivity activity = this.activity;
        anchorView.setSelected(!anchorView.isSelected());
        boolean selected = anchorView.isSelected();
        // The main view comes through a Kotlin Lazy, so getValue creates it on first use.
        Lazy mainView = activity.getMainViewLazy();
        if (selected) {
            ((View) mainView.getValue()).setVisibility(View.INVISIBLE);
            activity.getPadView().setVisibility(View.VISIBLE);
        } else {
            activity.getPadView().setVisibility(View.INVISIBLE);
            ((View) mainView.getValue()).setVisibility(View.VISIBLE);
        }
    }
}
