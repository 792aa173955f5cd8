package pool;

import java.util.ArrayDeque;

/**
 * Stand-in for Glide's com.bumptech.glide.util.pool.FactoryPools in the form the library copy
 * engine.cache.LockedResource uses: a bounded pool that makes new objects with its factory.
 */
public final class FactoryPools {
    public static Pool newPool(int size, Factory factory) {
        return new Pool(size, factory);
    }

    public interface Factory {
        Object create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public static final class Pool {
        public final int size;
        public final Factory factory;
        public final ArrayDeque<Object> free = new ArrayDeque<>();

        public Pool(int size, Factory factory) {
            this.size = size;
            this.factory = factory;
        }

        public synchronized Object acquire() {
            Object value = free.poll();
            return value != null ? value : factory.create();
        }

        public synchronized boolean release(Object value) {
            if (free.size() >= size) {
                return false;
            }
            return free.add(value);
        }
    }
}
