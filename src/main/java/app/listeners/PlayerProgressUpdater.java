/*
 * Refreshes the player screen's elapsed and total time labels and its seek bar from mediaPlayer2.
 * It then reposts the activity's progressUpdater on progressHandler, forming a loop that runs
 * until that runnable is removed from the handler.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerProgressUpdater implements Runnable {
    public final PlayerActivity activity;

    public PlayerProgressUpdater(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        // With no player the UI is left as it is, but the loop still reposts below.
        if (playerActivity.mediaPlayer2 != null) {
            Object value = playerActivity.getStartTimeText();
            TextView textView = (TextView) value;
            MediaPlayer mediaPlayer = playerActivity.mediaPlayer2;
            textView.setText(AudioLibrary.AudioHelper.formatDuration(mediaPlayer.getCurrentPosition()));
            Object value2 = playerActivity.getEndTimeText();
            TextView textView2 = (TextView) value2;
            MediaPlayer mediaPlayer2 = playerActivity.mediaPlayer2;
            textView2.setText(AudioLibrary.AudioHelper.formatDuration(mediaPlayer2.getDuration()));
            // Leave the seek bar alone while the user is dragging it.
            if (!playerActivity.isUserSeeking) {
                Object value3 = playerActivity.getSeekBar();
                MediaPlayer mediaPlayer3 = playerActivity.mediaPlayer2;
                ((SeekBar) value3).setMax(mediaPlayer3.getDuration());
                Object value4 = playerActivity.getSeekBar();
                MediaPlayer mediaPlayer4 = playerActivity.mediaPlayer2;
                ((SeekBar) value4).setProgress(mediaPlayer4.getCurrentPosition());
            }
        }
        // Reschedule itself every 10 ms.
        Handler handler = playerActivity.progressHandler;
        // Posts the activity's field, not this instance; checkNotNull throws if that field has
        // been cleared.
        PlayerProgressUpdater updater = playerActivity.progressUpdater;
        Intrinsics.checkNotNull(updater);
        handler.postDelayed(updater, 10L);
    }
}
