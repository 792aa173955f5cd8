/*
 * Routes a click by action code to one of several targets. The beat machine pattern screen returns
 * its selected preset as a result. The basic drum pad goes back, and the electric drum pad toggles
 * playback. The creations screen asks for missing permissions, the ringtone maker opens its
 * dialog, and a Dialog is dismissed. Any other code switches a LoopView's 4-step loop. Code and
 * target type must match, or the cast throws on click.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PatternLoadOrLoopClick implements View.OnClickListener {

    public final int action;

    public final KeyEvent.Callback target;

    public PatternLoadOrLoopClick(KeyEvent.Callback callback, int i) {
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
                // selectedIndex must be a valid index into presetModels; otherwise list.get
                // throws.
                ArrayList list = beatMachinePatternActivity.presetModels;
                BeatMachinePatternActivity.PresetListAdapter presetListAdapter = beatMachinePatternActivity.presetListAdapter;
                if (presetListAdapter != null) {
                    int selectedPosition = presetListAdapter.selectedIndex;
                    Object preset = list.get(selectedPosition);
                    Intrinsics.checkNotNullExpressionValue(preset, "presetList[presetListAdapter.selectedMyPosition]");
                    Gson gson = new Gson();
                    // The preset goes back as a Gson JSON string under "beatMachinePresetModel".
                    // -1 is RESULT_OK, and finish returns it to the caller.
                    String str = gson.toJson((BeatMachinePresetModel) preset);
                    Intent intent = new Intent().putExtra("beatMachinePresetModel", str);
                    beatMachinePatternActivity.setResult(-1, intent);
                    beatMachinePatternActivity.finish();
                    return;
                }
                // Reached only when the adapter was never set; it throws instead of returning a
                // result.
                Intrinsics.throwUninitializedPropertyAccessException("presetListAdapter");
                throw null;
            case 1:
                final DrumPadBasicActivity drumPadBasicActivity = (DrumPadBasicActivity) obj;
                // Runs the same path as the system back button.
                drumPadBasicActivity.onBackPressed();
                return;
            case 2:
                DrumPadElectricActivity drumPadElectricActivity = (DrumPadElectricActivity) obj;
                // A selected icon means playing, so passing its negation flips the state.
                drumPadElectricActivity.setPlaying(!drumPadElectricActivity.getIvPlayPause().isSelected());
                return;
            case 3:
                MyCreationActivity myCreationActivity = (MyCreationActivity) obj;
                // Asks again only for the permissions still missing.
                myCreationActivity.permissionHelper.requestMissing();
                return;
            case 4:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) obj;
                // This is the counterpart of showPrefixPostfixDialog(true) in ActivityActionClickListener.
                ringtoneMakerActivity.showPrefixPostfixDialog(false);
                return;
            case 5:
                // Dialog implements KeyEvent.Callback, which is why it fits the target field.
                Dialog dialog = (Dialog) obj;
                dialog.dismiss();
                return;
            default:
                // Reached for every code outside 0 to 5.
                LoopView.toggleLoop4((LoopView) obj);
                return;
        }
    }
}
