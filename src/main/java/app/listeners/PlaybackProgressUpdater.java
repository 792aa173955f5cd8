/*
 * Runs as a self-rescheduling poll on the activity's progressHandler. On each run it copies the
 * player's position and duration into the two time labels and, unless the user is seeking, into
 * the seek bar. It then queues the activity's progressTask again.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the start / end time texts and the audio seek bar from the
 * current {@link MediaPlayer} position, then reposts itself after 10 ms
 * to keep polling.
 */
public final class PlaybackProgressUpdater implements Runnable {

    private final RingtonePreviewActivity activity;

    public PlaybackProgressUpdater(RingtonePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RingtonePreviewActivity a = activity;
        // With no player, the labels and the bar are left untouched but the task still reposts, so
        // polling continues until a later run finds a player.
        if (a.mediaPlayer3 != null) {
            Object tvStart = a.getStartTimeView();
            TextView startTv = (TextView) tvStart;
            MediaPlayer mp3A = a.mediaPlayer3;
            startTv.setText(AudioLibrary.AudioHelper.formatDuration(mp3A.getCurrentPosition()));

            Object tvEnd = a.getEndTimeView();
            TextView endTv = (TextView) tvEnd;
            MediaPlayer mp3B = a.mediaPlayer3;
            endTv.setText(AudioLibrary.AudioHelper.formatDuration(mp3B.getDuration()));

            // While isSeeking is true only the time labels change, so the bar's progress is not
            // overwritten.
            if (!a.isSeeking) {
                Object sbAudio = a.getSeekBar();
                ProgressBar seekBar = (SeekBar) sbAudio;
                MediaPlayer mp3C = a.mediaPlayer3;
                // The max is set before the progress so that the position falls within range. For
                // example, a duration of 30000 ms and a position of 12000 ms put the bar at 40%.
                seekBar.setMax(mp3C.getDuration());
                Object sbAudio2 = a.getSeekBar();
                ProgressBar seekBar2 = (SeekBar) sbAudio2;
                MediaPlayer mp3D = a.mediaPlayer3;
                seekBar2.setProgress(mp3D.getCurrentPosition());
            }
        }
        Handler h = a.progressHandler;
        // This reposts the activity's progressTask, not necessarily this instance. checkNotNull
        // throws if progressTask is null.
        PlaybackProgressUpdater r = a.progressTask;
        Intrinsics.checkNotNull(r);
        // A 10 ms delay gives roughly a hundred updates a second while the loop runs.
        h.postDelayed(r, 10L);
    }
}
