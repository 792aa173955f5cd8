package cache;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Interface for encoding data to files.
 *
 * @param <T> The type of the data being encoded.
 */
public interface FileEncoder<T>   {


    /**
     * Writes the given data to the given file.
     *
     * @param data       The data to write.
     * @param file       The File to write the data to.
     * @param options    The set of options to apply when encoding.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options2 options);
}
