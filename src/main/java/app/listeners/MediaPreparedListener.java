/*
 * Once a player has prepared, this attaches a completion listener, choosing the screen by kind.
 * Kind 0 uses the DJ mixer's first deck, and every other kind uses the basic drum pad screen.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final BaseActivity target;

    public MediaPreparedListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Kind 0 leaves the switch and runs the DJ mixer code below it. Every other kind returns
        // from the default branch.
        switch (kind) {
            default: {
                DrumPadBasicActivity drumPadBasicActivity = (DrumPadBasicActivity)target;
                // The callback's own player argument is replaced by the activity's mediaPlayer
                // field, so the listener goes on that field's player.
                mediaPlayer = drumPadBasicActivity.mediaPlayer;
                mediaPlayer.setOnCompletionListener(new DrumPadCompletionListener(drumPadBasicActivity));
                return;
            }
            case 0: 
        }
        DjMixerActivity djMixerActivity = (DjMixerActivity)target;
        // For the DJ mixer, the listener is always set on mediaPlayerOne, whichever player was
        // prepared.
        mediaPlayer = djMixerActivity.mediaPlayerOne;
        mediaPlayer.setOnCompletionListener(new DjCompletionListener(djMixerActivity));
    }
}
