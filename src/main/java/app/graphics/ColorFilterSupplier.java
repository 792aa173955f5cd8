package app.graphics;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Colour filter for a Lottie animation, passed to addValueCallback with
 * LottieProperty.COLOR_FILTER. Implementers only build the filter; Lottie's frame info is not
 * needed for a fixed tint.
 */
public interface ColorFilterSupplier extends SimpleLottieValueCallback<ColorFilter> {
    PorterDuffColorFilter getValue();

    @Override
    default ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return getValue();
    }
}
