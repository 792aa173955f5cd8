/*
 * Self-rescheduling tick for the DJ mixer, posted to the activity's handler with a 10 ms delay.
 * Each run refreshes both decks' waveform progress and elapsed-time text from their players, steps
 * any pending tempo slider toward its centre of 50, lets both decks' loops wrap, and finally
 * reposts activity.progressRunnable. The loop continues only while a run reaches that final
 * postDelayed; an exception earlier in run ends it.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import com.torderex.virtualdjmixer.View.DjMixerView.HeaderView;

public final class ProgressUpdater implements Runnable {
    public final DjMixerActivity activity;

    public ProgressUpdater(DjMixerActivity djMixerActivity) {
        this.activity = djMixerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DjMixerActivity activity = this.activity;
        HeaderView headerView = activity.getHeaderView();
        MediaPlayer mediaPlayer = headerView.playerOne;
        // Wave and time text move only while the deck has a player and its draggingOne flag is
        // false.
        if (mediaPlayer != null && !headerView.draggingOne) {
            // Max is reset from getDuration on every tick, so a newly loaded track's length takes
            // effect without extra wiring.
            headerView.waveOne.setMaxProgress(mediaPlayer.getDuration());
            headerView.waveOne.setProgress(headerView.playerOne.getCurrentPosition());
            headerView.durationOneView.setText(AudioLibrary.AudioHelper.formatDuration(headerView.playerOne.getCurrentPosition()));
        }
        MediaPlayer mediaPlayer2 = headerView.playerTwo;
        if (mediaPlayer2 != null && !headerView.draggingTwo) {
            headerView.waveTwo.setMaxProgress(mediaPlayer2.getDuration());
            headerView.waveTwo.setProgress(headerView.playerTwo.getCurrentPosition());
            headerView.durationTwoView.setText(AudioLibrary.AudioHelper.formatDuration(headerView.playerTwo.getCurrentPosition()));
        }
        DiskView diskView = activity.getDiskView();
        // Ease the first tempo slider back to its centre, then re-apply the player
        if (diskView.syncPitchOnePending) {
            // A pitchDragOne of 0 marks a glide not yet started; seeding it from the slider lets
            // quarter steps build up in the float, since the slider holds only ints.
            if (diskView.pitchDragOne == 0.0f) {
                diskView.pitchDragOne = diskView.pitchTempoOne.getProgress();
            }
            if (diskView.pitchTempoOne.getProgress() > 50) {
                // Casting truncates: from 60 the first tick gives 59.75 and sets 59, then the
                // slider drops one unit every four ticks, reaching 50 at tick 37 (50.75) so tick
                // 38 ends the glide.
                float f = diskView.pitchDragOne - 0.25f;
                diskView.pitchDragOne = f;
                diskView.pitchTempoOne.setProgress((int) f);
            } else if (diskView.pitchTempoOne.getProgress() < 50) {
                // Upward, truncation holds the slider back: from 40, 40.25 still sets 40, so 50 is
                // reached at tick 40 (50.0) and tick 41 ends the glide.
                float f2 = diskView.pitchDragOne + 0.25f;
                diskView.pitchDragOne = f2;
                diskView.pitchTempoOne.setProgress((int) f2);
            } else {
                // Exactly 50: clear the flag and the accumulator so a later glide reseeds, pin the
                // slider, then call playbackController.applyTo on deck one's player, with true for
                // deck one.
                diskView.syncPitchOnePending = false;
                diskView.pitchDragOne = 0.0f;
                diskView.pitchTempoOne.setProgress(50);
                MediaPlayer mediaPlayer3 = diskView.playerOne;
                if (mediaPlayer3 != null) {
                    diskView.playbackController.applyTo(mediaPlayer3, true);
                }
            }
        }
        // Same glide for deck two, which passes false to applyTo.
        if (diskView.syncPitchTwoPending) {
            if (diskView.pitchDragTwo == 0.0f) {
                diskView.pitchDragTwo = diskView.pitchTempoTwo.getProgress();
            }
            if (diskView.pitchTempoTwo.getProgress() > 50) {
                float f3 = diskView.pitchDragTwo - 0.25f;
                diskView.pitchDragTwo = f3;
                diskView.pitchTempoTwo.setProgress((int) f3);
            } else if (diskView.pitchTempoTwo.getProgress() < 50) {
                float f4 = diskView.pitchDragTwo + 0.25f;
                diskView.pitchDragTwo = f4;
                diskView.pitchTempoTwo.setProgress((int) f4);
            } else {
                diskView.syncPitchTwoPending = false;
                diskView.pitchDragTwo = 0.0f;
                diskView.pitchTempoTwo.setProgress(50);
                MediaPlayer mediaPlayer4 = diskView.playerTwo;
                if (mediaPlayer4 != null) {
                    diskView.playbackController.applyTo(mediaPlayer4, false);
                }
            }
        }
        // Both loops wrap on every tick, whatever the pending flags.
        diskView.loopOne.wrapLoop();
        diskView.loopTwo.wrapLoop();
        Handler handler = activity.handler;
        ProgressUpdater runnable = activity.progressRunnable;
        // progressRunnable must be set before the first post, or checkNotNull throws and the loop
        // stops.
        kotlin.jvm.internal.Intrinsics.checkNotNull(runnable);
        // postDelayed runs the next tick no sooner than 10 ms from now, on the handler's thread.
        handler.postDelayed(runnable, 10L);
    }
}
