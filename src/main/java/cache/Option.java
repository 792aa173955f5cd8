/*
 * A typed key for Options2 that holds a name, a default value and a CacheKeyUpdater, which writes
 * the key and value into a disk cache digest. Equality and hash use the name alone, so options
 * that share a name but differ in default or updater match the same Options2 entry. keyBytes
 * starts null and Options2 fills it on the first digest.
 */
package cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.m8;

import java.security.MessageDigest;

/**
 * An immutable key used to lookup values in an {@link Options2} object.
 *
 * @param <T> The type of value.
 */
public final class Option<T> {
    /**
     * A shared updater that adds nothing, so options made with of() leave the disk cache key
     * unchanged.
     */
    public static final CacheKeyUpdater<Object> emptyUpdater =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public final T defaultValue;
    public final CacheKeyUpdater<T> updater;
    public final String key;
    public volatile byte[] keyBytes;

    public Option(
            @NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for null as well as for zero length, so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue) {
    return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) emptyUpdater);
  }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return m8.a(new StringBuilder("Option{key='"), key, "'}");
    }

    public interface CacheKeyUpdater<T> {

    void update(
            @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
     }
}
