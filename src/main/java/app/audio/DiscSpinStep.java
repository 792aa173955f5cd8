package app.audio;

/**
 * The disc-spin step that SpinTracker posts (case 1): it turns the disc a little further and posts
 * itself again after 10 ms.
 */
public final class DiscSpinStep implements Runnable {
    public final int kind;
    public final Object target;

    public DiscSpinStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default:
                SpinTracker tracker = (SpinTracker) target;
                // The disc angle in degrees: 2 degrees every 10 ms is 33 1/3 rpm.
                tracker.angle = (tracker.angle + 2f) % 360f;
                tracker.listener.rotate(tracker.angle);
                tracker.handler.postDelayed(this, 10L);
                return;
        }
    }
}
