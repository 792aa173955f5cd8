package com.torderex.virtualdjmixer.Activity;

import static com.torderex.virtualdjmixer.TestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.dialogs.AdManager;

@RunWith(RobolectricTestRunner.class)
public class DrumPadListActivityTest {
    /** Each kit button opens its own kit once the audio permission is granted; back leaves the list. */
    @Test
    public void buttonsOpenTheirKits() throws Exception {
        TestHost.setUp();
        AdManager.instance = null;
        DrumPadListActivity list = TestHost.start(DrumPadListActivity.class);
        int[] buttons = {R.id.btnAfrican, R.id.btnBasic, R.id.btnConcert, R.id.btnElectric, R.id.btnJazz, R.id.btnLudwig};
        Class<?>[] kits = {DrumPadAfricanActivity.class, DrumPadBasicActivity.class, DrumPadConcertActivity.class,
                DrumPadElectricActivity.class, DrumPadJazzActivity.class, DrumPadLudwingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(list, buttons[i]);
            assertEquals(kits[i].getName(), TestHost.nextScreen(list));
        }
        tap(list, R.id.llBack);
        assertTrue(list.isFinishing());
    }

    /** Without the audio permission the list asks for it and opens the kit only once it is granted. */
    @Test
    public void kitOpensAfterPermissionIsGranted() throws Exception {
        TestHost.setUp();
        AdManager.instance = null;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        DrumPadListActivity list = TestHost.start(DrumPadListActivity.class);
        tap(list, R.id.btnJazz);
        assertNull(TestHost.nextScreen(list));
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        shadowOf(list.getApplication()).grantPermissions(asked.requestedPermissions);
        AdManager.getInstance().lastAdTime = 0;
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle(100);
        assertEquals(DrumPadJazzActivity.class.getName(), TestHost.nextScreen(list));
    }

    /** The ad gate times its 700 ms guard by the wall clock, which idling does not move: a tap waits it out. */
    private static void tap(DrumPadListActivity list, int id) {
        idle(800);
        AdManager.getInstance().lastAdTime = 0;
        list.findViewById(id).performClick();
        idle(100);
    }
}
