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
        ArrayList<ArrayList<Boolean>> grid = AudioLibrary.AudioHelper.getBeatPattern(-1);
        grid.get(5).set(0, true);
        ArrayList<BeatMachinePresetModel> saved = new ArrayList<>();
        saved.add(new BeatMachinePresetModel("Mine", grid));
        RuntimeEnvironment.getApplication().getSharedPreferences("beatMachinePreset", 0).edit()
                .putString("courses", new Gson().toJson(saved)).commit();
        activity = TestHost.start(BeatMachinePatternActivity.class);
        preview = activity.findViewById(R.id.beatPresetPreview);
        list = activity.findViewById(R.id.rvPresetList);
        TestHost.idle(100);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        TestHost.idle(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int playIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.tvPlayMachine)).getDrawable()).getCreatedFromResId();
    }

    private void assertPreviewShows(ArrayList<ArrayList<Boolean>> pattern) {
        for (int r = 0; r < 8; r++) {
            for (int s = 0; s < 16; s++) {
                assertEquals(pattern.get(r).get(s), preview.padViews.get(r).get(s).isSelected());
            }
        }
    }

    @Test
    public void listsTheFiveBuiltInPatternsThenTheSavedPresets() {
        assertEquals(6, list.getAdapter().getItemCount());
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            names.add(((TextView) row(i).findViewById(R.id.tvPresetName)).getText().toString());
        }
        assertEquals(Arrays.asList("Drive", "Techno Basic", "pop 1", "pop 2", "Trap", "Mine"), names);
        assertPreviewShows(AudioLibrary.AudioHelper.getBeatPattern(0));
    }

    @Test
    public void aTappedRowIsPreviewedForOnePass() {
        row(5).performClick();
        assertPreviewShows(activity.presetModels.get(5).getBeatPreset());
        MediaPlayer tomMid = preview.sounds.get(5);

        activity.findViewById(R.id.tvPlayMachine).performClick();
        assertTrue(preview.playing);
        assertEquals(R.drawable.btn_pause_, playIcon());
        TestHost.idle(350);
        assertTrue(tomMid.isPlaying());
        tomMid.pause();

        TestHost.idle(350 * 15);
        assertFalse(preview.playing);
        assertFalse(preview.playButton.isSelected());
        assertEquals(R.drawable.btn_play_, playIcon());
        // the pass is over: nothing plays step 0 again
        TestHost.idle(350 * 20);
        assertFalse(tomMid.isPlaying());
        assertEquals(0, preview.tick);
    }

    @Test
    public void loadReturnsTheChosenPattern() {
        row(4).performClick();
        activity.findViewById(R.id.tvLoad).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        BeatMachinePresetModel chosen = new Gson().fromJson(
                data.getStringExtra("beatMachinePresetModel"), BeatMachinePresetModel.class);
        assertEquals("Trap", chosen.getPresetName());
        assertEquals(AudioLibrary.AudioHelper.getBeatPattern(4), chosen.getBeatPreset());
    }
}
