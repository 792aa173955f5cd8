/*
 * Click listener for three screens chosen by mode: 0 builds a permission request for the beat
 * machine's recording, 1 pauses the jazz drum pad and shows an ad, and any other value toggles
 * deck two's loop panel. The target must be the type its mode casts to.
 */
package app.listeners;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.audio.PermissionChecker;
import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import java.util.ArrayList;

public final class PermissionOrLoopClick implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public PermissionOrLoopClick(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) this.target;
                ArrayList arrayList = new ArrayList();
                arrayList.add("android.permission.RECORD_AUDIO");
                // SDK_INT above 32 means API 33 or later, where READ_MEDIA_AUDIO replaces the two
                // storage permissions; so API 33 asks for two permissions in total and API 30 for
                // three.
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = beatMachineActivity.currentActivity;
                // Kotlin's null check: a null currentActivity throws NullPointerException naming
                // "context" before any checker is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                BeatMachineActivity.RecordToggleListener recordToggleListener = new BeatMachineActivity.RecordToggleListener(beatMachineActivity);
                // Building the PermissionChecker is the whole action; RecordToggleListener is
                // passed as its listener and the instance is kept in permissionHelper.
                beatMachineActivity.permissionHelper = new PermissionChecker(baseActivity, arrayList, true, recordToggleListener);
                return;
            case 1:
                DrumPadJazzActivity drumPadJazzActivity = (DrumPadJazzActivity) this.target;
                drumPadJazzActivity.pauseAndShowAd(true);
                return;
            default:
                DiskView diskView = (DiskView) this.target;
                ImageView loopButton = diskView.loopButtonTwo;
                // Mirrors the cues toggle on deck one: the button's new selected state picks LOOP
                // or NONE, and false addresses deck two in both calls below.
                loopButton.setSelected(!loopButton.isSelected());
                Options options = diskView.loopButtonTwo.isSelected() ? Options.LOOP : Options.NONE;
                diskView.selectedOption = options;
                diskView.showOption(options, false);
                diskView.clearButtonSelection(false);
                return;
        }
    }
}
