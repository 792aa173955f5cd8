/*
 * Robolectric tests of the beat score screen, where up to eight slot views each hold a preset in
 * order. The add helper presses a slot's add button, checks that the started Intent targets the
 * pattern picker, and answers it with a Gson-serialised preset in the "beatMachinePresetModel"
 * extra, the same shape the picker's load returns. The tests cover filling slots, how a set step
 * draws on a phone-sized screen, playing the filled slots in a chain through the activity's
 * SoundPool, and removing a slot so that the rest shift up.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatScoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;

import app.audio.AudioLibrary;
import app.dialogs.AdManager;

@RunWith(RobolectricTestRunner.class)
public class BeatMachineScoreActivityTest {
    private BeatMachineScoreActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        activity = TestHost.start(BeatMachineScoreActivity.class);
        // Gives startup work a second of scheduler time before any test touches the slots.
        TestHost.idle(1000);
    }

    private BeatScoreView slot(int i) {
        return activity.beatScoreViews.get(i);
    }

    /** A preset whose only hit is the given row at step 0. */
    private static BeatMachinePresetModel oneHit(String name, int row) {
        ArrayList<ArrayList<Boolean>> grid = AudioLibrary.AudioHelper.getBeatPattern(-1);
        // The row index doubles as the sound row, so each preset built here sounds one known
        // instrument.
        grid.get(row).set(0, true);
        return new BeatMachinePresetModel(name, grid);
    }

    /** Presses the slot's add button and answers the pattern picker with the preset. */
    private void add(int i, BeatMachinePresetModel preset) {
        // the gate's 700 ms guard reads the wall clock, which idling does not move: a fresh gate
        AdManager.instance = null;
        slot(i).addBeatLayout.performClick();
        // getNextStartedActivity consumes the recorded start, so each add sees only its own
        // request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeatMachinePatternActivity.class.getName(), request.getComponent().getClassName());
        // receiveResult delivers the answer as an activity result for that request, as a real
        // picker returning RESULT_OK would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("beatMachinePresetModel", new Gson().toJson(preset)));
    }

    @Test
    public void addFillsTheNextSlotUpToEight() {
        assertEquals(View.VISIBLE, slot(0).addBeatLayout.getVisibility());
        // With no slot filled, the play button stays hidden.
        assertEquals(View.GONE, activity.getPlayButton().getVisibility());

        add(0, oneHit("First", 0));
        assertEquals("First", slot(0).presetNameView.getText().toString());
        assertEquals(View.GONE, slot(0).addBeatLayout.getVisibility());
        assertEquals(View.VISIBLE, slot(0).closeButton.getVisibility());
        assertTrue(slot(0).beatViews.get(0).get(0).isSelected());
        // Only the slot right after the last filled one offers add; slot 2's whole background is
        // still hidden.
        assertEquals(View.VISIBLE, slot(1).addBeatLayout.getVisibility());
        assertEquals(View.GONE, slot(2).backgroundLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.getPlayButton().getVisibility());

        // Slots 1 to 7 get presets "P1" to "P7", each hitting its own row.
        for (int i = 1; i < 8; i++) add(i, oneHit("P" + i, i));
        // With all eight filled, no slot shows an add button.
        assertEquals(8, activity.presetModels.size());
        for (int i = 0; i < 8; i++) assertEquals(View.GONE, slot(i).addBeatLayout.getVisibility());
        assertEquals("P7", slot(7).presetNameView.getText().toString());
    }

    /** The colour at the middle of the view as it draws. */
    private static int middle(View view) {
        // The view must already have a non-zero size, or createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * NATIVE graphics mode makes draw() produce real pixels, which the colour comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSlotsSetStepsDrawApartFromItsUnsetOnesOnAPhone() {
        add(0, oneHit("First", 4));
        TestHost.idle(100);
        View set = slot(0).beatViews.get(4).get(0);
        // The set pad is narrower than 4 dp, which is under 8 px at density 2.
        assertTrue(set.getWidth() < 4 * activity.getResources().getDisplayMetrics().density);
        // The set step 0 and the unset step 1 of the same row must differ in their middle pixel.
        assertNotEquals(middle(set), middle(slot(0).beatViews.get(4).get(1)));
    }

    @Test
    public void playRunsTheFilledSlotsOneAfterAnother() {
        add(0, oneHit("Snare", 0));
        add(1, oneHit("Kick", 1));
        // The pool shadow records each playback by raw resource id, which the counts below rely
        // on.
        ShadowSoundPool pool = shadowOf(activity.getSoundPool());

        activity.getPlayButton().performClick();
        TestHost.idle(350);
        // After one step, slot 0's snare has played exactly once and slot 1's kick not at all.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.beat_machine_snare_1).size());
        assertFalse(pool.wasResourcePlayed(R.raw.beat_machine_kick_1));

        // slot 0's pass ends at 16 x 350 ms, then slot 1 plays its step 0
        TestHost.idle(350 * 16);
        assertEquals(1, pool.getResourcePlaybacks(R.raw.beat_machine_kick_1).size());
        // Slot 0 does not replay: its snare count is still 1 once slot 1 has started.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.beat_machine_snare_1).size());

        // after the last filled slot the chain stops
        TestHost.idle(350 * 16);
        assertFalse(activity.getPlayButton().isSelected());
        // Neither slot has its step task queued once the chain ends.
        assertFalse(slot(0).handler.hasCallbacks(slot(0).playbackTask));
        assertFalse(slot(1).handler.hasCallbacks(slot(1).playbackTask));
        TestHost.idle(350 * 32);
        // Another 32 steps' worth of time adds no playbacks.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.beat_machine_kick_1).size());
        assertEquals(1, pool.getResourcePlaybacks(R.raw.beat_machine_snare_1).size());
    }

    @Test
    public void closeRemovesTheSlotAndShiftsTheRestUp() {
        add(0, oneHit("A", 0));
        add(1, oneHit("B", 1));
        add(2, oneHit("C", 2));

        // Closing slot 0 drops "A" from the models and redraws every later slot one place up.
        slot(0).closeButton.performClick();
        assertEquals(2, activity.presetModels.size());
        assertEquals("B", slot(0).presetNameView.getText().toString());
        // Slot 0 now shows B's grid, with its hit on row 1 and not A's on row 0.
        assertTrue(slot(0).beatViews.get(1).get(0).isSelected());
        assertFalse(slot(0).beatViews.get(0).get(0).isSelected());
        assertEquals("C", slot(1).presetNameView.getText().toString());
        assertEquals(View.VISIBLE, slot(2).addBeatLayout.getVisibility());
        // The slot freed at the end returns to its empty state: add shown, close hidden.
        assertEquals(View.GONE, slot(2).closeButton.getVisibility());

        slot(1).closeButton.performClick();
        slot(0).closeButton.performClick();
        assertEquals(0, activity.presetModels.size());
        assertEquals(View.VISIBLE, slot(0).addBeatLayout.getVisibility());
        // With every slot removed, the play button hides again.
        assertEquals(View.GONE, activity.getPlayButton().getVisibility());
    }
}
