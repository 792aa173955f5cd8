/*
 * Shows an eight-row by sixteen-step grid of pad views for a beat pattern, copies a boolean grid
 * onto their selected states, and lets a play button start or stop a repeating playback task. The
 * constructor inflates the layout, collects the pad views row by row, loads eight drum players and
 * fills beatPreset with an all-false 8x16 grid. The play click and setBeatPreset share handler,
 * playbackTicker and playing. Each change to playing goes to the optional PlayCallback and to the
 * button's selected state. animatePress gives a pad a brief pressed flash.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderex.virtualdjmixer.R;

import java.util.ArrayList;
import java.util.Collections;

public class BeatPresetPreview extends LinearLayout {
    /**
     * Starts INVISIBLE; its selected state follows playing.
     */
    public final ImageView playButton;
    /**
     * Indexed as padViews.get(row).get(step): eight rows of sixteen views, built in the
     * constructor, which replaces this initial empty list.
     */
    public ArrayList<ArrayList<View>> padViews = new ArrayList<>();
    /**
     * Same row and step shape as padViews; true marks a step as on. setBeatPreset may replace it
     * with a grid of another shape.
     */
    public ArrayList<ArrayList<Boolean>> beatPreset = new ArrayList<>();
    /**
     * Eight players, in the same sample order as the list in BeatPadView.
     */
    public ArrayList<MediaPlayer> sounds = new ArrayList<>();
    /**
     * Public, and set back to 0 on each start from the play button; setBeatPreset leaves it
     * unchanged.
     */
    public int tick = 0;
    public boolean playing;
    /**
     * Null until the first start and created anew on each start, which is why every
     * removeCallbacks call checks it first.
     */
    public Handler handler;
    /**
     * The one task instance posted on handler; keeping the reference lets removeCallbacks cancel
     * exactly that pending run.
     */
    public BeatPresetPlaybackTask playbackTicker;
    /**
     * Optional; while null, state changes only update the button.
     */
    public PlayCallback playCallback = null;

    public BeatPresetPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.beat_preset_preview, this);
        playButton = findViewById(R.id.ivPlay);
        playButton.setVisibility(INVISIBLE);

        // Toggles playback. Stopping cancels the pending task, and starting posts a fresh task 350
        // ms later. Either way the new state goes to the callback and to the button.
        playButton.setOnClickListener(v -> {
            if (playing) {
                playing = false;
                if (handler != null) {
                    // Removes only a run still waiting in the queue; a run already executing is
                    // not interrupted.
                    handler.removeCallbacks(playbackTicker);
                }

                playing = false;
                if (playCallback != null) {
                    playCallback.updatePlayButton(playing);
                }
                playButton.setSelected(playing);
            } else {
                playing = true;
                // Each start begins again from step 0 rather than resuming where the last run
                // stopped.
                tick = 0;
                // A task left over from an earlier start is cancelled first, so its pending run
                // does not keep going alongside the new one.
                if (handler != null) {
                    handler.removeCallbacks(playbackTicker);
                }
                // new Handler() binds to the calling thread's Looper, here the UI thread
                // delivering the click, so the posted task runs on that thread and may touch
                // views.
                handler = new Handler();
                // The assignment inside the call stores the task in playbackTicker before it is
                // posted, so later stop clicks and setBeatPreset cancel this exact instance; its
                // first run comes 350 ms after the click.
                handler.postDelayed(playbackTicker = new BeatPresetPlaybackTask(BeatPresetPreview.this), 350);
            }
            if (playCallback != null) {
                playCallback.updatePlayButton(playing);
            }
            playButton.setSelected(playing);
        });

        /// setup views
        padViews = new ArrayList<>();
        // Row 0 takes view1 to view16, and each later list takes the next sixteen ids. Row r
        // therefore holds view(16r+1) to view(16r+16); for example, row 2 is view33 to view48.
        ArrayList<View> viewsList = new ArrayList<>();
        viewsList.add(findViewById(R.id.view1));
        viewsList.add(findViewById(R.id.view2));
        viewsList.add(findViewById(R.id.view3));
        viewsList.add(findViewById(R.id.view4));
        viewsList.add(findViewById(R.id.view5));
        viewsList.add(findViewById(R.id.view6));
        viewsList.add(findViewById(R.id.view7));
        viewsList.add(findViewById(R.id.view8));
        viewsList.add(findViewById(R.id.view9));
        viewsList.add(findViewById(R.id.view10));
        viewsList.add(findViewById(R.id.view11));
        viewsList.add(findViewById(R.id.view12));
        viewsList.add(findViewById(R.id.view13));
        viewsList.add(findViewById(R.id.view14));
        viewsList.add(findViewById(R.id.view15));
        viewsList.add(findViewById(R.id.view16));

        ArrayList<View> viewsList2 = new ArrayList<>();
        viewsList2.add(findViewById(R.id.view17));
        viewsList2.add(findViewById(R.id.view18));
        viewsList2.add(findViewById(R.id.view19));
        viewsList2.add(findViewById(R.id.view20));
        viewsList2.add(findViewById(R.id.view21));
        viewsList2.add(findViewById(R.id.view22));
        viewsList2.add(findViewById(R.id.view23));
        viewsList2.add(findViewById(R.id.view24));
        viewsList2.add(findViewById(R.id.view25));
        viewsList2.add(findViewById(R.id.view26));
        viewsList2.add(findViewById(R.id.view27));
        viewsList2.add(findViewById(R.id.view28));
        viewsList2.add(findViewById(R.id.view29));
        viewsList2.add(findViewById(R.id.view30));
        viewsList2.add(findViewById(R.id.view31));
        viewsList2.add(findViewById(R.id.view32));

        ArrayList<View> viewsList3 = new ArrayList<>();
        viewsList3.add(findViewById(R.id.view33));
        viewsList3.add(findViewById(R.id.view34));
        viewsList3.add(findViewById(R.id.view35));
        viewsList3.add(findViewById(R.id.view36));
        viewsList3.add(findViewById(R.id.view37));
        viewsList3.add(findViewById(R.id.view38));
        viewsList3.add(findViewById(R.id.view39));
        viewsList3.add(findViewById(R.id.view40));
        viewsList3.add(findViewById(R.id.view41));
        viewsList3.add(findViewById(R.id.view42));
        viewsList3.add(findViewById(R.id.view43));
        viewsList3.add(findViewById(R.id.view44));
        viewsList3.add(findViewById(R.id.view45));
        viewsList3.add(findViewById(R.id.view46));
        viewsList3.add(findViewById(R.id.view47));
        viewsList3.add(findViewById(R.id.view48));

        ArrayList<View> viewsList4 = new ArrayList<>();
        viewsList4.add(findViewById(R.id.view49));
        viewsList4.add(findViewById(R.id.view50));
        viewsList4.add(findViewById(R.id.view51));
        viewsList4.add(findViewById(R.id.view52));
        viewsList4.add(findViewById(R.id.view53));
        viewsList4.add(findViewById(R.id.view54));
        viewsList4.add(findViewById(R.id.view55));
        viewsList4.add(findViewById(R.id.view56));
        viewsList4.add(findViewById(R.id.view57));
        viewsList4.add(findViewById(R.id.view58));
        viewsList4.add(findViewById(R.id.view59));
        viewsList4.add(findViewById(R.id.view60));
        viewsList4.add(findViewById(R.id.view61));
        viewsList4.add(findViewById(R.id.view62));
        viewsList4.add(findViewById(R.id.view63));
        viewsList4.add(findViewById(R.id.view64));

        ArrayList<View> viewsList5 = new ArrayList<>();
        viewsList5.add(findViewById(R.id.view65));
        viewsList5.add(findViewById(R.id.view66));
        viewsList5.add(findViewById(R.id.view67));
        viewsList5.add(findViewById(R.id.view68));
        viewsList5.add(findViewById(R.id.view69));
        viewsList5.add(findViewById(R.id.view70));
        viewsList5.add(findViewById(R.id.view71));
        viewsList5.add(findViewById(R.id.view72));
        viewsList5.add(findViewById(R.id.view73));
        viewsList5.add(findViewById(R.id.view74));
        viewsList5.add(findViewById(R.id.view75));
        viewsList5.add(findViewById(R.id.view76));
        viewsList5.add(findViewById(R.id.view77));
        viewsList5.add(findViewById(R.id.view78));
        viewsList5.add(findViewById(R.id.view79));
        viewsList5.add(findViewById(R.id.view80));

        ArrayList<View> viewsList6 = new ArrayList<>();
        viewsList6.add(findViewById(R.id.view81));
        viewsList6.add(findViewById(R.id.view82));
        viewsList6.add(findViewById(R.id.view83));
        viewsList6.add(findViewById(R.id.view84));
        viewsList6.add(findViewById(R.id.view85));
        viewsList6.add(findViewById(R.id.view86));
        viewsList6.add(findViewById(R.id.view87));
        viewsList6.add(findViewById(R.id.view88));
        viewsList6.add(findViewById(R.id.view89));
        viewsList6.add(findViewById(R.id.view90));
        viewsList6.add(findViewById(R.id.view91));
        viewsList6.add(findViewById(R.id.view92));
        viewsList6.add(findViewById(R.id.view93));
        viewsList6.add(findViewById(R.id.view94));
        viewsList6.add(findViewById(R.id.view95));
        viewsList6.add(findViewById(R.id.view96));

        ArrayList<View> viewsList7 = new ArrayList<>();
        viewsList7.add(findViewById(R.id.view97));
        viewsList7.add(findViewById(R.id.view98));
        viewsList7.add(findViewById(R.id.view99));
        viewsList7.add(findViewById(R.id.view100));
        viewsList7.add(findViewById(R.id.view101));
        viewsList7.add(findViewById(R.id.view102));
        viewsList7.add(findViewById(R.id.view103));
        viewsList7.add(findViewById(R.id.view104));
        viewsList7.add(findViewById(R.id.view105));
        viewsList7.add(findViewById(R.id.view106));
        viewsList7.add(findViewById(R.id.view107));
        viewsList7.add(findViewById(R.id.view108));
        viewsList7.add(findViewById(R.id.view109));
        viewsList7.add(findViewById(R.id.view110));
        viewsList7.add(findViewById(R.id.view111));
        viewsList7.add(findViewById(R.id.view112));

        ArrayList<View> viewsList8 = new ArrayList<>();
        viewsList8.add(findViewById(R.id.view113));
        viewsList8.add(findViewById(R.id.view114));
        viewsList8.add(findViewById(R.id.view115));
        viewsList8.add(findViewById(R.id.view116));
        viewsList8.add(findViewById(R.id.view117));
        viewsList8.add(findViewById(R.id.view118));
        viewsList8.add(findViewById(R.id.view119));
        viewsList8.add(findViewById(R.id.view120));
        viewsList8.add(findViewById(R.id.view121));
        viewsList8.add(findViewById(R.id.view122));
        viewsList8.add(findViewById(R.id.view123));
        viewsList8.add(findViewById(R.id.view124));
        viewsList8.add(findViewById(R.id.view125));
        viewsList8.add(findViewById(R.id.view126));
        viewsList8.add(findViewById(R.id.view127));
        viewsList8.add(findViewById(R.id.view128));

        // The order of these adds sets the row index that setBeatPreset uses. It also lines rows
        // up with sounds, which holds eight entries as well.
        padViews.add(viewsList);
        padViews.add(viewsList2);
        padViews.add(viewsList3);
        padViews.add(viewsList4);
        padViews.add(viewsList5);
        padViews.add(viewsList6);
        padViews.add(viewsList7);
        padViews.add(viewsList8);

        // The same eight samples in the same order as BeatPadView, one player per row.
        sounds = new ArrayList<>();
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_snare_1));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_kick_1));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_kick_2));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_snare_2));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_hi_hit));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_mid));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_high));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_low));

        // Default pattern: eight rows of sixteen false steps, the same shape as padViews, so a new
        // view starts with every step off and getBeatPreset returns a full grid.
        ArrayList<Boolean> list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);

        list = new ArrayList<>();
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        Collections.addAll(list, false, false, false, false);
        beatPreset.add(list);
    }

    /**
     * Static entry point to the private setPressedAnimation, with the preview passed in
     * explicitly.
     */
    public static void animatePress(final BeatPresetPreview beatPresetPreview, View view) {
        beatPresetPreview.setPressedAnimation(view);
    }

    /**
     * When run, clears the pressed state of the one view it was built with; setPressedAnimation
     * posts it.
     */
    public static final class ResetPressedTask implements Runnable {

        public final View view;

        public ResetPressedTask(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            view.setPressed(false);
        }
    }

    private void setPressedAnimation(View view) {
        // The view is pressed now and cleared 150 ms later by a ResetPressedTask on a new Handler
        // for the calling thread. A second press inside that window does not extend it, because
        // the first reset still fires.
        view.setPressed(true);
        Handler handler = new Handler();
        handler.postDelayed(new ResetPressedTask(view), 150);
    }

    /**
     * Returns the live list, not a copy, so edits through it change the grid without redrawing the
     * pads; only setBeatPreset refreshes them.
     */
    public ArrayList<ArrayList<Boolean>> getBeatPreset() {
        return beatPreset;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Each entry indexes padViews directly, so
     * the grid may have at most eight rows of at most sixteen steps. A larger grid throws
     * IndexOutOfBoundsException part way, after some pads have already changed. Pads outside a
     * smaller grid keep their old selected state.
     */
    public void setBeatPreset(ArrayList<ArrayList<Boolean>> beatPreset) {
        // Playback is stopped before the grid is swapped, so the old pattern's pending tick never
        // runs against the new one. playing is forced to false even when nothing was running, and
        // the callback still hears about it.
        if (handler != null) {
            handler.removeCallbacks(playbackTicker);
        }

        playing = false;
        if (playCallback != null) {
            playCallback.updatePlayButton(playing);
        }
        playButton.setSelected(playing);

        this.beatPreset = beatPreset;
        for (int i = 0; i < this.beatPreset.size(); i++) {
            for (int j = 0; j < this.beatPreset.get(i).size(); j++) {
                padViews.get(i).get(j).setSelected(this.beatPreset.get(i).get(j));
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null turns notifications off, since every call site
     * checks for null.
     */
    public void setCallBackForPlay(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public PlayCallback getCallBackForPlay() {
        return playCallback;
    }

    /**
     * Told the play state after every change.
     */
    public interface PlayCallback {
        /**
         * Receives the value playing has just been set to, from the play click and from
         * setBeatPreset.
         */
        void updatePlayButton(boolean isPlaying);
    }
}
