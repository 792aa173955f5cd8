package virtualizer;

import android.animation.Animator;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.View.BeatMachine.BeatVirtualizer;

/**
 * Ends a bump: once the rise is over (or cancelled by a retrigger), bumpView drops back to zero
 * height, so the next hit rises from the bottom again.
 */
public final class VirtualizerAnimatorListener implements Animator.AnimatorListener {

    public final BeatVirtualizer view;

    public VirtualizerAnimatorListener(BeatVirtualizer view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.bumpView.getLayoutParams();
        params.height = 0;
        view.bumpView.setLayoutParams(params);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
