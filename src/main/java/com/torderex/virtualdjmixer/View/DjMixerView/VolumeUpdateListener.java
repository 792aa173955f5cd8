/*
 * Turns each animated value of a bounce into a whole meter level for its VolumeBarView.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import android.animation.ValueAnimator;

public final class VolumeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VolumeBarView volumeBar;

    public VolumeUpdateListener(VolumeBarView volumeBar) {
        this.volumeBar = volumeBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The float is truncated, so 7.8 gives level 7.
        int level = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Stored even when it is not drawn, so pauseBounce can redraw the level where the bounce
        // stopped.
        this.volumeBar.animatedLevel = level;
        if (this.volumeBar.isPlaying && this.volumeBar.isBouncing) {
            this.volumeBar.updateBars(level, true);
        }
    }
}
