/*
 * Dispatches a click to one of several screens or a LoopView, chosen by the integer action code
 * fixed at construction. onClick casts the stored target to the type that code expects and calls
 * one operation on it. Codes 0 to 4 go to the beat machine pattern, electric drum pad, drum pad
 * list, exit and ringtone maker screens. Any other value treats the target as a LoopView. The code
 * and target type must match; a mismatch fails with ClassCastException when the button is clicked,
 * not when the listener is built.
 */
package app.listeners;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.Activity.ExitActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

import app.audio.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActivityActionClickListener implements View.OnClickListener {

    public final int action;

    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold a screen or a LoopView.
     */
    public final KeyEvent.Callback target;

    public ActivityActionClickListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        KeyEvent.Callback obj = this.target;
        switch (action) {
            case 0:
                BeatMachinePatternActivity beatMachinePatternActivity = (BeatMachinePatternActivity) obj;
                // Clicks the preview's own play button, so playback goes through the same handler
                // as a direct tap.
                beatMachinePatternActivity.getBeatPresetPreview().playButton.performClick();
                return;
            case 1:
                DrumPadElectricActivity drumPadElectricActivity = (DrumPadElectricActivity) obj;
                // RECORD_AUDIO is always requested. On SDK 33 and above, audio reading needs
                // READ_MEDIA_AUDIO. Below that, the external storage read and write pair is used.
                ArrayList permissionList = new ArrayList();
                permissionList.add("android.permission.RECORD_AUDIO");
                if (Build.VERSION.SDK_INT > 32) {
                    permissionList.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
                    permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = drumPadElectricActivity.currentActivity;
                // Throws at once if the activity's context field is null, before any checker is
                // created.
                Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                DrumPadElectricActivity.RecordToggleListener callback = new DrumPadElectricActivity.RecordToggleListener(drumPadElectricActivity);
                // The checker is kept on the activity and reports its outcome to a
                // RecordToggleListener bound to that activity.
                drumPadElectricActivity.permissionHelper = new PermissionChecker(baseActivity, permissionList, true, callback);
                return;
            case 2:
                DrumPadListActivity drumPadListActivity = (DrumPadListActivity) obj;
                // Goes through the list screen's permission helper rather than starting the basic
                // drum pad directly.
                drumPadListActivity.requestPermissionAndOpen(DrumPadBasicActivity.class);
                return;
            case 3:
                ExitActivity exitActivity = (ExitActivity) obj;
                exitActivity.finish();
                return;
            case 4:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) obj;
                // The toolbar listener calls showPrefixPostfixDialog(false) on the same activity, so the flag
                // tells the two buttons apart.
                ringtoneMakerActivity.showPrefixPostfixDialog(true);
                return;
            default:
                // Reached for every code outside 0 to 4, negative values included.
                LoopView.toggleLoop8((LoopView) obj);
                return;
        }
    }
}
