/*
 * Opens the system screen that lets this app modify system settings, then closes the dialog that
 * offered it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;

public final class WriteSettingsClickListener implements View.OnClickListener {

    public final RingtonePreviewActivity activity;

    public final Dialog dialog;

    public WriteSettingsClickListener(RingtonePreviewActivity ringtonePreviewActivity, Dialog dialog) {
        this.activity = ringtonePreviewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RingtonePreviewActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The "package:" URI points the settings screen at this app's own entry.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // 1001 is the request code the activity receives back when the settings screen returns.
        // The dialog is dismissed after the launch.
        activity.startActivityForResult(intent, 1001);
        dialog.dismiss();
    }
}
