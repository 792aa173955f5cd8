/*
 * One click listener shared by three screens, chosen by mode: 0 closes the ringtone maker's
 * prefix/postfix dialog, 1 opens this app's store page from the start screen, and any other value
 * toggles deck one's cues panel on the disk view. The target must be the type its mode casts to,
 * or the click throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import app.toast.ToastHolder;

public final class DialogOrShareClick implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DialogOrShareClick(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) this.target;
                Dialog dialog = ringtoneMakerActivity.prefixPostfixDialog;
                dialog.dismiss();
                return;
            case 1:
                Context context = (StartActivity) this.target;
                try {
                    // The store URL is built from the running package name, so it points at
                    // whatever application id the build carries.
                    String str = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // No app can handle the view intent: the shared toast is cancelled first so
                    // repeated taps replace one message instead of queuing several.
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        try {
                            toast.cancel();
                        } catch (Exception unused2) {
                        }
                    }
                    // Duration 0 is Toast.LENGTH_SHORT; the new toast is stored so the next
                    // message can cancel it.
                    Toast makeText = Toast.makeText(context, "Unable to find app", 0);
                    ToastHolder.toast = makeText;
                    makeText.show();
                    return;
                } catch (Exception unused3) {
                    // Any other launch failure is dropped without feedback.
                    return;
                }
            default:
                DiskView diskView = (DiskView) this.target;
                ImageView cuesButton = diskView.cuesButtonOne;
                // Flip the cue button first, then derive the option from its new state: selected
                // shows CUES, deselected falls back to NONE.
                cuesButton.setSelected(!cuesButton.isSelected());
                Options options = diskView.cuesButtonOne.isSelected() ? Options.CUES : Options.NONE;
                diskView.selectedOption = options;
                diskView.showOption(options, true);
                // The true passed here and to showOption goes with deck one's button; the loop
                // handler for loopButtonTwo passes false.
                diskView.clearButtonSelection(true);
                return;
        }
    }
}
