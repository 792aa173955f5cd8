package pool;

/**
 * Stand-in for Glide's com.bumptech.glide.util.pool.StateVerifier (whose default class is
 * private): verify() throws once the object has been recycled.
 */
public abstract class StateVerifier {
    public abstract void verify();

    public static final class Default extends StateVerifier {
        public volatile boolean isReleased;

        @Override
        public void verify() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
