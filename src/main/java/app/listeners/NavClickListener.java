/*
 * Handles three navigation clicks picked by the action code. Code 0 pauses the drum pad screen and
 * shows an ad. Code 1 opens the privacy link from the app details in Chrome, retrying with any
 * browser if Chrome is absent, and shows an Unable to open toast when there is no usable link or a
 * step throws. Other codes toggle the first loop button on a DiskView and switch its option
 * between LOOP and NONE. Toasts go through ToastHolder, so each new one cancels the last.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import app.toast.ToastHolder;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public NavClickListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Starts at 1 and drops to 0 only when the trimmed privacy link has at least one
        // character; a null, empty or whitespace-only link falls through to the toast.
        int isBlank = 1;
        KeyEvent.Callback callback = this.target;
        switch (action) {
            case 0:
                DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) callback;
                drumPadLudwingsActivity.pauseAndShowAd(false);
                return;
            case 1:
                StartActivity startActivity = (StartActivity) callback;
                try {
                    if (MyDjApp.getAppDetails() != null) {
                        if (MyDjApp.getAppDetails().getPrivacy() != null) {
                            String privacy = MyDjApp.getAppDetails().getPrivacy();
                            if (kotlin.text.StringsKt.trim(privacy).toString().length() != 0) {
                                isBlank = 0;
                            }
                            if (isBlank == 0) {
                                Uri parse = Uri.parse(MyDjApp.getAppDetails().getPrivacy());
                                Intent intent = new Intent("android.intent.action.VIEW", parse);
                                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), so the
                                // browser opens in its own task.
                                intent.addFlags(268435456);
                                intent.setPackage("com.android.chrome");
                                try {
                                    startActivity.startActivity(intent);
                                    return;
                                } catch (ActivityNotFoundException e) {
                                    // Chrome is missing, let any browser handle the link
                                    intent.setPackage(null);
                                    startActivity.startActivity(intent);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when app details or the link is missing or blank; the earlier toast
                    // is cancelled so messages replace each other instead of queuing.
                    Toast previousToast = ToastHolder.toast;
                    if (previousToast != null) {
                        try {
                            previousToast.cancel();
                        } catch (Exception e) {}
                    }
                    Toast makeText = Toast.makeText(startActivity, "Unable to open", 0);
                    ToastHolder.toast = makeText;
                    makeText.show();
                    return;
                } catch (Exception e2) {
                    Toast lastToast = ToastHolder.toast;
                    if (lastToast != null) {
                        try {
                            lastToast.cancel();
                        } catch (Exception e3) {}
                    }
                    Toast makeText2 = Toast.makeText(startActivity, "Unable to open", 0);
                    ToastHolder.toast = makeText2;
                    makeText2.show();
                    return;
                }
            default:
                DiskView diskView = (DiskView) callback;
                ImageView imageView = diskView.loopButtonOne;
                imageView.setSelected(!imageView.isSelected());
                // Uses the state after the flip: a now-selected button picks LOOP, a deselected
                // one picks NONE, and the same option is stored and shown.
                Options options = diskView.loopButtonOne.isSelected() ? Options.LOOP : Options.NONE;
                diskView.selectedOption = options;
                diskView.showOption(options, true);
                diskView.clearButtonSelection(true);
                return;
        }
    }
}
