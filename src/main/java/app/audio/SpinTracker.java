/*
 * Posts a DiscSpinStep 10 ms later on a new Handler; scheduleUpdate() drops the pending one first,
 * so only one is queued.
 */
package app.audio;

import android.os.Handler;

import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

public final class SpinTracker {
    public float angle = 0f;
    public float maxVelocity = 10000f;

    public Handler handler;
    public DiscSpinStep runnable;

    public final DiskView.RotationCallback listener;

    public SpinTracker(DiskView.RotationCallback callback) {
        // This runs before listener is set, but the 10 ms post runs on this thread's looper after
        // the constructor returns.
        scheduleUpdate();
        listener = callback;
    }

    public final void scheduleUpdate() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        handler = new Handler();
        handler.postDelayed(runnable = new DiscSpinStep(1, this), 10L);
    }
}
