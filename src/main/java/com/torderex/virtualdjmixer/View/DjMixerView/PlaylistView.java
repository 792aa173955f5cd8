/*
 * List panel that shows a deck's tracks in a single column with swipe handling, and shows an
 * empty-state view when there are no tracks. The view and its PlaylistAdapter share one list
 * object. setAudioPath, setPlayPause and playNext change the adapter's selection and flags, then
 * redraw. setAudioOne should come before setAudioList or setPlayPause, because both copy audioOne
 * into the adapter's alternateStyle.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;

import ui.list.PlaylistAdapter;

import swipe.AdapterSwipeCallback;

import java.util.ArrayList;

public class PlaylistView extends RelativeLayout {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public ArrayList<AudioModel> audioList = new ArrayList<>();
    public PlaylistAdapter adapter;
    public boolean audioOne;
    public PlaylistClickListener clickListener;

    public PlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.playlist_view, this);
        recyclerView = findViewById(R.id.rvPlayList);
        emptyView = findViewById(R.id.llNoDataFound);

        // A grid with span count 1 lays the items out as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        adapter = new PlaylistAdapter(getContext(),new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Swipe gestures are handled by AdapterSwipeCallback, which is given the adapter directly.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new AdapterSwipeCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * This interface has no methods, but playNext casts the listener to DiskView, so the listener
     * must be a DiskView for playNext to work.
     */
    public interface PlaylistClickListener {}


    public void setAudioList(ArrayList<AudioModel> audioList) {
        // A null argument becomes a new empty list, so the empty view is shown and the adapter
        // never receives null.
        audioList = audioList == null ? new ArrayList<>() : audioList;
        this.audioList = audioList;
        if(this.audioList.size() != 0){
            emptyView.setVisibility(GONE);
        }else {
            emptyView.setVisibility(VISIBLE);
        }
        if(adapter != null){
            // The adapter receives this same list object, so it sees any later changes made
            // through audioList.
            adapter.audioList = this.audioList;
            adapter.alternateStyle = audioOne;
            adapter.notifyDataSetChanged();
        }
    }

    public void setPlaylistViewClick(PlaylistClickListener clickListener) {
        this.clickListener = clickListener;
        adapter.playlistListener = this.clickListener;
    }

    /**
     * Stores the path in the adapter and calls updateSelectedPosition before redrawing the list.
     */
    public void setAudioPath(String audioPath) {
        if(adapter != null){
            adapter.selectedPath = audioPath;
            adapter.updateSelectedPosition();
            adapter.notifyDataSetChanged();
        }
    }

    public void setPlayPause(boolean initAutoPlay) {
        adapter.autoPlay = initAutoPlay;
        adapter.alternateStyle = audioOne;
        adapter.notifyDataSetChanged();
    }

    // The click listener is the hosting DiskView; preview the next track in the list, if any
    public void playNext(){
        // This advances only when a next item exists. With 5 tracks and selectedPosition 3, the
        // track at index 4 is passed on, and at index 4 nothing happens.
        if(adapter.selectedPosition < audioList.size()-1){
            ((DiskView) clickListener).listener.onAudioSelected(audioList.get(adapter.selectedPosition+1),audioOne);
            adapter.updateSelectedPosition();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The value reaches the adapter only on the next setAudioList or setPlayPause call.
     */
    public void setAudioOne(boolean audioOne) {
        this.audioOne = audioOne;
    }
}
