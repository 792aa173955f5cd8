/*
 * Copies deck two's volume bar into shared volume state and has the disk view recompute both
 * decks' gains; fromUser is ignored, so programmatic changes count too.
 */
package mixer;

import android.widget.SeekBar;

import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import state.VolumeState;

/**
 * Deck two's volume bar: the progress (0..100) becomes VolumeState.volumeTwo and both decks'
 * volumes are recomputed.
 */
public final class VolumeTwoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DiskView diskView;

    public VolumeTwoSeekListener(DiskView diskView) {
        this.diskView = diskView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored first, because updateVolumes derives both gains from VolumeState.
        VolumeState.volumeTwo = progress;
        diskView.updateVolumes();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
