/*
 * Handles close and back buttons for several screens, choosing the behavior by the action code and
 * casting the stored target to the type that code expects. Codes 0 to 3 toggle drum pad playback,
 * close the ringtone maker's language dialog, go back from the audio picker, or close the splash
 * no-internet dialog and end the task. Any other code treats the target as a Dialog and dismisses
 * it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Activity.SplashActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    public CloseClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) target;
                // Passes the opposite of the play/pause button's selected state, so each click
                // flips playback.
                drumPadLudwingsActivity.setPlaying(!drumPadLudwingsActivity.playPauseView().isSelected());
                return;
            case 1:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) target;
                android.app.Dialog dialog = ringtoneMakerActivity.languageDialog;
                dialog.dismiss();
                return;
            case 2:
                SelectAudioActivity selectAudioActivity = (SelectAudioActivity) target;
                selectAudioActivity.onBackPressed();
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) target;
                Dialog noInternetDialog = splashActivity.noInternetDialog;
                if (noInternetDialog != null) {
                    noInternetDialog.dismiss();
                }
                // Runs whether or not the dialog existed; finishAffinity finishes this activity
                // and the ones below it in the task.
                splashActivity.finishAffinity();
                return;
            default:
                Dialog ownerDialog = (Dialog) target;
                ownerDialog.dismiss();
                return;
        }
    }
}
