/*
 * Builds a drum step sequencer of eight instrument rows of step pads, where row i plays
 * sounds.get(i) and has its on/off steps in beatPreset.get(i). BeatSequencePlaybackTask drives it
 * by reading currentStep, playing each row whose pad at that step is selected, telling
 * stepListener the row, and flashing the pad through animatePress. The handler and stepRunnable
 * fields are public and are not assigned here, so they must be set before the first playback run,
 * because the task reposts stepRunnable through handler. setBeatPreset copies a pattern onto the
 * pads' selected state, and that selected state is what playback reads.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderex.virtualdjmixer.R;

import app.audio.BooleanListUtils;
import app.listeners.NoOpClickListener;
import sequencer.PadTouchListener;
import sequencer.ViewListHelper;

import java.util.ArrayList;

public class BeatSequence extends RelativeLayout {

    // One row of 16 step pads per instrument
    public ArrayList<ArrayList<View>> pads = new ArrayList<>();
    /**
     * One Boolean list per row, in the same row order as pads. The playback task reads pad
     * selection, not this list, so it affects sound only once setBeatPreset has copied it onto the
     * pads.
     */
    public ArrayList<ArrayList<Boolean>> beatPreset = new ArrayList<>();
    public ArrayList<MediaPlayer> sounds = new ArrayList<>();
    /**
     * Index of the next step the playback task plays, kept between 0 and 15 by that task's
     * wrap-around.
     */
    public int currentStep = 0;
    public StepListener stepListener;
    /**
     * The playback task posts stepRunnable on this handler every 350 ms, so stepRunnable should
     * hold that same task for the loop to keep going.
     */
    public Handler handler;
    public BeatSequencePlaybackTask stepRunnable;
    public BeatSequenceCallback callBack;

    public BeatSequence(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated first, because every findViewById below searches its
        // children. An id that isn't found yields null, and that null is stored in the row.
        LayoutInflater.from(context).inflate(R.layout.beat_sequence, this);

        pads = new ArrayList<>();

        // A row's list order is the step order that currentStep indexes, so column j of every row
        // is the same step in time.
        ArrayList<View> padRow1 = new ArrayList<View>();
        ViewListHelper.addViews(this, R.id.view1, padRow1, R.id.view2, R.id.view3);
        ViewListHelper.addViews(this, R.id.view4, padRow1, R.id.view5, R.id.view6);
        ViewListHelper.addViews(this, R.id.view7, padRow1, R.id.view8, R.id.view9);
        ViewListHelper.addViews(this, R.id.view10, padRow1, R.id.view11, R.id.view12);
        ViewListHelper.addViews(this, R.id.view13, padRow1, R.id.view14, R.id.view15);
        padRow1.add(findViewById(R.id.view16));

        ArrayList<View> padRow2 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view17, padRow2, R.id.view18, R.id.view19);
        ViewListHelper.addViews(this, R.id.view20, padRow2, R.id.view21, R.id.view22);
        ViewListHelper.addViews(this, R.id.view23, padRow2, R.id.view24, R.id.view25);
        ViewListHelper.addViews(this, R.id.view26, padRow2, R.id.view27, R.id.view28);
        ViewListHelper.addViews(this, R.id.view29, padRow2, R.id.view30, R.id.view31);
        padRow2.add(findViewById(R.id.view32));

        ArrayList<View> padRow3 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view33, padRow3, R.id.view34, R.id.view35);
        ViewListHelper.addViews(this, R.id.view36, padRow3, R.id.view37, R.id.view38);
        ViewListHelper.addViews(this, R.id.view39, padRow3, R.id.view40, R.id.view41);
        ViewListHelper.addViews(this, R.id.view42, padRow3, R.id.view43, R.id.view44);
        ViewListHelper.addViews(this, R.id.view45, padRow3, R.id.view46, R.id.view47);
        padRow3.add(findViewById(R.id.view48));

        ArrayList<View> padRow4 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view49, padRow4, R.id.view50, R.id.view51);
        ViewListHelper.addViews(this, R.id.view52, padRow4, R.id.view53, R.id.view54);
        ViewListHelper.addViews(this, R.id.view55, padRow4, R.id.view56, R.id.view57);
        ViewListHelper.addViews(this, R.id.view58, padRow4, R.id.view59, R.id.view60);
        ViewListHelper.addViews(this, R.id.view61, padRow4, R.id.view62, R.id.view63);
        padRow4.add(findViewById(R.id.view64));

        ArrayList<View> padRow5 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view65, padRow5, R.id.view66, R.id.view67);
        ViewListHelper.addViews(this, R.id.view68, padRow5, R.id.view69, R.id.view70);
        ViewListHelper.addViews(this, R.id.view71, padRow5, R.id.view72, R.id.view73);
        ViewListHelper.addViews(this, R.id.view74, padRow5, R.id.view75, R.id.view76);
        ViewListHelper.addViews(this, R.id.view77, padRow5, R.id.view78, R.id.view79);
        padRow5.add(findViewById(R.id.view80));

        ArrayList<View> padRow6 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view81, padRow6, R.id.view82, R.id.view83);
        ViewListHelper.addViews(this, R.id.view84, padRow6, R.id.view85, R.id.view86);
        ViewListHelper.addViews(this, R.id.view87, padRow6, R.id.view88, R.id.view89);
        ViewListHelper.addViews(this, R.id.view90, padRow6, R.id.view91, R.id.view92);
        ViewListHelper.addViews(this, R.id.view93, padRow6, R.id.view94, R.id.view95);
        padRow6.add(findViewById(R.id.view96));

        ArrayList<View> padRow7 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view97, padRow7, R.id.view98, R.id.view99);
        ViewListHelper.addViews(this, R.id.view100, padRow7, R.id.view101, R.id.view102);
        ViewListHelper.addViews(this, R.id.view103, padRow7, R.id.view104, R.id.view105);
        ViewListHelper.addViews(this, R.id.view106, padRow7, R.id.view107, R.id.view108);
        ViewListHelper.addViews(this, R.id.view109, padRow7, R.id.view110, R.id.view111);
        padRow7.add(findViewById(R.id.view112));

        ArrayList<View> padRow8 = new ArrayList<>();
        ViewListHelper.addViews(this, R.id.view113, padRow8, R.id.view114, R.id.view115);
        ViewListHelper.addViews(this, R.id.view116, padRow8, R.id.view117, R.id.view118);
        ViewListHelper.addViews(this, R.id.view119, padRow8, R.id.view120, R.id.view121);
        ViewListHelper.addViews(this, R.id.view122, padRow8, R.id.view123, R.id.view124);
        ViewListHelper.addViews(this, R.id.view125, padRow8, R.id.view126, R.id.view127);
        padRow8.add(findViewById(R.id.view128));


        // This add order fixes the row index i that pads, sounds and beatPreset all share, so row
        // 0 pairs with sounds.get(0).
        pads.add(padRow1);
        pads.add(padRow2);
        pads.add(padRow3);
        pads.add(padRow4);
        pads.add(padRow5);
        pads.add(padRow6);
        pads.add(padRow7);
        pads.add(padRow8);

        sounds = new ArrayList<>();
        // There is one MediaPlayer per row, so a row that fires again rewinds and restarts its own
        // player instead of layering a second copy. MediaPlayer.create returns null if the
        // resource can't be prepared.
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_snare_1));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_kick_1));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_kick_2));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_snare_2));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_hi_hit));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_mid));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_high));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_low));

        // Every step of every row starts switched off
        ArrayList<Boolean> preset1 = new ArrayList<>();
        BooleanListUtils.addAll(preset1, false, false, false, false);
        BooleanListUtils.addAll(preset1, false, false, false, false);
        BooleanListUtils.addAll(preset1, false, false, false, false);

        ArrayList<Boolean> preset2 = BooleanListUtils.finishRow(preset1, false, false, false, false);
        BooleanListUtils.addAll(preset2, false, false, false, false);
        BooleanListUtils.addAll(preset2, false, false, false, false);
        BooleanListUtils.addAll(preset2, false, false, false, false);

        ArrayList<Boolean> preset3 = BooleanListUtils.finishRow(preset2, false, false, false, false);
        BooleanListUtils.addAll(preset3, false, false, false, false);
        BooleanListUtils.addAll(preset3, false, false, false, false);
        BooleanListUtils.addAll(preset3, false, false, false, false);

        ArrayList<Boolean> preset4 = BooleanListUtils.finishRow(preset3, false, false, false, false);
        BooleanListUtils.addAll(preset4, false, false, false, false);
        BooleanListUtils.addAll(preset4, false, false, false, false);
        BooleanListUtils.addAll(preset4, false, false, false, false);

        ArrayList<Boolean> preset5 = BooleanListUtils.finishRow(preset4, false, false, false, false);
        BooleanListUtils.addAll(preset5, false, false, false, false);
        BooleanListUtils.addAll(preset5, false, false, false, false);
        BooleanListUtils.addAll(preset5, false, false, false, false);

        ArrayList<Boolean> preset6 = BooleanListUtils.finishRow(preset5, false, false, false, false);
        BooleanListUtils.addAll(preset6, false, false, false, false);
        BooleanListUtils.addAll(preset6, false, false, false, false);
        BooleanListUtils.addAll(preset6, false, false, false, false);

        ArrayList<Boolean> preset7 = BooleanListUtils.finishRow(preset6, false, false, false, false);
        BooleanListUtils.addAll(preset7, false, false, false, false);
        BooleanListUtils.addAll(preset7, false, false, false, false);
        BooleanListUtils.addAll(preset7, false, false, false, false);

        ArrayList<Boolean> preset8 = BooleanListUtils.finishRow(preset7, false, false, false, false);
        BooleanListUtils.addAll(preset8, false, false, false, false);
        BooleanListUtils.addAll(preset8, false, false, false, false);
        BooleanListUtils.addAll(preset8, false, false, false, false);
        BooleanListUtils.addAll(preset8, false, false, false, false);

        // Row i gets preset i. Nothing here pushes these values onto the pads, so the pads keep
        // their layout state until setBeatPreset is called.
        beatPreset.add(preset1);
        beatPreset.add(preset2);
        beatPreset.add(preset3);
        beatPreset.add(preset4);
        beatPreset.add(preset5);
        beatPreset.add(preset6);
        beatPreset.add(preset7);
        beatPreset.add(preset8);

        // Each pad gets a touch listener that carries its row i and step j, so a touch can be tied
        // to that one cell of this sequence.
        for (int i = 0; i < pads.size(); i++) {
            for (int j = 0; j < pads.get(i).size(); j++) {
                pads.get(i).get(j).setOnTouchListener(new PadTouchListener(this,
                        i, j));

                // setOnClickListener also marks the pad clickable. The listener itself does
                // nothing.
                pads.get(i).get(j).setOnClickListener(new NoOpClickListener());
            }
        }
    }

    /**
     * Static entry point so BeatSequencePlaybackTask can start the private press flash on a pad.
     */
    public static void animatePress(BeatSequence instance, View view) {
        instance.setPressedAnimation(view);
    }

    // Shows the pad as pressed briefly
    private void setPressedAnimation(View view) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Each press gets its own handler and reset, so overlapping presses each end 150
        // ms after they start.
        view.setPressed(true);

        new Handler().postDelayed(new PressResetTask(view), 150);
    }

    /**
     * Returns the stored list itself, so a caller's edits change this sequence's preset but not
     * the pads until setBeatPreset runs.
     */
    public ArrayList<ArrayList<Boolean>> getBeatPreset() {
        return beatPreset;
    }

    public StepListener getStepListener() {
        return stepListener;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setBeatPreset(ArrayList<ArrayList<Boolean>> beatPreset) {
        this.beatPreset = beatPreset;

        // Sizes come from the preset, not the pads. A preset with 9 rows fails at pads.get(8) with
        // IndexOutOfBoundsException, and a longer row fails in the same way. Shorter lists leave
        // the remaining pads as they were, and a null Boolean throws when it is unboxed.
        for (int i = 0; i < this.beatPreset.size(); i++) {
            for (int j = 0; j < this.beatPreset.get(i).size(); j++) {
                pads.get(i).get(j).setSelected(this.beatPreset.get(i).get(j));
            }
        }
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * BeatSequenceCallback declares no methods, so this only stores the reference.
     */
    public void setCallBack(BeatSequenceCallback callBack) {
        this.callBack = callBack;
    }

    public interface BeatSequenceCallback {
    }

    public interface StepListener {
        /**
         * Receives the row index each time a selected pad at the current step plays. Several rows
         * can report on the same step.
         */
        void start(int row);
    }
}
