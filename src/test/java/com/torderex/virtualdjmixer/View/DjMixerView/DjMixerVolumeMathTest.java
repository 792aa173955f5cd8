/*
 * Checks DiskView.updateVolumes through the statics in VolumeState: check sets deck volumes 80 and
 * 60 and a crossfader value, then compares the gains to within 0.0001. At 100 both decks keep
 * their volume/100; at 150 deck one gets 0.8 × 0.5 = 0.4; at 50 deck two gets 0.6 × 0.5 = 0.3. The
 * final asserts show that the seek bars keep the plain volumes.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import static org.junit.Assert.assertEquals;

import com.torderex.virtualdjmixer.Activity.DjMixerActivity;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import state.VolumeState;

/** The crossfader rule: the side it leans to keeps its volume, the other deck fades to silence. */
@RunWith(RobolectricTestRunner.class)
public class DjMixerVolumeMathTest {
    static void check(DiskView disk, float pivot, float one, float two) {
        VolumeState.volumeOne = 80;
        VolumeState.volumeTwo = 60;
        VolumeState.crossfader = pivot;
        disk.updateVolumes();
        assertEquals("deck one at " + pivot, one, VolumeState.gainOne, 0.0001f);
        assertEquals("deck two at " + pivot, two, VolumeState.gainTwo, 0.0001f);
    }

    @Test
    public void crossfaderAttenuatesTheFarDeckOnly() throws Exception {
        TestHost.setUp();
        DjMixerActivity activity = TestHost.start(DjMixerActivity.class);
        TestHost.idle(800);
        DiskView disk = activity.getDiskView();
        check(disk, 100, 0.8f, 0.6f);
        check(disk, 150, 0.4f, 0.6f);
        check(disk, 200, 0f, 0.6f);
        check(disk, 50, 0.8f, 0.3f);
        check(disk, 0, 0.8f, 0f);
        assertEquals(80, disk.volumeBarOne.seekBar.getProgress());
        assertEquals(60, disk.volumeBarTwo.seekBar.getProgress());
    }
}
