/*
 * Counts down in one-second steps on a Handler, calling onTick() each step and onFinish() once
 * finishTime passes. pause() stores the time left and drops the pending message; resume() sets
 * finishTime from it and posts a message at once, and this class posts no other first message.
 */
package app.audio;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalTimer {

    public final long interval;
    public final boolean ticking;
    public long remaining;
    public long finishTime;
    public long pausedRemaining;

    /**
     * Handler() binds to the looper of the thread that creates the timer, so every callback runs
     * on that thread.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalTimer.this) {
                long millisLeft;
                if (pausedRemaining > 0) {
                    millisLeft = pausedRemaining;
                } else {
                    millisLeft = finishTime - SystemClock.elapsedRealtime();
                    if (millisLeft < 0) millisLeft = 0;
                }

                if (millisLeft <= 0) {
                    cancel();
                    onFinish();
                } else if (millisLeft < interval) {
                    // Less than one interval is left, so the rest is waited out without a tick.
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick();

                    // Time spent in onTick() comes off the next delay, and an overrun adds whole
                    // intervals: a 2300 ms tick gives -1300, then 700.
                    long delay = interval - (SystemClock.elapsedRealtime() - lastTickStart);
                    while (delay < 0) delay += interval;

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public IntervalTimer(long duration) {
        remaining = duration;
        interval = 1000;
        ticking = true;
    }

    abstract public void onTick();
    abstract public void onFinish();

    public final void cancel() {
        mHandler.removeMessages(MSG);
    }

    public final void pause() {
        // Pausing again while already paused keeps the first stored time.
        if (pausedRemaining <= 0) {
            long now = finishTime - SystemClock.elapsedRealtime();
            if (now < 0) now = 0;
            pausedRemaining = now;
            cancel();
        }
    }

    public final void resume() {
        if (pausedRemaining > 0) {
            remaining = pausedRemaining;
            finishTime = SystemClock.elapsedRealtime() + remaining;
            Message msg = mHandler.obtainMessage(MSG);
            mHandler.sendMessage(msg);
            pausedRemaining = 0;
        }
    }

    private static final int MSG = 1;
}
