package cache;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for applying a transformation to some resource of type (T).
 *
 * @param <T> the type of the resource being transformed
 */
public interface Transformation<T> extends Key {




  /**
   * Applies the transformation to the given resource and returns the transformed result.
   */
  @NonNull
  Resource<T> transform(
      @NonNull Context context,
      @NonNull Resource<T> resource,
      int outWidth,
      int outHeight);
}
