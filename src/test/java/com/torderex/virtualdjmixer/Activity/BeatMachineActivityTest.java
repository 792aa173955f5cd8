/*
 * Robolectric tests of the beat machine screen driven through real clicks and touches: the 8 by 16
 * grid and its preset, timed playback on the looper clock, the pad, mix and sequencer tabs, saving
 * presets, patterns, the score screen and recording. Each test starts a fresh BeatMachineActivity;
 * grid is its BeatSequence, whose pads and sounds are indexed by row.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatPadView;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatVirtualizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.audio.AudioLibrary;
import app.dialogs.AdManager;

@RunWith(RobolectricTestRunner.class)
public class BeatMachineActivityTest {
    private BeatMachineActivity activity;
    private BeatSequence grid;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // a fresh ad gate: its 700 ms guard reads the wall clock, which idling does not move
        AdManager.instance = null;
        activity = TestHost.start(BeatMachineActivity.class);
        grid = activity.findViewById(R.id.beatSequence);
    }

    /**
     * Sends a down and an up at x = 1 and the given y with one timestamp; pads toggle on the down,
     * and a mix bar reads y as the drag position.
     */
    private static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, y, 0));
    }

    private void tapCell(int row, int step) {
        touch(grid.pads.get(row).get(step), 1f);
    }

    /**
     * Pauses every sound still playing, so later isPlaying checks see only sounds started
     * afterwards.
     */
    private void pauseAll() {
        for (MediaPlayer player : grid.sounds) {
            if (player.isPlaying()) player.pause();
        }
    }

    @Test
    public void tappingCellsTogglesTheGridAndResetClearsIt() {
        tapCell(2, 5);
        tapCell(7, 15);
        assertTrue(grid.pads.get(2).get(5).isSelected());
        assertTrue(grid.getBeatPreset().get(7).get(15));
        // A second tap on a cell turns it off again in both the pad and the stored preset.
        tapCell(2, 5);
        assertFalse(grid.pads.get(2).get(5).isSelected());
        assertFalse(grid.getBeatPreset().get(2).get(5));

        activity.findViewById(R.id.llReset).performClick();
        assertFalse(grid.pads.get(7).get(15).isSelected());
        assertFalse(grid.getBeatPreset().get(7).get(15));
    }

    @Test
    public void playRunsTheStepsInOrderEvery350msLoopsAndStops() {
        tapCell(0, 0);
        tapCell(1, 1);
        tapCell(3, 1);
        activity.findViewById(R.id.ivBeatPlay).performClick();

        // Step 0 does not fire on the click: silent at 300 ms, playing by 400 ms, so the first
        // step lands on the 350 ms tick.
        TestHost.idle(300);
        assertFalse(grid.sounds.get(0).isPlaying());
        TestHost.idle(100);
        assertTrue(grid.sounds.get(0).isPlaying());
        assertFalse(grid.sounds.get(1).isPlaying());
        // At 750 ms step 1 (700 ms) has fired: rows 1 and 3, set there, play; row 2 does not.
        TestHost.idle(350);
        assertTrue(grid.sounds.get(1).isPlaying());
        assertTrue(grid.sounds.get(3).isPlaying());
        assertFalse(grid.sounds.get(2).isPlaying());
        // the MIX bars of the rows that played bump
        assertNotNull(((BeatVirtualizer) activity.findViewById(R.id.beatVirtualizer2)).bumpAnimator);
        assertNotNull(((BeatVirtualizer) activity.findViewById(R.id.beatVirtualizer4)).bumpAnimator);
        assertNull(((BeatVirtualizer) activity.findViewById(R.id.beatVirtualizer3)).bumpAnimator);

        // step 0 comes again after the sixteenth step
        pauseAll();
        // Step k fires at 350 * (k + 1) ms; at 750 + 2450 = 3200 ms only steps up to 8 have fired,
        // so row 0 is silent.
        TestHost.idle(350 * 7);
        assertFalse(grid.sounds.get(0).isPlaying());
        // By 6350 ms step 0 has come round again at 5950 ms and step 1 at 6300 ms, so rows 0 and 1
        // play.
        TestHost.idle(350 * 9);
        assertTrue(grid.sounds.get(0).isPlaying());
        assertTrue(grid.sounds.get(1).isPlaying());

        // A second click on play stops the loop; two full 16-step loops of idling start no sound.
        activity.findViewById(R.id.ivBeatPlay).performClick();
        pauseAll();
        TestHost.idle(350 * 32);
        for (MediaPlayer player : grid.sounds) assertFalse(player.isPlaying());
    }

    @Test
    public void tabsShowOnePanelPadsPlayAndMixBarsFollowADrag() {
        activity.findViewById(R.id.llPad).performClick();
        BeatPadView pads = activity.findViewById(R.id.beatPad);
        assertEquals(View.VISIBLE, pads.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        // Only the touched pad, index 4, starts its sound.
        touch(pads.beatViews.get(4), 1f);
        assertTrue(pads.beatSounds.get(4).isPlaying());
        assertFalse(pads.beatSounds.get(3).isPlaying());

        activity.findViewById(R.id.llMix).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.beatVirtualizer).getVisibility());
        assertEquals(View.GONE, pads.getVisibility());
        TestHost.idle(1500);
        BeatVirtualizer bar = activity.findViewById(R.id.beatVirtualizer1);
        touch(bar.touchView, 30f);
        // The level is measured from the bottom: a touch 30 px below the top leaves beatSizeView
        // 30 px shorter than the bar, e.g. 170 px in a 200 px bar.
        assertEquals(bar.getHeight() - 30, bar.beatSizeView.getLayoutParams().height);

        activity.findViewById(R.id.llSeq).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(activity.findViewById(R.id.llSeq).isSelected());
        assertFalse(activity.findViewById(R.id.llMix).isSelected());
    }

    private EditText openSaveDialog() {
        activity.findViewById(R.id.llSavePreset).performClick();
        Dialog dialog = activity.presetDialog;
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.etName);
    }

    @Test
    public void savePresetStoresTheGridUnderItsName() {
        tapCell(4, 8);
        EditText name = openSaveDialog();
        name.setText("My Beat");
        activity.presetDialog.findViewById(R.id.ivOk).performClick();

        assertFalse(activity.presetDialog.isShowing());
        ArrayList<BeatMachinePresetModel> saved = AudioLibrary.AudioHelper.loadBeatPresets(activity);
        assertEquals(1, saved.size());
        assertEquals("My Beat", saved.get(0).getPresetName());
        // The saved preset keeps the grid cell by cell: (4, 8) set, its neighbour (4, 7) not.
        assertTrue(saved.get(0).getBeatPreset().get(4).get(8));
        assertFalse(saved.get(0).getBeatPreset().get(4).get(7));
    }

    @Test
    public void presetNamesLoseLeadingSpacesAndEmptyOrDuplicateNamesAreRefused() {
        EditText name = openSaveDialog();
        activity.presetDialog.findViewById(R.id.ivOk).performClick();
        // With an empty grid the nothing-to-save toast comes before any check of the name.
        assertEquals("There is nothing to save.", ShadowToast.getTextOfLatestToast());

        tapCell(0, 0);
        name.setText("   ");
        // The field drops leading spaces as typed, so three spaces leave it empty.
        assertEquals("", name.getText().toString());
        activity.presetDialog.findViewById(R.id.ivOk).performClick();
        assertEquals("Please Enter Name.", String.valueOf(name.getError()));

        name.setText("  Groove");
        assertEquals("Groove", name.getText().toString());
        activity.presetDialog.findViewById(R.id.ivOk).performClick();

        name = openSaveDialog();
        assertEquals("", name.getText().toString());
        name.setText("groove ");
        activity.presetDialog.findViewById(R.id.ivOk).performClick();
        // "groove " is refused as a duplicate of Groove, so the name check ignores this case
        // difference and trailing space; the dialog stays open and one preset remains.
        assertEquals("Name Already Exist.", String.valueOf(name.getError()));
        assertTrue(activity.presetDialog.isShowing());
        assertEquals(1, AudioLibrary.AudioHelper.loadBeatPresets(activity).size());
    }

    @Test
    public void patternsOpenThePickerAndItsChoiceFillsTheGrid() {
        activity.findViewById(R.id.llPatterns).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeatMachinePatternActivity.class.getName(), request.getComponent().getClassName());

        // Pattern 4 from AudioLibrary is returned as Gson JSON under the beatMachinePresetModel
        // extra, and all 8 rows by 16 steps must match it.
        BeatMachinePresetModel trap = new BeatMachinePresetModel("Trap", AudioLibrary.AudioHelper.getBeatPattern(4));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("beatMachinePresetModel", new Gson().toJson(trap)));
        for (int row = 0; row < 8; row++) {
            for (int step = 0; step < 16; step++) {
                assertEquals(trap.getBeatPreset().get(row).get(step), grid.pads.get(row).get(step).isSelected());
            }
        }
    }

    @Test
    public void scoreOpensAfterTheAdGate() {
        // setUp gave a fresh ad gate, so this first tap is outside its 700 ms guard.
        activity.findViewById(R.id.llScore).performClick();
        assertEquals(BeatMachineScoreActivity.class.getName(), TestHost.nextScreen(activity));
    }

    @Test
    public void recordStartsAndStopsTheMic() {
        View record = activity.findViewById(R.id.llRecord);
        record.performClick();
        assertTrue(record.isSelected());
        // Recording selects the button and shows the timer; a second tap 3 s later deselects it
        // and hides the timer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textSetTime).getVisibility());

        TestHost.idle(3000);
        record.performClick();
        assertFalse(record.isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.textSetTime).getVisibility());
    }
}
