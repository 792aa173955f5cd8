/*
 * Sends one click to one of five unrelated hosts. The actionId given at construction also fixes
 * what type target must be, and a mismatched pair throws ClassCastException on the first click.
 * Ids 0 to 3 switch the beat machine to mix mode, request recording and audio permissions for the
 * jazz pad, go back from the tabla screen, and toggle the cues panel of a DiskView. Any other id
 * clears a text field held by the target.
 */
package app.listeners;

import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import app.audio.PermissionChecker;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity.PermissionListener;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.Enum.ViewMode;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import java.util.ArrayList;

public final class ModeClickDispatcher implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ModeClickDispatcher(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                BeatMachineActivity activity = (BeatMachineActivity) this.target;
                activity.viewMode = ViewMode.MIX;
                activity.updateViewMode();
                return;
            }
            case 1: {
                DrumPadJazzActivity activity = (DrumPadJazzActivity) this.target;
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.RECORD_AUDIO");
                // SDK_INT above 32 means Android 13 (API 33) or later, where audio files are read
                // through READ_MEDIA_AUDIO. Older versions ask for the storage read/write pair
                // instead, and RECORD_AUDIO is requested in both branches.
                if (Build.VERSION.SDK_INT > 32) {
                    permissions.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // The checker is kept in the activity's permissionHelper field, and its
                // PermissionListener is bound to that same activity.
                activity.permissionHelper = new PermissionChecker(activity.currentActivity, permissions, true, new PermissionListener(activity));
                return;
            }
            case 2: {
                ComponentActivity activity = (TablaActivity) this.target;
                activity.onBackPressed();
                return;
            }
            case 3: {
                DiskView diskView = (DiskView) this.target;
                ImageView cuesButton = diskView.cuesButtonTwo;
                // The button's own selected state is the toggle: after flipping, selected maps to
                // CUES and unselected to NONE. The option is both stored in selectedOption and
                // passed to showOption.
                cuesButton.setSelected(!cuesButton.isSelected());
                Options options;
                if (diskView.cuesButtonTwo.isSelected()) {
                    options = Options.CUES;
                } else {
                    options = Options.NONE;
                }
                diskView.selectedOption = options;
                diskView.showOption(options, false);
                diskView.clearButtonSelection(false);
                return;
            }
            default: {
                com.google.android.material.textfield.f_2 delegate = (com.google.android.material.textfield.f_2) this.target;
                EditText editText = delegate.e;
                // With no EditText, nothing is cleared and the follow-up call is skipped. A null
                // Editable skips only the clear.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
        }
    }
}
