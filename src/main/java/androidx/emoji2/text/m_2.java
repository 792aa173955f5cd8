package androidx.emoji2.text;

import app.audio.SpinTracker;

/**
 * The app's own runnable, kept under the name its callers use. Case 1 is the disc-spin step that
 * SpinTracker posts: it turns the disc a little further and posts itself again after 10 ms.
 */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default:
                SpinTracker tracker = (SpinTracker) target;
                // velocity holds the disc angle in degrees: 2 degrees every 10 ms is 33 1/3 rpm.
                tracker.velocity = (tracker.velocity + 2f) % 360f;
                tracker.listener.rotate(tracker.velocity);
                tracker.handler.postDelayed(this, 10L);
                return;
        }
    }
}
