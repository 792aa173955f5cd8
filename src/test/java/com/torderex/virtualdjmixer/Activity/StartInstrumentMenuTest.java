/*
 * Starts a fresh menu for each row, taps the row and records any row whose next screen differs
 * from the expected class, so one run reports every wrong row. A second test denies the audio
 * media permission and checks that the DJ mixer row requests it and starts nothing. It then grants
 * the permission and delivers the result by hand, after which the mixer screen opens.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each instrument-menu row opens its screen behind the ad gate (ads off) and the permission it asks for. */
@RunWith(RobolectricTestRunner.class)
public class StartInstrumentMenuTest {
    /**
     * The permission the DJ mixer row requests, compared below with the first entry of the last
     * request.
     */
    private static final String AUDIO = "android.permission.READ_MEDIA_AUDIO";
    private Application application;

    @Before
    public void setUp() throws Exception {
        application = TestHost.setUp();
        app.dialogs.AdManager.instance = null;
    }

    @Test
    public void eachRowReachesItsScreen() throws InterruptedException {
        Object[][] rows = {
                {R.id.rlOne, DjMixerActivity.class}, {R.id.rlTwo, TablaActivity.class},
                {R.id.rlThree, DrumPadsActivity.class}, {R.id.rlFour, MyCreationActivity.class},
                {R.id.rlFive, BeatMachineActivity.class}, {R.id.rlSix, RingtoneMakerActivity.class},
                {R.id.rlSeven, DrumPadListActivity.class}, {R.id.ivSetting, SettingActivity.class}};
        List<String> wrong = new ArrayList<>();
        for (Object[] row : rows) {
            // A new menu for each row means each nextScreen check sees only the intent started by
            // this row's tap.
            SelectInstrumentActivity menu = TestHost.start(SelectInstrumentActivity.class);
            // The gate drops a tap within 700 ms (wall clock) of the one before.
            Thread.sleep(750);
            menu.findViewById((Integer) row[0]).performClick();
            TestHost.idle(100);
            String next = TestHost.nextScreen(menu);
            if (!((Class<?>) row[1]).getName().equals(next)) {
                // Records the row's resource entry name and the screen that actually opened, for
                // example "rlOne -> null" when nothing started.
                wrong.add(menu.getResources().getResourceEntryName((Integer) row[0]) + " -> " + next);
            }
        }
        // Comparing with an empty list puts every mismatch into the failure message at once.
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void djMixerWaitsForTheAudioPermission() {
        shadowOf(application).denyPermissions(AUDIO);
        SelectInstrumentActivity menu = TestHost.start(SelectInstrumentActivity.class);
        menu.findViewById(R.id.rlOne).performClick();
        TestHost.idle(100);
        // While the permission is denied, the tap starts no screen and only requests AUDIO.
        assertNull(TestHost.nextScreen(menu));
        assertEquals(AUDIO, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(application).grantPermissions(AUDIO);
        // Grants on the shadow first, so any recheck sees the permission, then calls
        // onRequestPermissionsResult directly as the system would after the user allows it.
        menu.onRequestPermissionsResult(969, new String[] {AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
        TestHost.idle(100);
        assertEquals(DjMixerActivity.class.getName(), TestHost.nextScreen(menu));
    }
}
