package cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

/**
 * Interface used to encode and write resources. The type T is the type
 * of data contained by the resource.
 *
 * @param <T> The type of data contained by the resource.
 */
public interface ResourceEncoder<T>  extends FileEncoder<Resource<T>> {
  /**
   * Tells callers which EncodeStrategy to use under the given options.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options2 options);
}
