package ui.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.R;

import g7.f_2;

import java.util.ArrayList;

/**
 * Adapter for prefix strings with a single selected row tracked by index.
 */
public final class PrefixListAdapter extends RecyclerView.e_2 {
    public final ArrayList<String> prefixes;
    /**
     * Starts at 0, so the first prefix is highlighted until a row is clicked.
     */
    public int selectedPosition;
    public final Activity activity;

    public PrefixListAdapter(Activity activity, ArrayList<String> arrayList) {
        f_2.f("activity", activity);
        this.activity = activity;
        prefixes = arrayList;
    }

    @Override
    public final int a() {
        return prefixes.size();
    }

    @Override
    public final void e(RecyclerView.z_2 holder, int i) {
        PrefixViewHolder prefixViewHolder = (PrefixViewHolder) holder;
        boolean z = i == selectedPosition;
        View view = prefixViewHolder.selectorView;
        // Set both ways on every bind because recycled holders keep the previous row's selected
        // state.
        view.setSelected(z);
        prefixViewHolder.nameView.setText(prefixes.get(i));
        // Each bind replaces the row's listener so the captured index matches this position.
        prefixViewHolder.a.setOnClickListener(new PrefixClickListener(this, i));
    }

    @Override
    public final RecyclerView.z_2 f(RecyclerView recyclerView, int i) {
        f_2.f("parent", recyclerView);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_prefix_list, recyclerView, false);
        f_2.e("from(activity).inflate(R\u2026efix_list, parent, false)", inflate);
        return new PrefixViewHolder(inflate);
    }

    public final class PrefixViewHolder extends RecyclerView.z_2 {
        public final TextView nameView;
        public final View selectorView;

        public PrefixViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvPresetName);
            f_2.e("itemView.findViewById(R.id.tvPresetName)", findViewById);
            nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.llSelector);
            f_2.e("itemView.findViewById(R.id.llSelector)", findViewById2);
            selectorView = findViewById2;
        }
    }
}
