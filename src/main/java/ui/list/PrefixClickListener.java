/*
 * Click handler for a PrefixListAdapter row that makes its stored index the selected position and
 * rebinds every row, moving the highlight from the old row to the new one.
 */
package ui.list;

import android.view.View;

public final class PrefixClickListener implements View.OnClickListener {
    public final PrefixListAdapter owner;
    public final int position;

    public PrefixClickListener(PrefixListAdapter prefixListAdapter, int i) {
        owner = prefixListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        PrefixListAdapter prefixListAdapter = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefixListAdapter, "this$0");
        prefixListAdapter.selectedPosition = position;
        prefixListAdapter.notifyDataSetChanged();
    }
}
