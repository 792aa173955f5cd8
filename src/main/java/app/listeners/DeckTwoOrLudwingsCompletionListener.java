/*
 * Handles track end for two unrelated screens, picked by the mode given at construction: mode 0
 * treats the activity as the DJ mixer and advances deck two's playlist, while any other mode
 * treats it as the Ludwings drum pad and only clears its play/pause icon.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

public final class DeckTwoOrLudwingsCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final BaseActivity activity;

    public DeckTwoOrLudwingsCompletionListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if mode 0 is paired with any other activity
                // type.
                DjMixerActivity djMixerActivity = (DjMixerActivity) this.activity;
                // The second false goes with playlistTwo below; DjCompletionListener passes true
                // alongside playlistOne for deck one.
                djMixerActivity.getDiskView().setPlayState(false, false);
                djMixerActivity.getHeaderView();
                djMixerActivity.getDiskView().playlistTwo.playNext();
                return;
            default:
                DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) this.activity;
                drumPadLudwingsActivity.playPauseView().setSelected(false);
                return;
        }
    }
}
