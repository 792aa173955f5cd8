/*
 * Manages six cue slots for one deck, each a CuesListModel holding a time value plus its label,
 * clickable layout and clear icon, with -1 marking an empty slot. refreshCues turns the stored
 * values into visible labels and selected layouts and reports the deck's cue list to the disk
 * view's listener. It then calls hasSelectedCue, which tints the disk's cue button by whether any
 * slot is set. Slot clicks go to CueClickListener with the slot index, and the clear layout to
 * PatternsOrCueClearClick. setup ties the view to a player and track, and starts over with empty
 * cues when the track path changes.
 */
package com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Model.CuesListModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import app.audio.AudioLibrary;

import app.listeners.PatternsOrCueClearClick;

import handlers.CueClickListener;

import java.util.ArrayList;

public class CuesView extends LinearLayout {

    /**
     * Empty marker type; the stored target is cast to DiskView in hasSelectedCue and refreshCues.
     */
    public interface CuesColorTarget {
    }

    public CuesColorTarget disk;

    public TextView cueSixText;
    public TextView cueFiveText;
    public TextView cueFourText;
    public TextView cueThreeText;
    public TextView cueTwoText;
    public TextView cueOneText;
    public RelativeLayout cueSixLayout;
    public RelativeLayout cueFiveLayout;
    public RelativeLayout cueFourLayout;
    public RelativeLayout cueThreeLayout;
    public RelativeLayout cueTwoLayout;
    public RelativeLayout cueOneLayout;

    public View clearLayout;
    public TextView clearText;
    public ImageView clearOneIcon;
    public ImageView clearTwoIcon;
    public ImageView clearThreeIcon;
    public ImageView clearFourIcon;
    public ImageView clearFiveIcon;
    public ImageView clearSixIcon;

    /**
     * Index 0 holds cue one through index 5 for cue six, matching the indices handed to
     * CueClickListener.
     */
    public ArrayList<CuesListModel> cuesModels = new ArrayList<>();

    public MediaPlayer mediaPlayer;

    public boolean isAudioOne;

    public AudioModel audioModel;

