/*
 * Watches the ringtone maker's new-name field and removes a leading space as the user types. Only
 * onTextChanged does any work; the other two callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;

public final class LeadingSpaceTrimWatcher implements TextWatcher {
    public final RingtoneMakerActivity activity;

    public LeadingSpaceTrimWatcher(RingtoneMakerActivity ringtoneMakerActivity) {
        this.activity = ringtoneMakerActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        RingtoneMakerActivity ringtoneMakerActivity = this.activity;
        // Drop a leading space from the name typed in the save dialog
        if (kotlin.text.StringsKt.startsWith(ringtoneMakerActivity.getNewNameEditText().getText().toString(), " ", false)) {
            TextView nameInput = ringtoneMakerActivity.getNewNameEditText();
            // substring(1) drops only the first character, so "  tone" becomes " tone". setText
            // fires this watcher again, which trims the next space, until no leading space is
            // left.
            String trimmed = ringtoneMakerActivity.getNewNameEditText().getText().toString().substring(1);
            nameInput.setText(trimmed);
        }
    }
}
