/*
 * Supplies a color filter for the audio picker's adapter, built from the diskColor2 resource of
 * the adapter's activity.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.R;

import app.graphics.ColorFilterSupplier;

public final class SelectAudioColorFilterProvider implements ColorFilterSupplier {

    public final SelectAudioActivity.AudioListAdapter adapter;

    public SelectAudioColorFilterProvider(SelectAudioActivity.AudioListAdapter audioListAdapter) {
        this.adapter = audioListAdapter;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        SelectAudioActivity.AudioListAdapter adapter = this.adapter;
        // A new filter is built on each call. SRC_ATOP tints only the pixels already drawn and
        // keeps their alpha.
        return new PorterDuffColorFilter(adapter.activity.getColor(R.color.diskColor2), PorterDuff.Mode.SRC_ATOP);
    }
}
