/*
 * Supplies a tint filter in the disk color resource for the creation list adapter's screen.
 * SRC_ATOP paints the color over drawn pixels while keeping their transparency.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatScoreView;

import app.graphics.ColorFilterSupplier;

public final class DiskColorFilterProvider implements BeatScoreView.CompleteCallback, ColorFilterSupplier {
    /**
     * Must be a MyCreationActivity.AudioListAdapter whenever getValue is called.
     */
    public final Object owner;

    public DiskColorFilterProvider(Object owner) {
        this.owner = owner;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        MyCreationActivity.AudioListAdapter adapter = (MyCreationActivity.AudioListAdapter) owner;
        // A new filter is built on each call.
        return new PorterDuffColorFilter(adapter.activity.getColor(R.color.diskColor1), PorterDuff.Mode.SRC_ATOP);
    }
}
