/*
 * Runs one of five click actions, picked by the action code, on a target cast to the type that
 * code needs. Code 0 saves the beat machine's current pattern as a named preset. It needs at least
 * one active step and a non-blank name that no saved preset already uses, ignoring case and
 * surrounding spaces. It then appends the preset to the stored list, writes the list back as JSON
 * and closes the dialog. Other codes open the African drum pad audio selector, close the ringtone
 * dialog, start a storage permission check, or clear a LoopView's loop.
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.InstrumentPermissionListenerAlt;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.audio.AudioLibrary;
import app.audio.PermissionChecker;
import app.toast.ToastHolder;

public final class PresetActionClickListener implements View.OnClickListener {
    public final int action;

    public final KeyEvent.Callback target;

    public PresetActionClickListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        KeyEvent.Callback callback = this.target;
        switch (action) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) callback;
                int size = beatMachineActivity.getBeatSequence().getBeatPreset().size();
                // Only save when at least one step of the pattern is active
                int hasActiveStep = 0;
                for (int i = 0; i < size; i++) {
                    int rowSize = beatMachineActivity.getBeatSequence().getBeatPreset().get(i).size();
                    for (int j = 0; j < rowSize; j++) {
                        Object step = beatMachineActivity.getBeatSequence().getBeatPreset().get(i).get(j);
                        if (((Boolean) step).booleanValue()) {
                            hasActiveStep = 1;
                            break;
                        }
                    }
                }
                if (hasActiveStep != 0) {
                    Editable text = beatMachineActivity.getPresetNameInput().getText();
                    int nameEmpty = 0;
                    // A name made only of spaces trims to length 0, counts as empty and gets the
                    // Please Enter Name error.
                    int length = kotlin.text.StringsKt.trim(text).length();
                    if (length == 0) {
                        nameEmpty = 1;
                    }
                    if (nameEmpty == 0) {
                        // The saved presets are loaded once; the new name is checked against them,
                        // and the new entry is appended to this same list before it is written
                        // back.
                        ArrayList<BeatMachinePresetModel> beatPresetList = AudioLibrary.AudioHelper.loadBeatPresets(beatMachineActivity);
                        int presetCount = beatPresetList.size();
                        for (int i = 0; i < presetCount; i++) {
                            Editable enteredText = beatMachineActivity.getPresetNameInput().getText();
                            String enteredName = kotlin.text.StringsKt.trim(enteredText).toString();
                            String presetName = beatPresetList.get(i).getPresetName();
                            // Both sides are trimmed and compared ignoring case, so entering "
                            // Rock " clashes with a saved "rock" and the save stops with an error
                            // on the input.
                            if (kotlin.text.StringsKt.equals(enteredName, kotlin.text.StringsKt.trim(presetName).toString(), true)) {
                                beatMachineActivity.getPresetNameInput().setError("Name Already Exist.");
                                return;
                            }
                        }
                        // The stored name is the raw input text, untrimmed, while the duplicate
                        // check above used the trimmed form.
                        String newPresetName = beatMachineActivity.getPresetNameInput().getText().toString();
                        ArrayList<ArrayList<Boolean>> beatPreset = beatMachineActivity.getBeatSequence().getBeatPreset();
                        beatPresetList.add(new BeatMachinePresetModel(newPresetName, beatPreset));
                        // Replaces the courses key of the beatMachinePreset preferences with the
                        // whole list; mode 0 is Context.MODE_PRIVATE, and apply writes to disk in
                        // the background.
                        SharedPreferences.Editor edit = beatMachineActivity.getSharedPreferences("beatMachinePreset", 0).edit();
                        edit.putString("courses", new Gson().toJson(beatPresetList));
                        edit.apply();
                        Toast previousToast = ToastHolder.toast;
                        if (previousToast != null) {
                            try {
                                previousToast.cancel();
                            } catch (Exception e) {}
                        }
                        Toast makeText = Toast.makeText(beatMachineActivity, "Saved. Find it on patterns.", 0);
                        ToastHolder.toast = makeText;
                        makeText.show();
                        Dialog presetDialog = beatMachineActivity.presetDialog;
                        presetDialog.dismiss();
                        return;
                    }
                    beatMachineActivity.getPresetNameInput().setError("Please Enter Name.");
                    return;
                }
                // Reached when every step is false or the pattern has no rows; nothing is saved
                // and the dialog stays open.
                Toast lastToast = ToastHolder.toast;
                if (lastToast != null) {
                    try {
                        lastToast.cancel();
                    } catch (Exception e) {}
                }
                Toast makeText2 = Toast.makeText(beatMachineActivity, "There is nothing to save.", 0);
                ToastHolder.toast = makeText2;
                makeText2.show();
                return;
            case 1:
                DrumPadAfricanActivity drumPadAfricanActivity = (DrumPadAfricanActivity) callback;
                drumPadAfricanActivity.showAudioSelector(false);
                return;
            case 2:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) callback;
                Dialog setRingtoneDialog = ringtonePreviewActivity.setRingtoneDialog;
                setRingtoneDialog.dismiss();
                return;
            case 3:
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) callback;
                ArrayList permissions = new ArrayList();
                // SDK 33 and up (SDK_INT > 32) asks for READ_MEDIA_AUDIO; older versions ask for
                // the write and read external storage pair.
                if (Build.VERSION.SDK_INT > 32) {
                    permissions.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = selectInstrumentActivity.currentActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                InstrumentPermissionListenerAlt permissionListener = new InstrumentPermissionListenerAlt(selectInstrumentActivity);
                // The checker is kept on the activity, with InstrumentPermissionListenerAlt passed
                // in as its listener.
                selectInstrumentActivity.permissionHelper = new PermissionChecker(baseActivity, permissions, true, permissionListener);
                return;
            default:
                LoopView.clearLoop((LoopView) callback);
                return;
        }
    }
}
