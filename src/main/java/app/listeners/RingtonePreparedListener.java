/*
 * Once the ringtone preview's player is prepared, attaches the listener that resets the play/pause
 * icon on completion.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;

public final class RingtonePreparedListener implements MediaPlayer.OnPreparedListener {

    public final RingtonePreviewActivity activity;

    public RingtonePreparedListener(RingtonePreviewActivity ringtonePreviewActivity) {
        this.activity = ringtonePreviewActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        RingtonePreviewActivity activity = this.activity;
        // Uses the activity's mediaPlayer3 field rather than the player passed in, so that field
        // must already be set.
        MediaPlayer player = activity.mediaPlayer3;
        player.setOnCompletionListener(new RingtoneCompletionListener((RingtonePreviewActivity) activity));
    }
}
