package image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener with two plain callbacks: onResourceReady when the image has loaded,
 * onLoadCleared when there is none. Both return false, so Glide still sets the view itself.
 */
public abstract class ImageTarget<T> implements RequestListener<T> {
    public abstract void onResourceReady(T resource);

    public abstract void onLoadCleared();

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadCleared();
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
