package app.listeners;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Toast;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import toast.ToastHolder;

/**
 * Runs after a save. It closes the saving dialog if there is one, shows "Saved", then shows an ad
 * before the preview.
 */
public final class SavedToastRunnable implements Runnable {
    public final KeyEvent.Callback activity;

    public SavedToastRunnable(RingtoneMakerActivity ringtoneMakerActivity) {
        this.activity = ringtoneMakerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) activity;
        g7.f_2.f("this$0", ringtoneMakerActivity);
        Dialog dialog = ringtoneMakerActivity.savingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any earlier toast is cancelled so "Saved" appears at once instead of waiting behind it.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception unused) {
            }
        }
        Toast makeText = Toast.makeText(ringtoneMakerActivity, "Saved", 0);
        g7.f_2.e("makeText(context, text, duration)", makeText);
        ToastHolder.toast = makeText;
        makeText.show();
        // RingtonePreviewLauncher is passed as the ad callback, so the preview follows the ad.
        AdManager.getInstance().showAdWithCallback(ringtoneMakerActivity, new RingtonePreviewLauncher(ringtoneMakerActivity));
    }
}
