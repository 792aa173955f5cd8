/*
 * Handles clicks for three kinds of screen, chosen by the action code given with the screen at
 * construction. Code 0 opens the audio picker on a basic drum pad. Code 1 restarts playback on the
 * Ludwings pad. Every other code runs the splash screen's retry. The retry is debounced, stops the
 * shared static countdown, then either restarts loading when the network is up or shows a single
 * replacing toast.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.SplashActivity;
import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.IntervalTimer;
import app.toast.ToastHolder;

public final class BaseActionClickListener implements View.OnClickListener {

    public final int action;

    /**
     * Held as the common BaseActivity and cast per branch, so the code passed with it must match
     * its concrete class.
     */
    public final BaseActivity activity;

    public BaseActionClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseActivity obj = this.activity;
        switch (action) {
            case 0:
                DrumPadBasicActivity drumPadBasicActivity = (DrumPadBasicActivity) obj;
                drumPadBasicActivity.pickAudioFile(false);
                return;
            case 1:
                DrumPadLudwingsActivity ludwingsActivity = (DrumPadLudwingsActivity) obj;
                MediaPlayer mediaPlayer = ludwingsActivity.mediaPlayer;
                // The player may not exist yet; the seek is then skipped, but the playing state is
                // still set.
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                }
                ludwingsActivity.setPlaying(true);
                return;
            default:
                SplashActivity activity = (SplashActivity) obj;
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce: a click is ignored if it comes within delayMillis of the last accepted
                // one. With startTime 1000 and delayMillis 500, a click at 1300 is dropped (300 <
                // 500). A click at 1600 is accepted and moves startTime to 1600.
                if (currentTimeMillis - activity.startTime < activity.delayMillis) {
                    return;
                }
                activity.startTime = currentTimeMillis;
                // Stops the static countdown before retrying so two timers do not run at once. Any
                // exception is swallowed so the retry still goes ahead.
                try {
                    IntervalTimer countDownTimer = SplashActivity.countdown;
                    if (countDownTimer != null) {
                        countDownTimer.pause();
                        IntervalTimer countDownTimer2 = SplashActivity.countdown;
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                    }
                } catch (Exception unused) {

                }
                // Clears the launch-ads flag, then dismisses the dialog, fetches app details and
                // starts a fresh countdown, in that order.
                if (activity.isNetworkAvailable()) {
                    MyDjApp.launchAdsOnStart = false;
                    activity.dismissDialog();
                    activity.fetchAppDetails();
                    activity.startCountdown();
                    return;
                }
                // Cancels the toast kept in ToastHolder so repeated offline taps replace the
                // message instead of queuing several.
                Toast previousToast = ToastHolder.toast;
                if (previousToast != null) {
                    try {
                        previousToast.cancel();
                    } catch (Exception unused) {
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT. The new toast is stored so the next tap
                // can cancel it.
                Toast toast = Toast.makeText(activity, "Check your internet connection!", 0);
                ToastHolder.toast = toast;
                toast.show();
                return;
        }
    }
}
