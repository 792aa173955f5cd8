/*
 * Toggles the Jazz screen between its main view and its pad view. The stored view's selected state
 * records which one is showing, and it is flipped before being read.
 */
package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final View view;
    public final DrumPadJazzActivity activity;

    public ToggleViewClickListener(View view, DrumPadJazzActivity drumPadJazzActivity) {
        this.view = view;
        this.activity = drumPadJazzActivity;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        DrumPadJazzActivity drumPadJazzActivity = this.activity;
        view2.setSelected(!view2.isSelected());
        // Swap between the main view and the pad view
        if (view2.isSelected()) {
            // Visibility 4 is INVISIBLE, which hides a view but keeps its layout space; 0 is
            // VISIBLE.
            Object value = drumPadJazzActivity.getMainView();
            ((View) value).setVisibility(4);
            drumPadJazzActivity.getPadView().setVisibility(0);
            return;
        }
        drumPadJazzActivity.getPadView().setVisibility(4);
        Object value2 = drumPadJazzActivity.getMainView();
        ((View) value2).setVisibility(0);
    }
}
