package handlers;

import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.BassBoosterVitulizerView;

/**
 * Posted after a bass or virtualizer knob change: hands the deck's player back to the owner's
 * EqualizerSettings, the same way EqualizerView does when a band slider is released.
 */
public final class EffectResetRunnable implements Runnable {
    public final BassBoosterVitulizerView view;

    public EffectResetRunnable(BassBoosterVitulizerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mediaPlayer != null && view.equalizerSettings != null) {
            view.equalizerSettings.applyTo(view.mediaPlayer, view.isAudioOne);
        }
    }
}
