package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;

import g7.f_2;
import v6.c_2;

/**
 * Flips the toggle view's selected state, then shows exactly one of the main view and the pad
 * view.
 */
public final class DrumPadToggleClickListener implements View.OnClickListener {
    public final DrumPadLudwingsActivity activity;
    public final View view;

    public DrumPadToggleClickListener(View view, DrumPadLudwingsActivity drumPadLudwingsActivity) {
        this.view = view;
        this.activity = drumPadLudwingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultMode = DrumPadLudwingsActivity.DEFAULT_MODE;
        View toggledView = this.view;
        f_2.f("$this_apply", toggledView);
        DrumPadLudwingsActivity drumPadLudwingsActivity = this.activity;
        f_2.f("this$0", drumPadLudwingsActivity);
        // The state is flipped first, so the read below sees the new value.
        toggledView.setSelected(!toggledView.isSelected());
        boolean isSelected = toggledView.isSelected();
        c_2 lazyValue = drumPadLudwingsActivity.mainView;
        // Swap between the main view and the pad view
        if (isSelected) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE. INVISIBLE keeps the hidden view's layout
            // space, so the two views can swap in place.
            Object value = lazyValue.getValue();
            f_2.e("<get-mainView>(...)", value);
            ((View) value).setVisibility(4);
            drumPadLudwingsActivity.getPadView().setVisibility(0);
            return;
        }
        drumPadLudwingsActivity.getPadView().setVisibility(4);
        Object value2 = lazyValue.getValue();
        f_2.e("<get-mainView>(...)", value2);
        ((View) value2).setVisibility(0);
    }
}
