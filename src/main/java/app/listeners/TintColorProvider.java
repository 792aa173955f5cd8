/*
 * Supplies a color filter that tints drawn content with the diskColor1 color resource, looked up
 * through the audio list adapter's activity, in SRC_ATOP mode so the color lands only on already
 * drawn pixels.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.R;
import app.graphics.ColorFilterSupplier;

public final class TintColorProvider implements ColorFilterSupplier {
    public final SelectAudioActivity.AudioListAdapter adapter;

    public TintColorProvider(SelectAudioActivity.AudioListAdapter audioListAdapter) {
        this.adapter = audioListAdapter;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        SelectAudioActivity.AudioListAdapter audioListAdapter = this.adapter;
        // A new filter is built on every call.
        return new PorterDuffColorFilter(audioListAdapter.activity.getColor(R.color.diskColor1), PorterDuff.Mode.SRC_ATOP);
    }
}
