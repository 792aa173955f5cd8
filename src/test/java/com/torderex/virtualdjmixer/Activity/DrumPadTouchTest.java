/*
 * Checks, for each of six kits, that touching one chosen pad in its middle plays that pad's raw
 * sample through the kit's SoundPool. The table pairs each kit with one pad id and the sample it
 * must trigger. Native graphics mode gives the views real layout and drawing, so the pads have a
 * size and drawn content for the touch test.
 */
package com.torderex.virtualdjmixer.Activity;

import static com.torderex.virtualdjmixer.TestHost.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;
import java.util.Collection;

/** A touch on a kit's pad plays that pad's own sample (real pixels: the hit test reads the pad's alpha). */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrumPadTouchTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> kits() {
        return Arrays.asList(new Object[][]{
                {"African", DrumPadAfricanActivity.class, R.id.topLeftDisk, R.raw.openhh},
                {"Basic", DrumPadBasicActivity.class, R.id.leftTopDisk, R.raw.ride02},
                {"Concert", DrumPadConcertActivity.class, R.id.centerDisk, R.raw.drum_pad_splash},
                {"Electric", DrumPadElectricActivity.class, R.id.centerTopRight, R.raw.ele_04},
                {"Jazz", DrumPadJazzActivity.class, R.id.centerJazzTopRightDisk, R.raw.rim},
                {"Ludwings", DrumPadLudwingsActivity.class, R.id.bottomRightDisk, R.raw.ride},
        });
    }

    private final Class<? extends BaseActivity> kit;
    private final int padId;
    private final int sample;

    public DrumPadTouchTest(String name, Class<? extends BaseActivity> kit, int padId, int sample) {
        this.kit = kit;
        this.padId = padId;
        this.sample = sample;
    }

    @Test
    public void padTouchPlaysItsSample() throws Exception {
        TestHost.setUp();
        BaseActivity activity = TestHost.start(kit);
        // A short idle lets layout finish, so the pad has a real width and height for the touch
        // point.
        idle(100);
        View pad = activity.findViewById(padId);
        ShadowSoundPool pool = shadowOf(activity.getSoundPool());
        // The down event lands at half the pad's width and height, its centre, where the test
        // expects the pad to be drawn.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f, 0));
        // wasResourcePlayed matches by raw resource id, so a neighbouring pad's sample would fail
        // the check.
        assertTrue(pool.wasResourcePlayed(sample));
    }
}
