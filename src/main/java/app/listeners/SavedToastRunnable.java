/*
 * Finishes a ringtone-maker save: dismisses the progress dialog, has MediaScanner pick up
 * outputFile, shows a short "Saved" toast, then runs an ad whose callback,
 * RingtonePreviewLauncher, continues the flow.
 */
package app.listeners;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Toast;

import app.audio.MediaScanner;
import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import app.toast.ToastHolder;

public final class SavedToastRunnable implements Runnable {
    public final KeyEvent.Callback activity;

    public SavedToastRunnable(RingtoneMakerActivity ringtoneMakerActivity) {
        this.activity = ringtoneMakerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) activity;
        Dialog dialog = ringtoneMakerActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The speech file is written now, so it can be scanned.
        new MediaScanner(ringtoneMakerActivity.currentActivity, ringtoneMakerActivity.outputFile);
        // Cancelling the shared ToastHolder toast first keeps the new message from queuing behind
        // an older one; cancel failures are ignored.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception unused) {
            }
        }
        Toast makeText = Toast.makeText(ringtoneMakerActivity, "Saved", 0);
        ToastHolder.toast = makeText;
        makeText.show();
        // The ad step comes last, after the dialog is gone and the save has been announced.
        AdManager.getInstance().showAdWithCallback(ringtoneMakerActivity, new RingtonePreviewLauncher(ringtoneMakerActivity));
    }
}
