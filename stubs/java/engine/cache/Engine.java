/*
 * Lazily builds one disk cache; unlike Glide, a factory that builds null leaves null, not an empty
 * adapter.
 */
package engine.cache;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Stand-in for Glide's com.bumptech.glide.load.engine.Engine, only its package-private
 * LazyDiskCacheProvider, which hands out the disk cache.
 */
public final class Engine {
    public static final class LazyDiskCacheProvider {
        public final DiskCache.Factory factory;
        public volatile DiskCache diskCache;

        public LazyDiskCacheProvider(DiskCache.Factory factory) {
            this.factory = factory;
        }

        public DiskCache getDiskCache() {
            if (diskCache == null) {
                synchronized (this) {
                    if (diskCache == null) {
                        diskCache = factory.build();
                    }
                }
            }
            return diskCache;
        }
    }
}
