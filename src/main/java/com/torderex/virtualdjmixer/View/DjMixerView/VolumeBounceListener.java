/*
 * Listens to each bounce animation of a VolumeBarView. Start and cancel toggle isBouncing, which
 * gates drawing in VolumeUpdateListener. End carries bounceTo into bounceFrom, then starts the
 * next bounce or settles the bars depending on isPlaying.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import android.animation.Animator;

public final class VolumeBounceListener implements Animator.AnimatorListener {
    public final VolumeBarView volumeBar;
    public final VolumeBarView.BounceCallback callback;

    public VolumeBounceListener(VolumeBarView volumeBar, VolumeBarView.BounceCallback callback) {
        this.volumeBar = volumeBar;
        this.callback = callback;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.volumeBar.isBouncing = true;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.volumeBar.isBouncing = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.volumeBar.isBouncing = false;
        // The next bounce starts from the level this one reached.
        this.volumeBar.bounceFrom = this.volumeBar.bounceTo;
        // keep bouncing while playing, otherwise settle the bars
        if (this.volumeBar.isPlaying) {
            // playBounce returns early while isPlaying is true, so the flag is cleared first to
            // let the chained call run.
            this.volumeBar.isPlaying = false;
            this.volumeBar.playBounce();
        } else {
            // pauseBounce returns early while isPlaying is false, so the flag is set first; this
            // branch is also reached when pauseBounce's own cancel ends the animator.
            this.volumeBar.isPlaying = true;
            this.volumeBar.pauseBounce();
        }
    }
}
