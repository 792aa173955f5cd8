/*
 * Click listener for two screens, chosen by mode: 0 opens the system share sheet with this app's
 * store link from the start screen, and any other value toggles deck one's EQ panel. The target
 * must be the type its mode casts to.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

public final class ShareOrEqClick implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public ShareOrEqClick(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                StartActivity startActivity = (StartActivity) this.target;
                long currentTimeMillis = System.currentTimeMillis();
                // A tap counts only if at least delayMillis has passed since startTime; with
                // delayMillis of 1000, taps at t and t+400 ms open one share sheet, and a third at
                // t+1200 opens another.
                if (currentTimeMillis - startActivity.startTime >= startActivity.delayMillis) {
                    // startTime moves before the launch, so a failed launch still starts a new
                    // wait.
                    startActivity.startTime = currentTimeMillis;
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", "share app");
                        intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + startActivity.getPackageName());
                        // createChooser shows the picker even when a default share app is set; any
                        // launch failure is swallowed.
                        startActivity.startActivity(Intent.createChooser(intent, "choose one"));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            default:
                DiskView diskView = (DiskView) this.target;
                ImageView eqButton = diskView.eqButtonOne;
                eqButton.setSelected(!eqButton.isSelected());
                // Same toggle pattern as cues: the new selected state picks EQ or NONE, and true
                // addresses deck one.
                Options options = diskView.eqButtonOne.isSelected() ? Options.EQ : Options.NONE;
                diskView.selectedOption = options;
                diskView.showOption(options, true);
                diskView.clearButtonSelection(true);
                return;
        }
    }
}
