/*
 * One listener is created per row. A click records the row as selected, pushes that preset's beat
 * pattern into the preview, and redraws the lists.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for selecting a preset in the preset list. It updates the
 * selection state, refreshes the adapters and applies the selected
 * preset to the preview view.
 */
public final class PresetSelectClickListener implements View.OnClickListener {

    public final BeatMachinePatternActivity.PresetListAdapter adapter;
    public final int position;
    public final BeatMachinePatternActivity activity;

    public PresetSelectClickListener(BeatMachinePatternActivity.PresetListAdapter adapter, int position, BeatMachinePatternActivity activity) {
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BeatMachinePatternActivity.PresetListAdapter adapter = this.adapter;
        BeatMachinePatternActivity activity = this.activity;
        // The selection must be recorded first, because the next line reads the preset through
        // selectedIndex.
        adapter.selectedIndex = position;
        activity.getBeatPresetPreview()
                .setBeatPreset(adapter.presetList.get(adapter.selectedIndex).getBeatPreset());
        // The activity's adapter is redrawn along with this one; if the activity's adapter is
        // unset, this throws before either redraw.
        RecyclerView.Adapter presetListAdapter = activity.presetListAdapter;
        if (presetListAdapter != null) {
            presetListAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presetListAdapter");
            throw null;
        }
    }
}
