package virtualizer;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.View.BeatMachine.BeatVirtualizer;

/**
 * Applies each animated Int of the bump animation as the height of the bar's bumpView.
 */
public final class VirtualizerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BeatVirtualizer view;

    public VirtualizerUpdateListener(BeatVirtualizer view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.bumpView.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        view.bumpView.setLayoutParams(params);
    }
}
