/*
 * Drives CuesView with real MediaPlayer instances on empty cache files; TestHost.setUp gives each
 * source 30 s of media info. The test presses the cue layouts directly and reads cuesModels, where
 * -1 marks an empty slot and slot n is cue n+1. A single flow covers storing, jumping, clear mode,
 * handing over the same track again, and a different track resetting the slots.
 */
package com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.View;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Hot cue slots: an empty slot stores, a set slot jumps, clear mode empties; a new track wipes them. */
@RunWith(RobolectricTestRunner.class)
public class DjMixerCueSlotsTest {
    static AudioModel track(File file) {
        AudioModel model = new AudioModel();
        model.setAudioName(file.getName());
        model.setAudioPath(file.getAbsolutePath());
        return model;
    }

    static MediaPlayer player(File file) throws Exception {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getAbsolutePath());
        // prepare() must come before seekTo and getCurrentPosition.
        player.prepare();
        return player;
    }

    @Test
    public void slotsStoreJumpClearAndFollowTheTrack() throws Exception {
        Application app = TestHost.setUp();
        File a = new File(app.getCacheDir(), "a.wav");
        File b = new File(app.getCacheDir(), "b.wav");
        a.createNewFile();
        b.createNewFile();
        CuesView cues = new CuesView(app, null);
        MediaPlayer player = player(a);
        cues.setup(player, track(a), true);

        player.seekTo(4_000);
        // The short idle lets the shadowed seek complete, so the tap stores 4,000 rather than the
        // old position.
        TestHost.idle(10);
        cues.cueTwoLayout.performClick();
        assertEquals(4_000L, cues.cuesModels.get(1).getCuesLongData());
        assertEquals("00:04", cues.cueTwoText.getText().toString());
        player.seekTo(9_000);
        TestHost.idle(10);
        // The slot is already set, so this tap jumps back to 4,000 and leaves the stored value
        // unchanged.
        cues.cueTwoLayout.performClick();
        TestHost.idle(10);
        assertEquals(4_000, player.getCurrentPosition());
        assertEquals(4_000L, cues.cuesModels.get(1).getCuesLongData());

        // the same track handed over again (an effect re-applied) keeps its cues
        MediaPlayer again = player(a);
        cues.setup(again, track(a), true);
        assertEquals(4_000L, cues.cuesModels.get(1).getCuesLongData());

        cues.clearLayout.performClick();
        assertTrue(cues.clearLayout.isSelected());
        assertEquals(View.VISIBLE, cues.clearTwoIcon.getVisibility());
        // In clear mode an empty slot is not filled, and a set slot is emptied.
        cues.cueOneLayout.performClick();
        assertEquals("an empty slot stays empty in clear mode", -1L, cues.cuesModels.get(0).getCuesLongData());
        cues.cueTwoLayout.performClick();
        assertEquals(-1L, cues.cuesModels.get(1).getCuesLongData());
        cues.clearLayout.performClick();

        again.seekTo(2_000);
        TestHost.idle(10);
        cues.cueThreeLayout.performClick();
        // Cue three was stored at 2,000 on track a; switching to b empties it.
        cues.setup(player(b), track(b), true);
        assertEquals("a new track starts with empty slots", -1L, cues.cuesModels.get(2).getCuesLongData());
        cues.setup(player(b), track(b), true);
        // This player for b is fresh and sits at position 0, so the slot stores 0.
        cues.cueThreeLayout.performClick();
        assertEquals(0L, cues.cuesModels.get(2).getCuesLongData());
        cues.setup(player(b), track(b), true);
        assertEquals("and keeps them while it stays", 0L, cues.cuesModels.get(2).getCuesLongData());
    }
}
