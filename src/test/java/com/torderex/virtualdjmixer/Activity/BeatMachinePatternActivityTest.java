/*
 * Robolectric tests of the beat-pattern picker screen. Before the activity starts, setUp stores
 * one saved preset, "Mine", in the "beatMachinePreset" shared preferences under "courses", so the
 * list shows five built-in patterns followed by that preset. Helpers scroll to a row, read the
 * play button's drawable resource and compare the preview's 8 x 16 pad grid with a pattern. The
 * tests tap rows and press play and load, then check the preview grid, which sounds it starts on a
 * timeline of 350 ms per step, and the result Intent returned to the caller.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatPresetPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.audio.AudioLibrary;

@RunWith(RobolectricTestRunner.class)
public class BeatMachinePatternActivityTest {
    private BeatMachinePatternActivity activity;
    private BeatPresetPreview preview;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // Only row 5, step 0 is set in this grid, so the saved preset's single hit falls on the
        // sound at index 5, which aTappedRowIsPreviewedForOnePass listens for.
        ArrayList<ArrayList<Boolean>> grid = AudioLibrary.AudioHelper.getBeatPattern(-1);
        grid.get(5).set(0, true);
        ArrayList<BeatMachinePresetModel> saved = new ArrayList<>();
        saved.add(new BeatMachinePresetModel("Mine", grid));
        // commit writes the preference synchronously, so it is stored before TestHost.start
        // creates the activity that lists it.
        RuntimeEnvironment.getApplication().getSharedPreferences("beatMachinePreset", 0).edit()
                .putString("courses", new Gson().toJson(saved)).commit();
        activity = TestHost.start(BeatMachinePatternActivity.class);
        preview = activity.findViewById(R.id.beatPresetPreview);
        list = activity.findViewById(R.id.rvPresetList);
        // Lets the RecyclerView lay out its rows before row() asks for their view holders.
        TestHost.idle(100);
    }

    /**
     * Scrolls and idles first, because findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, and the .itemView call would then throw.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        TestHost.idle(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int playIcon() {
        // The shadow records which resource the ImageView's drawable was built from, so the play
        // and pause icons are compared by their R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.tvPlayMachine)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Walks all 8 rows x 16 steps, so the pattern passed in must be at least that large.
     */
    private void assertPreviewShows(ArrayList<ArrayList<Boolean>> pattern) {
        for (int r = 0; r < 8; r++) {
            for (int s = 0; s < 16; s++) {
                assertEquals(pattern.get(r).get(s), preview.padViews.get(r).get(s).isSelected());
            }
        }
    }

    @Test
    public void listsTheFiveBuiltInPatternsThenTheSavedPresets() {
        // 5 built-in patterns plus the 1 saved preset gives 6 rows.
        assertEquals(6, list.getAdapter().getItemCount());
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            names.add(((TextView) row(i).findViewById(R.id.tvPresetName)).getText().toString());
        }
        assertEquals(Arrays.asList("Drive", "Techno Basic", "pop 1", "pop 2", "Trap", "Mine"), names);
        // Before any tap, the preview already shows built-in pattern 0, the first row.
        assertPreviewShows(AudioLibrary.AudioHelper.getBeatPattern(0));
    }

    /**
     * Counts the selected pads in one row of the preview.
     */
    private int setSteps(int row) {
        int count = 0;
        for (int s = 0; s < 16; s++) if (preview.padViews.get(row).get(s).isSelected()) count++;
        return count;
    }

    @Test
    public void builtInPatternsPutKicksSnaresAndHatsOnThoseInstrumentsRows() {
        // the sequencer's rows: 0 Snare 1, 1 Kick 1, 2 Kick 2, 3 Snare 2, 4 Hi Hat, 5-7 toms
        for (int i = 0; i < 5; i++) {
            // Tapping row i loads built-in pattern i into the preview grid.
            row(i).performClick();
            assertTrue("kick on the one", preview.padViews.get(1).get(0).isSelected());
            assertFalse("no snare on the one", preview.padViews.get(0).get(0).isSelected());
            assertTrue("a backbeat snare", preview.padViews.get(0).get(4).isSelected()
                    || preview.padViews.get(0).get(8).isSelected());
            for (int r = 0; r < 8; r++) {
                // Row 4, the hats, must have strictly more set steps than each of the other seven
                // rows.
                if (r != 4) assertTrue("hats are the busiest row", setSteps(4) > setSteps(r));
            }
        }
        // Drive played: its first step sounds the kick and the hat, not the snare
        row(0).performClick();
        activity.findViewById(R.id.tvPlayMachine).performClick();
        // 350 ms is one step, so by now step 0 has fired.
        TestHost.idle(350);
        // Index 1 is Kick 1 and index 4 is Hi Hat, per the row map above.
        assertTrue(preview.sounds.get(1).isPlaying());
        assertTrue(preview.sounds.get(4).isPlaying());
        assertFalse(preview.sounds.get(0).isPlaying());
    }

    @Test
    public void aTappedRowIsPreviewedForOnePass() {
        // Row 5 is the saved "Mine", whose only hit is row 5 at step 0.
        row(5).performClick();
        assertPreviewShows(activity.presetModels.get(5).getBeatPreset());
        MediaPlayer tomMid = preview.sounds.get(5);

        activity.findViewById(R.id.tvPlayMachine).performClick();
        assertTrue(preview.playing);
        assertEquals(R.drawable.btn_pause_, playIcon());
        TestHost.idle(350);
        assertTrue(tomMid.isPlaying());
        // Paused by hand, so a later isPlaying of true could only come from step 0 firing again.
        tomMid.pause();

        // Together with the first 350 ms, this covers the 16 steps of one pass, after which
        // playback stops by itself.
        TestHost.idle(350 * 15);
        assertFalse(preview.playing);
        assertFalse(preview.playButton.isSelected());
        assertEquals(R.drawable.btn_play_, playIcon());
        // the pass is over: nothing plays step 0 again
        TestHost.idle(350 * 20);
        assertFalse(tomMid.isPlaying());
        // After the pass, the step counter is back at 0 and does not advance.
        assertEquals(0, preview.tick);
    }

    @Test
    public void loadReturnsTheChosenPattern() {
        // Row 4 is "Trap", the last built-in pattern.
        row(4).performClick();
        activity.findViewById(R.id.tvLoad).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        BeatMachinePresetModel chosen = new Gson().fromJson(
                data.getStringExtra("beatMachinePresetModel"), BeatMachinePresetModel.class);
        assertEquals("Trap", chosen.getPresetName());
        // The Gson round trip must give back a grid equal, element by element, to built-in pattern
        // 4.
        assertEquals(AudioLibrary.AudioHelper.getBeatPattern(4), chosen.getBeatPreset());
    }
}
