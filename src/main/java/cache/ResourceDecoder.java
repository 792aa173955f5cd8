package cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding data to produce resources. The type T is the data
 * being decoded. The type Z is the type of resources the decoder is capable of decoding.
 *
 * @param <T> The type of data that will be decoded.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns {@code true} if the data is in a format that can be decoded by this decoder.
   *
   * @param source  The data.
   * @param options  The options to apply when decoding.
   */
  boolean handles(@NonNull T source, @NonNull Options2 options) throws IOException;

  /**
   * Returns a decoded resource for the given data.
   *
   * @param source  The data.
   * @param width The width in pixels of the target image.
   * @param height The height in pixels of the target image.
   * @param options  The options to apply when decoding.
   */
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options2 options)
      throws IOException;
}
