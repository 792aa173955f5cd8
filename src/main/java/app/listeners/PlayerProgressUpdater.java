package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import g7.f_2;
import v6.c_2;

/**
 * Refreshes the time labels and seek bar from mediaPlayer2, then posts itself again on
 * progressHandler.
 */
public final class PlayerProgressUpdater implements Runnable {
    public final PlayerActivity activity;

    public PlayerProgressUpdater(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        int i = PlayerActivity.DEFAULT_STATE;
        PlayerActivity playerActivity = this.activity;
        f_2.f("this$0", playerActivity);
        // With no player the views are left as they are, but the loop keeps rescheduling.
        if (playerActivity.mediaPlayer2 != null) {
            Object value = playerActivity.startTimeText.getValue();
            f_2.e("<get-tvStart>(...)", value);
            TextView textView = (TextView) value;
            boolean audioLibrary = AudioLibrary.sharedInstance;
            MediaPlayer mediaPlayer = playerActivity.mediaPlayer2;
            f_2.c(mediaPlayer);
            textView.setText(AudioLibrary.AudioHelper.formatDuration(mediaPlayer.getCurrentPosition()));
            Object value2 = playerActivity.endTimeText.getValue();
            f_2.e("<get-tvEnd>(...)", value2);
            TextView textView2 = (TextView) value2;
            MediaPlayer mediaPlayer2 = playerActivity.mediaPlayer2;
            f_2.c(mediaPlayer2);
            textView2.setText(AudioLibrary.AudioHelper.formatDuration(mediaPlayer2.getDuration()));
            // Leave the seek bar alone while the user is dragging it.
            if (!playerActivity.isUserSeeking) {
                c_2 lazy = playerActivity.seekBar;
                Object value3 = lazy.getValue();
                f_2.e("<get-sbAudio>(...)", value3);
                MediaPlayer mediaPlayer3 = playerActivity.mediaPlayer2;
                f_2.c(mediaPlayer3);
                ((SeekBar) value3).setMax(mediaPlayer3.getDuration());
                Object value4 = lazy.getValue();
                f_2.e("<get-sbAudio>(...)", value4);
                MediaPlayer mediaPlayer4 = playerActivity.mediaPlayer2;
                f_2.c(mediaPlayer4);
                ((SeekBar) value4).setProgress(mediaPlayer4.getCurrentPosition());
            }
        }
        // Reschedule itself every 10 ms.
        Handler handler = playerActivity.progressHandler;
        f_2.c(handler);
        // This reposts the progressUpdater field rather than this object. Both that field and
        // progressHandler must be non-null here.
        PlayerProgressUpdater updater = playerActivity.progressUpdater;
        f_2.c(updater);
        handler.postDelayed(updater, 10L);
    }
}
