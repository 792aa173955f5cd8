/*
 * Exercises TablaActivity's drum zones, extra sound buttons, picked-track playback and recording
 * under Robolectric. setUp clears PlayerHolder.player, builds the activity and draws its whole
 * window into an offscreen bitmap, since the pads take their hit masks from that drawing. tap
 * pauses every clip first, so that afterwards isPlaying shows only the clips the touch started; it
 * then sends a down and an up at an offset from the drum's centre and returns the indexes of the
 * playing players. Clip numbers in the assertions are positions in activity.getPlayers().
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.audio.PlayerHolder;

/** The drums' hit test reads drawn pixels, so the screen is drawn with the native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TablaTest {
    private ActivityController<TablaActivity> controller;
    private TablaActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // A track player left by an earlier test would otherwise be counted as the picked track.
        PlayerHolder.player = null;
        controller = Robolectric.buildActivity(TablaActivity.class).setup();
        activity = controller.get();
        // a device draws the window; the pads take their hit masks from that drawing
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view as laid out by setup(), so both sizes are non-zero
        // here.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Touches the drum holding the given zone at (dx, dy) from its centre; returns the clips that play. */
    private List<Integer> tap(int zoneId, float dx, float dy) {
        // Clips from an earlier tap would still report playing and show up in the result.
        for (MediaPlayer player : activity.getPlayers()) {
            if (player.isPlaying()) player.pause();
        }
        // The zone id names an inner view; its parent is the drum that takes the touch, and
        // offsets are measured from the parent's centre.
        View drum = (View) activity.findViewById(zoneId).getParent();
        // For example, on a 200 px wide drum, dx 50 gives x = 150.
        float x = drum.getWidth() / 2f + dx, y = drum.getHeight() / 2f + dy;
        long now = SystemClock.uptimeMillis();
        drum.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drum.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        List<Integer> playing = new ArrayList<>();
        // Collects indexes rather than players, so a result like [4] names clip 4.
        for (int i = 0; i < activity.getPlayers().size(); i++) {
            if (activity.getPlayers().get(i).isPlaying()) playing.add(i);
        }
        return playing;
    }

    @Test
    public void eachZonePlaysItsSound() {
        // The centre of the rl_1_tab drum plays clip 0 and animates its innermost view; 50 and 70
        // px down play clips 1 and 2, and the rl_b1_tab drum does the same along x with clips 3 to
        // 5.
        assertEquals(List.of(0), tap(R.id.rl_1_tab, 0, 0));
        assertNotNull(activity.findViewById(R.id.rl_3_tab).getAnimation());
        assertEquals(List.of(1), tap(R.id.rl_1_tab, 0, 50));
        assertEquals(List.of(2), tap(R.id.rl_1_tab, 0, 70));
        assertEquals(List.of(3), tap(R.id.rl_b1_tab, 0, 0));
        assertEquals(List.of(4), tap(R.id.rl_b1_tab, 50, 0));
        assertEquals(List.of(5), tap(R.id.rl_b1_tab, 70, 0));
    }

    /** A touch on an inner pad's transparent corner plays the ring around it; off the outer ring nothing plays. */
    @Test
    public void transparentHitFallsBackToTheOuterRing() {
        assertEquals(List.of(1), tap(R.id.rl_1_tab, 30, 30));
        // The animation moves to the ring that played, not the inner pad under the finger.
        assertNull(activity.findViewById(R.id.rl_3_tab).getAnimation());
        assertNotNull(activity.findViewById(R.id.rl_2_tab).getAnimation());
        assertEquals(List.of(4), tap(R.id.rl_b1_tab, -30, 30));
        // At 78 px on both axes the point falls outside the outer ring, so no clip plays.
        assertEquals(List.of(), tap(R.id.rl_1_tab, 78, 78));
    }

    @Test
    public void eachExtraButtonPlaysItsSound() {
        int[] buttons = {R.id.iv_set_2, R.id.iv_set_3, R.id.iv_set_4, R.id.iv_set_5, R.id.iv_set_6};
        // chalangai, chimes, gungru, gong, fill
        int[] clips = {10, 11, 9, 7, 6};
        // buttons[i] and clips[i] are matched by position, so both arrays must stay in the same
        // order.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertTrue("button " + i, activity.getPlayers().get(clips[i]).isPlaying());
        }
    }

    @Test
    public void pickedTrackPlaysAndPauses() throws Exception {
        View playPause = activity.findViewById(R.id.iv_set_8);
        // The play/pause control stays hidden until a track has been picked.
        assertEquals(View.INVISIBLE, playPause.getVisibility());
        // pickNewTrack waits out the tap gate, opens the picker and answers it with an empty cache
        // file.
        TestHost.pickNewTrack(activity, R.id.iv_set_7, "song.mp3");

        // The picked track plays on the shared static player, not on one of the activity's clips.
        MediaPlayer track = PlayerHolder.player;
        assertTrue(track.isPlaying());
        assertEquals(View.VISIBLE, playPause.getVisibility());
        playPause.performClick();
        assertFalse(track.isPlaying());
        playPause.performClick();
        assertTrue(track.isPlaying());
    }

    @Test
    public void recordingStartsAndStops() {
        View record = activity.findViewById(R.id.llRecord);
        record.performClick();
        // The same recorder object is checked after the second click, when it has been released.
        MediaRecorder mic = activity.recorder.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertTrue(record.isSelected());
        String output = ((ShadowMediaRecorder) shadowOf(mic)).getOutputPath();
        assertTrue(output, output.startsWith(activity.recordingPath + "Tabla_"));
        // 3.5 s of app time shows as "00:03": the timer counts whole seconds.
        TestHost.idle(3500);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.textSetTime)).getText().toString());

        record.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertFalse(record.isSelected());
        assertEquals("Recording saved.", ShadowToast.getTextOfLatestToast());
    }

    /** Back closes the screen, and closing it stops a running recording. */
    @Test
    public void backClosesAndStopsRecording() {
        activity.findViewById(R.id.llRecord).performClick();
        MediaRecorder mic = activity.recorder.recorder;
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        // Taking the activity through to destroy is what releases the recorder; finishing alone
        // only marks it as closing.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertFalse(activity.recorder.recording);
    }
}
