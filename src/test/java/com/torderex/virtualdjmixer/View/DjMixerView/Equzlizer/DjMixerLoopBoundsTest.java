/*
 * Drives LoopView against a prepared MediaPlayer whose media info is overridden to 200 s. Seeking
 * to 100 s and then 150 s shows which loop lengths can be armed with 100 s or 50 s left, that the
 * next control does not double past the end, and that the previous control halves down to 1 s. It
 * ends by checking that wrapLoop sends the player from loopEnd back to loopStart.
 */
package com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** A loop is armed only when the rest of the track is longer than the loop. */
@RunWith(RobolectricTestRunner.class)
public class DjMixerLoopBoundsTest {
    @Test
    public void loopLengthsMustFitTheRestOfTheTrack() throws Exception {
        Application app = TestHost.setUp();
        // This overrides the 30 s that TestHost.setUp installs, so 128 s loops can be tried.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200_000, 0));
        File track = new File(app.getCacheDir(), "loop.wav");
        track.createNewFile();
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(track.getAbsolutePath());
        player.prepare();
        LoopView loop = new LoopView(app, null);
        loop.setMediaPlayer(player);

        player.seekTo(100_000);
        TestHost.idle(10);
        loop.layout128.performClick();
        assertFalse("128 s with 100 s left", loop.loopEnabled);
        loop.layout64.performClick();
        assertTrue(loop.loopEnabled);
        assertEquals(164_010, loop.loopEnd);
        loop.nextLayout.performClick();
        // Doubling to 128 s would not fit in the 100 s left, so the length stays 64 s.
        assertEquals("no doubling past the end", 64_000, loop.loopLength);
        loop.layout64.performClick();
        assertFalse("a second tap turns it off", loop.loopEnabled);

        player.seekTo(150_000);
        TestHost.idle(10);
        loop.layout64.performClick();
        assertFalse("64 s with 50 s left", loop.loopEnabled);
        loop.layout32.performClick();
        assertEquals(32_000, loop.loopLength);
        // 32 s halves to 1 s in five taps; the last two taps leave it at 1 s.
        for (int i = 0; i < 7; i++) loop.previousLayout.performClick();
        assertEquals("halving stops at 1 s", 1_000, loop.loopLength);
        assertTrue(loop.layout1.isSelected());

        player.seekTo(loop.loopEnd);
        TestHost.idle(10);
        loop.wrapLoop();
        TestHost.idle(10);
        assertEquals(loop.loopStart, player.getCurrentPosition());
    }
}
