/*
 * Holds typed values keyed by Option and serves as a Glide Key. equals and hashCode come from the
 * map, and updateDiskCacheKey feeds each entry's key bytes and value to its option's updater, in
 * map index order.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A map like object for passing around typed options.
 */
public final class Options2 implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            @SuppressWarnings("unchecked")
            Option<Object> key = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);

            Option.CacheKeyUpdater<Object> updater = key.updater;
            // The key's bytes are computed once and then reused.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            // An option made with Option.of() contributes nothing to the digest here.
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // A key that is present wins even when its stored value is null; the option's default is
        // used only for absent keys.
        return values.containsKey(option)
                ? (T) values.getOrDefault(option, null)
                : option.defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options2) {
            Options2 other = (Options2) o;

            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
