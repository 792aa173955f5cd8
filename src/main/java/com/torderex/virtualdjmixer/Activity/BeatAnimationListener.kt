/*
 * When a beat-layout slide animation ends, hides the outgoing layout and leaves the other visible,
 * so only one remains shown.
 */
package com.torderex.virtualdjmixer.Activity

import android.view.View
import android.view.animation.Animation

class BeatAnimationListener(
    private val showB: Boolean,
    private val activity: DrumPadsActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    /**
     * With showB false, layout A stays and B becomes GONE, taking no layout space.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (!showB) {
            activity.beatLayoutA.visibility = View.VISIBLE
            activity.beatLayoutB.visibility = View.GONE
        } else {
            activity.beatLayoutA.visibility = View.GONE
            activity.beatLayoutB.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
