/*
 * A toggle that swaps the basic drum pad between its main view and its pad view. The target view's
 * selected state records which of the two is showing.
 */
package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;

import kotlin.Lazy;

public final class SelectedToggleClickListener implements View.OnClickListener {

    public final View target;

    public final DrumPadBasicActivity activity;

    public SelectedToggleClickListener(View view, DrumPadBasicActivity drumPadBasicActivity) {
        this.target = view;
        this.activity = drumPadBasicActivity;
    }

    @Override
    public final void onClick(View view) {
        View target = this.target;
        DrumPadBasicActivity activity = this.activity;
        // Flips the state first; the branch then reads the new value.
        target.setSelected(!target.isSelected());
        if (target.isSelected()) {
            Lazy mainView = ((DrumPadBasicActivity) activity).mainView;
            Object value = mainView.getValue();
            ((View) value).setVisibility(4);
            ((DrumPadBasicActivity) activity).getPadView().setVisibility(0);
            return;
        }
        ((DrumPadBasicActivity) activity).getPadView().setVisibility(4);
        Lazy mainView = ((DrumPadBasicActivity) activity).mainView;
        Object value = mainView.getValue();
        ((View) value).setVisibility(0);
    }
}
