/*
 * When the ringtone preview finishes playing, clears the selected state of the play/pause icon so
 * it shows as stopped.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;

public final class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {

    public final RingtonePreviewActivity activity;

    public RingtoneCompletionListener(RingtonePreviewActivity ringtonePreviewActivity) {
        this.activity = ringtonePreviewActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        RingtonePreviewActivity activity = this.activity;
        // Only the icon state changes; the player itself is not released or reset here.
        activity.getPlayPauseIcon().setSelected(false);
    }
}
