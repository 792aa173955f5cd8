/*
 * When deck one's player finishes, marks its disk as stopped and starts the next entry in deck
 * one's playlist, so playback continues without a tap.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;

public final class DjCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DjMixerActivity activity;

    public DjCompletionListener(DjMixerActivity djMixerActivity) {
        this.activity = djMixerActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DjMixerActivity djMixerActivity = activity;
        // true here pairs with playlistOne below; deck two's handler passes false with
        // playlistTwo.
        djMixerActivity.getDiskView().setPlayState(false, true);
        djMixerActivity.getHeaderView();
        djMixerActivity.getDiskView().playlistOne.playNext();
    }
}
