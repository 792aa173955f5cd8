/*
 * Wraps a Resource so that recycling can be held back while it is locked, and pools the wrappers
 * through a pool created with size 20. recycle always marks the wrapper recycled. It recycles the
 * inner resource and returns the wrapper to POOL only when it is unlocked; otherwise unlock
 * finishes the pending recycle.
 */
package engine.cache;

import com.bumptech.glide.load.engine.Resource;

import pool.FactoryPools;
import pool.StateVerifier;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    public static final FactoryPools.Pool POOL = FactoryPools.newPool(20, new FactoryPools.Factory() {
        @Override // pool.FactoryPools.Factory
        public LockedResource<?> create() {
            return new LockedResource<>();
        }
    });
    public boolean isLocked;
    public boolean isRecycled;
    public Resource<Z> resource;
    public final StateVerifier.Default stateVerifier = new StateVerifier.Default();

    @Override // engine.cache.Resource
    public Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override // engine.cache.Resource
    public int getSize() {
        return this.resource.getSize();
    }

    @Override // pool.FactoryPools.Poolable
    public StateVerifier.Default getVerifier() {
        return this.stateVerifier;
    }

    @Override // engine.cache.Resource
    public synchronized void recycle() {
        this.stateVerifier.verify();
        this.isRecycled = true;
        // While locked only the flag is set; a later unlock sees isRecycled and calls recycle
        // again.
        if (!this.isLocked) {
            this.resource.recycle();
            // Cleared before release so a reused wrapper holds no earlier resource.
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override // engine.cache.Resource
    public Z get() {
        return this.resource.get();
    }

    public synchronized void unlock() {
        this.stateVerifier.verify();
        // A second unlock without a new lock in between throws.
        if (!this.isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.isLocked = false;
        if (this.isRecycled) {
            recycle();
        }
    }
}