    public CuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cues_view, this);


        cueSixText = findViewById(R.id.tvCuesSix);
        cueFiveText = findViewById(R.id.tvCuesFive);
        cueFourText = findViewById(R.id.tvCuesFour);
        cueThreeText = findViewById(R.id.tvCuesThree);
        cueTwoText = findViewById(R.id.tvCuesTwo);
        cueOneText = findViewById(R.id.tvCuesOne);
        cueSixLayout = findViewById(R.id.cuesSix);
        cueFiveLayout = findViewById(R.id.cuesFive);
        cueFourLayout = findViewById(R.id.cuesFour);
        cueThreeLayout = findViewById(R.id.cuesThree);
        cueTwoLayout = findViewById(R.id.cuesTwo);
        cueOneLayout = findViewById(R.id.cuesOne);

        clearLayout = findViewById(R.id.rlClear);
        clearText = findViewById(R.id.tvClear);
        clearOneIcon = findViewById(R.id.ivClearOne);
        clearTwoIcon = findViewById(R.id.ivClearTwo);
        clearThreeIcon = findViewById(R.id.ivClearThree);
        clearFourIcon = findViewById(R.id.ivClearFour);
        clearFiveIcon = findViewById(R.id.ivClearFive);
        clearSixIcon = findViewById(R.id.ivClearSix);


        // The models must exist before the loop below, which reaches each slot's layout through
        // them; disk is still null here, so the refresh only sets visibility and selection.
        initCueModels();

        for (int i = 0; i < cuesModels.size(); i++) {
            // Listeners sit on the layout views, not on the models, so they stay attached when
            // initCueModels later builds new models around the same views.
            cuesModels.get(i).getCuesRLClick().setOnClickListener(new CueClickListener(this,i));
        }

        clearLayout.setOnClickListener(new PatternsOrCueClearClick(this,6));


    }

    /**
     * With clear mode off, every clear icon is hidden; with it on, the icon is shown only on slots
     * whose layout is selected, and icons on other slots keep their current visibility.
     */
    public final void updateClearVisibility() {
        for (int i = 0; i < cuesModels.size(); i++) {
            if (!clearLayout.isSelected()) {
                cuesModels.get(i).getCuesIVClearClick().setVisibility(View.GONE);
            } else {
                if (cuesModels.get(i).getCuesRLClick().isSelected()) {
                    cuesModels.get(i).getCuesIVClearClick().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void initCueModels() {
        // The list is replaced rather than edited, so all six slots restart at -1 and the refresh
        // clears their labels and selection.
        cuesModels = new ArrayList<>();
        cuesModels.add(new CuesListModel(-1L, cueOneText, cueOneLayout, clearOneIcon));
        cuesModels.add(new CuesListModel(-1L, cueTwoText, cueTwoLayout, clearTwoIcon));
        cuesModels.add(new CuesListModel(-1L, cueThreeText, cueThreeLayout, clearThreeIcon));
        cuesModels.add(new CuesListModel(-1L, cueFourText, cueFourLayout, clearFourIcon));
        cuesModels.add(new CuesListModel(-1L, cueFiveText, cueFiveLayout, clearFiveIcon));
        cuesModels.add(new CuesListModel(-1L, cueSixText, cueSixLayout, clearSixIcon));
        refreshCues();
    }

    /**
     * Returns true at the first selected slot after tinting the deck's cue button with the deck
     * colour; with none selected it applies the unselected tint and returns false. No tinting
     * happens until disk is set.
     */
    public final boolean hasSelectedCue() {
        for (int i = 0; i < cuesModels.size(); i++) {
            if (cuesModels.get(i).getCuesRLClick().isSelected()) {
                if (disk != null) {
                    int color = getContext().getResources().getColor(isAudioOne ? R.color.diskColor1 : R.color.diskColor2);
                    DiskView diskView = (DiskView) disk;
                    if (isAudioOne) {
                        diskView.cuesButtonOne.setColorFilter(color);
                    } else {
                        diskView.cuesButtonTwo.setColorFilter(color);
                    }
                }


                return true;
            }
        }
        if (disk != null) {
            int color = getContext().getResources().getColor(R.color.iconColorUnSelected);
            DiskView diskView = (DiskView) disk;
            if (isAudioOne) {
                diskView.cuesButtonOne.setColorFilter(color);
            } else {
                diskView.cuesButtonTwo.setColorFilter(color);
            }
        }
        return false;
    }

    /**
     * Applies deck-two styling when needed. Each call compares its path against the stored
     * audioModel, clears the cues when the path differs, and keeps the new model.
     */
    public final void setup(MediaPlayer player, AudioModel audioModel, boolean isAudioOne) {
        this.mediaPlayer = player;
        this.isAudioOne = isAudioOne;
        // Only deck two restyles the clear button; deck one keeps the styling from the inflated
        // layout.
        if (!isAudioOne) {
            ImageView clearIV = findViewById(R.id.ivClear);
            clearIV.setImageResource(R.drawable.bg_clear_selector_two);
            TextView clearTV = findViewById(R.id.tvClear);
            clearTV.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
        }
        if (this.audioModel != null) {
            // The new model's path is read, so audioModel must not be null once a model is stored.
            // With an equal path the cues stay, and the stored model is kept rather than replaced.
            if (!audioModel.getAudioPath().equals(this.audioModel.getAudioPath())) {
                initCueModels();
                this.audioModel = audioModel;
            }
        } else {
            // The first call stores the model without touching the cues.
            this.audioModel = audioModel;
        }


    }


    public final void refreshCues() {
        for (int i = 0; i < cuesModels.size(); i++) {
            CuesListModel model = cuesModels.get(i);
            // A -1 slot hides its label and deselects its layout. Any other value is shown as a
            // formatted duration and selects the layout, which is the state hasSelectedCue and
            // updateClearVisibility read.
            if (model.getCuesLongData() == -1L) {
                model.getCuesTextView().setVisibility(View.GONE);
                model.getCuesRLClick().setSelected(false);
            } else {
                model.getCuesTextView().setVisibility(View.VISIBLE);
                model.getCuesTextView().setText(AudioLibrary.AudioHelper.formatDuration(model.getCuesLongData()));
                model.getCuesRLClick().setSelected(true);
            }
        }
        // hands the deck's cue list, plus its trailing value, to the disk view
        if (disk != null) {
            DiskView diskView = (DiskView) disk;
            // Nothing is reported until both the disk and its listener are set. The deck flag
            // picks cuesOne with cueOnePosition or cuesTwo with cueTwoPosition, and the position
            // is appended after the slot values in the list passed on.
            if (diskView.listener != null) {
                if (isAudioOne) {
                    ArrayList<Long> deckCues = diskView.cuesOne.getCuesList();
                    deckCues.add(Long.valueOf(diskView.cueOnePosition));
                    diskView.listener.onCuesChanged(deckCues, true);
                } else {
                    ArrayList<Long> deckCues = diskView.cuesTwo.getCuesList();
                    deckCues.add(Long.valueOf(diskView.cueTwoPosition));
                    diskView.listener.onCuesChanged(deckCues, false);
                }
            }
        }
        // Called for its tinting side effect; the returned flag is dropped.
        hasSelectedCue();
    }


    /**
     * Builds a new list with one entry per slot in slot order, using -1 for empty slots.
     */
    public ArrayList<Long> getCuesList() {
        ArrayList<Long> list = new ArrayList<>();
        for (int i = 0; i < cuesModels.size(); i++) {
            list.add(cuesModels.get(i).getCuesLongData());

        }
        return list;
    }


    public CuesColorTarget getDisk() {
        return disk;
    }


    public void setDisk(CuesColorTarget target) {
        disk = target;
    }
}
