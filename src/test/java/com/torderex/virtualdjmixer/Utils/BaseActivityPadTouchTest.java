/*
 * Checks two BaseActivity behaviours through DrumPadAfricanActivity: a pad takes a touch only on
 * its opaque drawn pixels, which needs native graphics, and getBackgroundResource maps an index to
 * a background drawable. The touch helper sends a single down event and returns whether the pad
 * consumed it.
 */
package com.torderex.virtualdjmixer.Utils;

import static com.torderex.virtualdjmixer.TestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityPadTouchTest {
    /** Only a touch on an opaque pixel inside the pad plays; a transparent corner or a point outside does not. */
    @Test
    public void padPlaysOnlyOnItsOpaquePixels() throws Exception {
        TestHost.setUp();
        DrumPadAfricanActivity activity = TestHost.start(DrumPadAfricanActivity.class);
        idle(100);
        View pad = activity.findViewById(R.id.centerDrum);
        ShadowSoundPool pool = shadowOf(activity.getSoundPool());

        // (1, 1) is a transparent corner, and the second point lies 5 px past the right edge;
        // neither is consumed.
        assertFalse(touch(pad, 1, 1));
        assertFalse(touch(pad, pad.getWidth() + 5, pad.getHeight() / 2f));
        assertFalse(pool.wasResourcePlayed(R.raw.drum_pad_kick));

        // At the centre the touch is consumed, and the shadow sound pool records the pad's kick
        // but not the beat-machine kick.
        assertTrue(touch(pad, pad.getWidth() / 2f, pad.getHeight() / 2f));
        assertTrue(pool.wasResourcePlayed(R.raw.drum_pad_kick));
        assertFalse(pool.wasResourcePlayed(R.raw.beat_machine_kick_1));
    }

    /** 0..4 give bg1..bg5; anything else, below or above, gives bg6. */
    @Test
    public void backgroundIndexMapsToDrawable() {
        // Indexes 5 and 6 both expect bg6, so any index outside 0..4 gives bg6.
        int[] expected = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg6};
        for (int i = 0; i <= 6; i++) {
            assertEquals("index " + i, expected[i], BaseActivity.getBackgroundResource(i));
        }
        assertEquals(R.drawable.bg6, BaseActivity.getBackgroundResource(-1));
    }

    private static boolean touch(View pad, float x, float y) {
        return pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
