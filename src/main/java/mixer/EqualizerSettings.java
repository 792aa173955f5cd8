package mixer;

import android.media.MediaPlayer;

/**
 * The owner of the decks (DjMixerActivity). applyTo hands a deck's player back to the header and
 * disk views, which rebuilds that deck's effects with the current settings.
 */
public interface EqualizerSettings {
    void applyTo(MediaPlayer mediaPlayer, boolean isAudioOne);
}
