/*
 * Lets playlist rows be reordered by vertical drags: each move swaps the two entries in the
 * adapter's audioList, tells the RecyclerView about the move, then updates the adapter's selected
 * position.
 */
package swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import ui.list.PlaylistAdapter;

/**
 * Drag to reorder a playlist: rows move up and down, the adapter's list follows. Swiping is off.
 */
public final class AdapterSwipeCallback extends ItemTouchHelper.Callback {
    public final PlaylistAdapter adapter;

    public AdapterSwipeCallback(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so ItemTouchHelper never calls onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(adapter.audioList, from, to);
        adapter.notifyItemMoved(from, to);
        // Called after the swap, so it sees the new order.
        adapter.updateSelectedPosition();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
