package mixer;

import android.widget.SeekBar;

import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import state.VolumeState;

/**
 * The crossfader (0..200, centre 100): the progress becomes VolumeState.crossfader, the indicator
 * bar follows it and both decks' volumes are recomputed.
 */
public final class CrossfaderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DiskView diskView;

    public CrossfaderSeekListener(DiskView diskView) {
        this.diskView = diskView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VolumeState.crossfader = progress;
        diskView.crossfaderView.setProgress(progress);
        diskView.updateVolumes();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
