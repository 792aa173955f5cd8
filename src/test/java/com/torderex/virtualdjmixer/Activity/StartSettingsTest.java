/*
 * Starts the settings screen with stored app details that hold a privacy URL, then taps each row
 * and checks the intent it starts or that the screen finishes. Share is throttled on the wall
 * clock: a double tap starts one chooser, and a tap after a 1350 ms sleep starts another.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen: privacy, rate, share, back. */
@RunWith(RobolectricTestRunner.class)
public class StartSettingsTest {
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // commit writes synchronously, so the privacy URL is stored before the screen starts.
        MyDjApp.prefs.edit().putString("app_details", "{\"privacy\":\"https://example.org/pp\"}").commit();
        settings = TestHost.start(SettingActivity.class);
    }

    @Test
    public void privacyOpensTheServersUrl() {
        settings.findViewById(R.id.llPP).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/pp", view.getDataString());
    }

    @Test
    public void rateOpensTheStorePage() {
        settings.findViewById(R.id.llRateUs).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torderex.virtualdjmixer", view.getDataString());
    }

    @Test
    public void shareOpensAChooserAtMostOncePer1300ms() throws InterruptedException {
        View share = settings.findViewById(R.id.llShare);
        share.performClick();
        share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        // The second of the two quick taps started nothing, because it fell inside the throttle
        // window.
        assertNull(shadowOf(settings).getNextStartedActivity());
        // The throttle reads the wall clock.
        Thread.sleep(1350);
        share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void backClosesSettings() {
        // The back icon finishes the settings screen itself, with no confirmation step.
        settings.findViewById(R.id.ivBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
