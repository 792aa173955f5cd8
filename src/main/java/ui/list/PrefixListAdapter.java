/*
 * Shows a list of prefix strings with one row highlighted by index. A click goes through
 * PrefixClickListener, which sets selectedPosition and rebinds the list, and onBindViewHolder
 * highlights the row whose index equals selectedPosition.
 */
package ui.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PrefixListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, kept by reference.
     */
    public final ArrayList<String> prefixes;
    /**
     * Defaults to 0, so the first prefix shows as selected before any click; with an empty list no
     * row matches.
     */
    public int selectedPosition;
    public final Activity activity;

    public PrefixListAdapter(Activity activity, ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        prefixes = arrayList;
    }

    @Override
    public final int getItemCount() {
        return prefixes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PrefixViewHolder prefixViewHolder = (PrefixViewHolder) holder;
        boolean z = i == selectedPosition;
        View view = prefixViewHolder.selectorView;
        // Set to true or false on every bind, so a recycled holder drops an earlier highlight.
        view.setSelected(z);
        prefixViewHolder.nameView.setText(prefixes.get(i));
        prefixViewHolder.itemView.setOnClickListener(new PrefixClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_prefix_list, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(activity).inflate(R\u2026efix_list, parent, false)");
        return new PrefixViewHolder(inflate);
    }

    public final class PrefixViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final View selectorView;

        public PrefixViewHolder(View view) {
            super(view);
            // A layout without either id fails as soon as the holder is created.
            View findViewById = view.findViewById(R.id.tvPresetName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvPresetName)");
            nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.llSelector);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.llSelector)");
            selectorView = findViewById2;
        }
    }
}
