/*
 * One click listener class serves six screens and picks its action by actionId. Each case casts
 * the stored BaseActivity to the type its id expects, so an id paired with the wrong activity
 * throws ClassCastException. Some cases go through an ad or a permission check first. Others act
 * on the activity directly: they toggle playback, pick audio or flip the on/off icon.
 */
package app.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import java.util.ArrayList;

import app.audio.PermissionChecker;
import app.dialogs.AdManager;

public final class MainActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0 to 5 falls to the Tabla branch.
     */
    public final int actionId;
    public final BaseActivity activity;

    public MainActionClickListener(BaseActivity baseActivity, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        BaseActivity baseActivity = this.activity;
        // The action id tells which screen created this listener
        switch (actionId) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) baseActivity;
                // ScreenLauncher gets 0 here and 2 in case 5, so one launcher class serves both
                // screens.
                AdManager.getInstance().showAdWithCallback(beatMachineActivity, new ScreenLauncher(0, beatMachineActivity));
                return;
            case 1:
                DrumPadAfricanActivity drumPadAfricanActivity = (DrumPadAfricanActivity) baseActivity;
                // Passes the inverse of the icon's current selected state: a selected icon asks
                // for a stop, an unselected one asks for play.
                drumPadAfricanActivity.setPlaying(!drumPadAfricanActivity.getIvPlayPause().isSelected());
                return;
            case 2:
                DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity) baseActivity;
                drumPadConcertActivity.pickAudioFile(false);
                return;
            case 3:
                DrumPadsActivity drumPadsActivity = (DrumPadsActivity) baseActivity;
                ImageView imageView2 = drumPadsActivity.getOnOffView();
                // Both reads are the same onOffView field, which must be set; its selected state
                // is inverted.
                View view2 = drumPadsActivity.getOnOffView();
                imageView2.setSelected(!view2.isSelected());
                // updatePadEnabled runs after the flip so it sees the new state.
                drumPadsActivity.updatePadEnabled();
                return;
            case 4:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) baseActivity;
                // Setting an alarm tone needs the write-settings permission
                if (Settings.System.canWrite(ringtonePreviewActivity.currentActivity)) {
                    // 4 is the value of RingtoneManager.TYPE_ALARM. It is passed together with the
                    // "Alarm" label.
                    ringtonePreviewActivity.showSetRingtoneDialog(4, "Alarm");
                    return;
                } else {
                    ringtonePreviewActivity.showPermissionDialog();
                    return;
                }
            case 5:
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) baseActivity;
                AdManager.getInstance().showAdWithCallback(selectInstrumentActivity, new ScreenLauncher(2, selectInstrumentActivity));
                return;
            default:
                TablaActivity tablaActivity = (TablaActivity) baseActivity;
                ArrayList arrayList = new ArrayList();
                // API levels above 32 (Android 13 and later) use the READ_MEDIA_AUDIO permission.
                // Older levels ask for the external storage read and write pair.
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity2 = tablaActivity.currentActivity;
                // Throws if currentActivity is null, before any checker is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity2, "context");
                // Building the checker is the whole action here. It is kept in permissionHelper
                // and given a ConsentListener bound to this activity.
                tablaActivity.permissionHelper = new PermissionChecker(baseActivity2, arrayList, true, new TablaActivity.ConsentListener(tablaActivity));
                return;
        }
    }
}
