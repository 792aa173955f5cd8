/*
 * Supplies a color filter for the creation list adapter on request. Each getValue call builds a
 * new PorterDuffColorFilter that tints with the diskColor2 resource in SRC_ATOP mode, which keeps
 * the drawn pixels' transparency while replacing their color.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.R;
import app.graphics.ColorFilterSupplier;

public final class ColorFilterProvider implements ColorFilterSupplier {
    public final MyCreationActivity.AudioListAdapter host;

    public ColorFilterProvider(MyCreationActivity.AudioListAdapter audioListAdapter) {
        this.host = audioListAdapter;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        MyCreationActivity.AudioListAdapter audioListAdapter = this.host;
        // The color is resolved through the adapter's activity, so that activity must be set
        // whenever the filter is requested.
        return new PorterDuffColorFilter(audioListAdapter.activity.getColor(R.color.diskColor2), PorterDuff.Mode.SRC_ATOP);
    }
}
