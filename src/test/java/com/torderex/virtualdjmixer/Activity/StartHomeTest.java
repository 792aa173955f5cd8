/*
 * Starts the home screen after clearing the ad gate's static instance and storing app details
 * whose "privacy" field supplies the URL opened by the privacy row. Each test taps one row and
 * checks the screen or intent that follows. The share test depends on a wall-clock throttle: two
 * quick taps start one chooser, and another comes only after sleeping past 1300 ms.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** The home screen's actions. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    private StartActivity home;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // A fresh ad gate, as in a new process (its state is static).
        app.dialogs.AdManager.instance = null;
        // commit writes synchronously, so the stored details are in place before the home screen
        // starts and reads them.
        MyDjApp.prefs.edit().putString("app_details", "{\"privacy\":\"https://example.org/pp\"}").commit();
        home = TestHost.start(StartActivity.class);
    }

    @Test
    public void startPassesTheGateToTheInstrumentMenuOnTheFirstTap() {
        home.findViewById(R.id.rl_start).performClick();
        // idle(0) runs queued main-thread work without moving the clock. Because the gate is
        // fresh, that is enough for the first tap to get through.
        TestHost.idle(0);
        assertEquals(SelectInstrumentActivity.class.getName(), TestHost.nextScreen(home));
    }

    @Test
    public void shareOpensAChooserAtMostOncePer1300ms() throws InterruptedException {
        View share = home.findViewById(R.id.rl_share);
        share.performClick();
        share.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The second, immediate tap started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The throttle reads the wall clock.
        Thread.sleep(1350);
        share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void rateOpensTheStorePage() {
        home.findViewById(R.id.rl_rate).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torderex.virtualdjmixer", view.getDataString());
    }

    @Test
    public void privacyOpensTheServersUrl() {
        home.findViewById(R.id.rl_pp).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/pp", view.getDataString());
    }

    @Test
    public void backOpensTheExitScreen() {
        // Back opens the exit screen rather than closing home directly.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), TestHost.nextScreen(home));
    }
}
