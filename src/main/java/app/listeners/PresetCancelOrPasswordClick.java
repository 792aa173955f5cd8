/*
 * Handles clicks for several unrelated screens in one class, using kind to choose the action and
 * the cast of the shared target. The actions are dismissing the beat machine preset dialog, going
 * back on the drum pad list, toggling the drum pads audio button, showing an ad before an
 * instrument action, halving a loop's length, and toggling password visibility. Kinds 0 to 4 each
 * have their own branch, and any other value takes the password branch.
 */
package app.listeners;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

import app.dialogs.AdManager;

public final class PresetCancelOrPasswordClick implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PresetCancelOrPasswordClick(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity)target;
                // Only the preset dialog is closed. No preset is changed here.
                Dialog dialog = beatMachineActivity.presetDialog;
                dialog.dismiss();
                return;
            }
            case 1: {
                DrumPadListActivity drumPadListActivity = (DrumPadListActivity)target;
                // This acts the same as the system back button on that screen.
                drumPadListActivity.onBackPressed();
                return;
            }
            case 2: {
                DrumPadsActivity drumPadsActivity = (DrumPadsActivity)target;
                // The button's selected state is what applyVolume reads as the toggle, so it must
                // be flipped before the call.
                ImageView toggle = drumPadsActivity.getAudioButton();
                // Both branches flip the selected state and then pass back the unchanged progress,
                // so applyVolume runs with the new toggle state.
                if (toggle.isSelected()) {
                    ImageView imageView = drumPadsActivity.getAudioButton();
                    imageView.setSelected(false);
                    ProgressBar progressBar = drumPadsActivity.getSeekBar();
                    drumPadsActivity.applyVolume(progressBar.getProgress());
                } else {
                    ImageView imageView = drumPadsActivity.getAudioButton();
                    imageView.setSelected(true);
                    ProgressBar progressBar = drumPadsActivity.getSeekBar();
                    drumPadsActivity.applyVolume(progressBar.getProgress());
                }
                return;
            }
            case 3: {
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity)target;
                // The action runs only after the ad closes, through ActivityCallbackHandler with
                // kind 3.
                AdManager.getInstance().showAdWithCallback(selectInstrumentActivity, new ActivityCallbackHandler(selectInstrumentActivity, 3));
                return;
            }
            case 4: {
                LoopView loopView = (LoopView)target;
                // halveLoopLength is static and takes the view as an argument.
                LoopView.halveLoopLength(loopView);
                return;
            }
            default: {
                // Toggles between hidden and visible password text, keeping the cursor position
                com.google.android.material.textfield.u_2 delegate = (com.google.android.material.textfield.u_2)target;
                boolean hidden = false;
                if (delegate.f != null) {
                    // The cursor position is saved before the transformation changes, so it can be
                    // put back afterwards.
                    int selectionEnd = delegate.f.getSelectionEnd();
                    // A PasswordTransformationMethod means the text is currently hidden. Any other
                    // method, or none, counts as visible.
                    boolean hasPasswordTransformation = delegate.f != null && delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (hasPasswordTransformation) {
                        hidden = true;
                    }
                    if (hidden) {
                        // Removing the transformation shows the plain text, and setting the
                        // password method again hides it.
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative selection end means there was no cursor, so nothing is restored.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                }
                return;
            }
        }
    }
}
