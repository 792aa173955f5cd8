/*
 * Confirms the ringtone maker's prefix or postfix choice: copies the adapter's selected string
 * into the text view chosen by isPrefix, then closes the shared dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import ui.list.PrefixListAdapter;

import java.util.ArrayList;

public final class PrefixPostfixClick implements View.OnClickListener {
    public final boolean isPrefix;
    public final RingtoneMakerActivity activity;
    public final PrefixListAdapter adapter;

    public PrefixPostfixClick(boolean z, RingtoneMakerActivity ringtoneMakerActivity, PrefixListAdapter prefixListAdapter) {
        this.isPrefix = z;
        this.activity = ringtoneMakerActivity;
        this.adapter = prefixListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RingtoneMakerActivity ringtoneMakerActivity = activity;
        PrefixListAdapter prefixListAdapter = adapter;
        boolean z = isPrefix;
        ArrayList<String> arrayList = prefixListAdapter.prefixes;
        if (z) {
            // selectedPosition must index into prefixes; an out-of-range value throws
            // IndexOutOfBoundsException before the dialog is dismissed.
            Object value = ringtoneMakerActivity.getPrefixText();
            ((TextView) value).setText(arrayList.get(prefixListAdapter.selectedPosition));
        } else {
            Object value2 = ringtoneMakerActivity.getPostfixText();
            ((TextView) value2).setText(arrayList.get(prefixListAdapter.selectedPosition));
        }
        // One prefixPostfixDialog field serves both choices, so this dismiss closes whichever was
        // shown.
        Dialog dialog = ringtoneMakerActivity.prefixPostfixDialog;
        dialog.dismiss();
    }
}
