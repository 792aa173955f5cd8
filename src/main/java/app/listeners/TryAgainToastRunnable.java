/*
 * Reports a failure in the ringtone maker: it closes the progress dialog if one exists and shows a
 * short "Try Again Later." toast. Only one toast is kept in the static ToastHolder, so a previous
 * one is cancelled before the new one is stored and shown.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.Toast;

import app.toast.ToastHolder;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;

public final class TryAgainToastRunnable implements Runnable {
    public final RingtoneMakerActivity activity;

    public TryAgainToastRunnable(RingtoneMakerActivity ringtoneMakerActivity) {
        this.activity = ringtoneMakerActivity;
    }

    @Override
    public final void run() {
        RingtoneMakerActivity activity = this.activity;
        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast previousToast = ToastHolder.toast;
        if (previousToast != null) {
            try {
                // Any failure while cancelling the old toast is ignored, so the new toast is still
                // shown.
                previousToast.cancel();
            } catch (Exception e) {
                // ignored
            }
        }
        Toast toast = Toast.makeText(activity, "Try Again Later.", Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        toast.show();
    }
}
