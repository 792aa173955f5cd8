/*
 * One click listener class serves five activities and a CuesView, and picks its action by
 * actionId; each case casts the target to the type its id expects. The cases show an ad before an
 * ActionCallback, or build a PermissionChecker with a screen-specific listener. Others flip the
 * drum pads' A/B point icons, open a DeleteDialog with a screen-specific presenter, or toggle cue
 * clearing mode.
 */
package app.listeners;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.RecordPermissionListener;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.InstrumentPermissionListener;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.CuesView;

import java.util.ArrayList;

import app.audio.PermissionChecker;
import app.dialogs.AdManager;
import app.dialogs.DeleteDialog;

public final class PatternsOrCueClearClick implements View.OnClickListener {
    public final int actionId;
    /**
     * Typed as KeyEvent.Callback, an interface both Activity and View implement, so one field can
     * hold either an activity or the CuesView.
     */
    public final KeyEvent.Callback target;

    public PatternsOrCueClearClick(KeyEvent.Callback callback, int actionId) {
        this.actionId = actionId;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        KeyEvent.Callback callback = this.target;
        // The action id tells which screen or view created this listener
        switch (actionId) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) callback;
                // ActionCallback gets 0 and this activity and is handed to the ad flow.
                AdManager.getInstance().showAdWithCallback(beatMachineActivity, new ActionCallback(0, beatMachineActivity));
                return;
            case 1:
                DrumPadAfricanActivity drumPadAfricanActivity = (DrumPadAfricanActivity) callback;
                ArrayList arrayList = new ArrayList();
                // This screen asks for RECORD_AUDIO on every API level. The storage entries below
                // depend on the level.
                arrayList.add("android.permission.RECORD_AUDIO");
                // API 33 and up use READ_MEDIA_AUDIO in place of the external storage pair.
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = drumPadAfricanActivity.currentActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                // The checker gets the list and a RecordPermissionListener bound to this activity,
                // and is kept in permissionHelper.
                drumPadAfricanActivity.permissionHelper = new PermissionChecker(baseActivity, arrayList, true, new RecordPermissionListener(drumPadAfricanActivity));
                return;
            case 2:
                DrumPadsActivity drumPadsActivity = (DrumPadsActivity) callback;
                // Select point B and clear point A. This is the reverse of case 3 in
                // SavePresetOrFillClick.
                drumPadsActivity.getPointA().setSelected(false);
                Object value = drumPadsActivity.getPointB();
                ((ImageView) value).setSelected(true);
                drumPadsActivity.animateBeatLayouts(true);
                return;
            case 3:
                PlayerActivity playerActivity = (PlayerActivity) callback;
                BaseActivity baseActivity2 = playerActivity.currentActivity;
                // The dialog itself is not stored. Only its presenter field is set, to a
                // DeleteSongListener bound to this player screen.
                new DeleteDialog(baseActivity2).presenter = new PlayerActivity.DeleteSongListener(playerActivity);
                return;
            case 4:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) callback;
                BaseActivity baseActivity3 = ringtonePreviewActivity.currentActivity;
                // Same pattern as case 3, with the ringtone preview's DeleteConfirmListener as the
                // presenter.
                new DeleteDialog(baseActivity3).presenter = new RingtonePreviewActivity.DeleteConfirmListener(ringtonePreviewActivity);
                return;
            case 5:
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) callback;
                ArrayList arrayList2 = new ArrayList();
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList2.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList2.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    arrayList2.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity4 = selectInstrumentActivity.currentActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity4, "context");
                // Same permission flow as case 1 but without RECORD_AUDIO. The checker gets an
                // InstrumentPermissionListener for this activity.
                selectInstrumentActivity.permissionHelper = new PermissionChecker(baseActivity4, arrayList2, true, new InstrumentPermissionListener(selectInstrumentActivity));
                return;
            default:
                CuesView cuesView = (CuesView) callback;
                // Toggles the cue clearing mode
                if (cuesView.clearLayout.isSelected()) {
                    cuesView.clearText.setText("Clear");
                    cuesView.clearLayout.setSelected(false);
                    cuesView.updateClearVisibility();
                    cuesView.hasSelectedCue();
                    return;
                }
                // Entering clearing mode happens only when hasSelectedCue returns true; otherwise
                // the click does nothing.
                if (cuesView.hasSelectedCue()) {
                    cuesView.clearText.setText("Done");
                    cuesView.clearLayout.setSelected(true);
                    cuesView.updateClearVisibility();
                    return;
                }
                return;
        }
    }
}
