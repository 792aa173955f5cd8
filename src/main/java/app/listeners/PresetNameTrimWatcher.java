/*
 * Strips a leading space from the preset name field as the user types, so the saved name never
 * starts with a space.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import kotlin.text.StringsKt;

/**
 * Leading-space trim watcher for the preset name input of
 * {@link BeatMachineActivity}.
 */
public final class PresetNameTrimWatcher implements TextWatcher {

    private final BeatMachineActivity activity;

    public PresetNameTrimWatcher(BeatMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        BeatMachineActivity a = activity;
        // Reads the field's current text rather than the s argument. Only a single space counts; a
        // tab or other whitespace is kept.
        if (StringsKt.startsWith(a.getPresetNameInput().getText().toString(), " ", false)) {
            // setText fires onTextChanged again, so repeated leading spaces go one per call. For
            // example, "  ab" becomes " ab" and then "ab".
            a.getPresetNameInput().setText(
                    a.getPresetNameInput().getText().toString().substring(1));
        }
    }
}
