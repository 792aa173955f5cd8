/*
 * Holds the request state a disk-cache generator reads.
 */
package engine.cache;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cache.Options2;
import cache.Transformation;
import model.ModelLoader;

/**
 * Stand-in for Glide's package-private com.bumptech.glide.load.engine.DecodeHelper, with only the
 * members the library copy engine.cache.DataCacheGenerator reads. Plain: it knows no keys, classes
 * or loaders.
 */
public final class DecodeHelper<Transcode> {
    public Class<Transcode> transcodeClass;
    public Object model;
    public int width;
    public int height;
    public Options2 options;
    public Priority priority;
    public Key signature;
    public Object diskCacheProvider;
    public final GlideContext glideContext = new GlideContext();

    /**
     * Each lookup here gives an empty list or null, where Glide's derives keys, classes and
     * loaders from its registry.
     */
    public List<Key> getCacheKeys() {
        return new ArrayList<>();
    }

    public List<Class<?>> getRegisteredResourceClasses() {
        return new ArrayList<>();
    }

    public Object getLoadPath(Class<?> dataClass) {
        return null;
    }

    public Transformation<?> getTransformation(Class<?> resourceClass) {
        return null;
    }

    public static final class GlideContext {
        public ArrayPool arrayPool;
        public final Registry registry = new Registry();

        public Registry getRegistry() {
            return registry;
        }
    }

    public static final class Registry {
        public List<ModelLoader<File, ?>> getModelLoaders(File model) {
            return new ArrayList<>();
        }
    }
}
