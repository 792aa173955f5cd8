/*
 * Digests a transformed resource's cache-key parts.
 */
package engine.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.Options2;
import cache.Transformation;

/**
 * Stand-in for Glide's package-private com.bumptech.glide.load.engine.ResourceCacheKey (the
 * library copy names it DataCacheKey): the disk-cache key of a transformed resource.
 */
public final class DataCacheKey implements Key {
    public final ArrayPool arrayPool;
    public final Key sourceKey;
    public final Key signature;
    public final int width;
    public final int height;
    public final Transformation<?> transformation;
    public final Class<?> decodedResourceClass;
    public final Options2 options;

    public DataCacheKey(ArrayPool arrayPool, Key sourceKey, Key signature, int width, int height,
                        Transformation<?> transformation, Class<?> decodedResourceClass, Options2 options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide's key digests signature and source key before the size bytes; this stub digests
        // the size first, so its digests differ from Glide's.
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        options.updateDiskCacheKey(messageDigest);
        messageDigest.update(decodedResourceClass.getName().getBytes(CHARSET));
    }
}
