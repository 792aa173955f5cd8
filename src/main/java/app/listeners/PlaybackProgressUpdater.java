package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import g7.f_2;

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
        int unused = RingtonePreviewActivity.DEFAULT_FLAG;
        RingtonePreviewActivity a = activity;
        f_2.f("this$0", a);
        // With no player the texts and seek bar keep their current values, but the task still
        // reposts below.
        if (a.mediaPlayer3 != null) {
            Object tvStart = a.tvStart.getValue();
            f_2.e("<get-tvStart>(...)", tvStart);
            TextView startTv = (TextView) tvStart;
            boolean ready = AudioLibrary.shareReady;
            MediaPlayer mp3A = a.mediaPlayer3;
            f_2.c(mp3A);
            startTv.setText(AudioLibrary.audioHelper.formatDuration(mp3A.getCurrentPosition()));

            Object tvEnd = a.tvEnd.getValue();
            f_2.e("<get-tvEnd>(...)", tvEnd);
            TextView endTv = (TextView) tvEnd;
            MediaPlayer mp3B = a.mediaPlayer3;
            f_2.c(mp3B);
            endTv.setText(AudioLibrary.audioHelper.formatDuration(mp3B.getDuration()));

            // This block is skipped while the user drags, so the thumb isn't pulled back to the
            // playback position.
            if (!a.isSeeking) {
                v6.c_2 sbAudioLazy = a.sbAudio;
                Object sbAudio = sbAudioLazy.getValue();
                f_2.e("<get-sbAudio>(...)", sbAudio);
                ProgressBar seekBar = (SeekBar) sbAudio;
                MediaPlayer mp3C = a.mediaPlayer3;
                f_2.c(mp3C);
                // Max and progress are both in milliseconds. A 30000 ms clip at 15000 ms shows the
                // bar half full.
                seekBar.setMax(mp3C.getDuration());
                Object sbAudio2 = sbAudioLazy.getValue();
                f_2.e("<get-sbAudio>(...)", sbAudio2);
                ProgressBar seekBar2 = (SeekBar) sbAudio2;
                MediaPlayer mp3D = a.mediaPlayer3;
                f_2.c(mp3D);
                seekBar2.setProgress(mp3D.getCurrentPosition());
            }
        }
        Handler h = a.progressHandler;
        f_2.c(h);
        PlaybackProgressUpdater r = a.progressTask;
        f_2.c(r);
        // This reposts a.progressTask rather than this. Polling every 10 ms goes on until that
        // task is removed from progressHandler.
        h.postDelayed(r, 10L);
    }
}
