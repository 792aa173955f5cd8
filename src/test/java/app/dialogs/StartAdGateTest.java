/*
 * Robolectric tests of the app.dialogs AdManager gate: each test resets its static state, starts
 * StartActivity through TestHost and counts runs of the callback given to showAdWithCallback. Ads
 * stay off unless adsOn writes app details to the preferences.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The interstitial gate runs its callback on every path: ads off, ad shown, no ad within the wait. */
@RunWith(RobolectricTestRunner.class)
public class StartAdGateTest {
    private Activity screen;
    private final AtomicInteger runs = new AtomicInteger();
    /**
     * Each callback run bumps runs, so tests assert exact counts.
     */
    private final AdManager.AdClosedCallback callback = runs::incrementAndGet;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        AdManager.instance = null;
        AdManager.interstitialAd = null;
        AdManager.loadingAd = false;
        AdManager.adShown = false;
        AdManager.clickCount = 0;
        // The app's other AdManager class has its own showingAd flag, reset so no earlier test
        // leaves it set.
        com.torderex.virtualdjmixer.AdManager.showingAd = false;
        screen = TestHost.start(StartActivity.class);
    }

    /**
     * The counter string is the tap threshold the gate reads from app_details; with "2", the third
     * tap shows the ad.
     */
    private static void adsOn(String counter) {
        MyDjApp.prefs.edit().putString("app_details", "{\"adstatus\":\"1\",\"admobnew\":\"open-id\","
                + "\"admobinter\":\"inter-id\",\"counter\":\"" + counter + "\"}").commit();
    }

    @Test
    public void adsOffRunsAtOnceAndDropsATapWithin700ms() throws InterruptedException {
        AdManager gate = AdManager.getInstance();
        gate.showAdWithCallback(screen, callback);
        assertEquals("first tap after creation", 1, runs.get());
        gate.showAdWithCallback(screen, callback);
        // A second call at once falls inside the 700 ms guard and does nothing.
        assertEquals(1, runs.get());
        // The gate times taps on the wall clock, which the looper's idling does not move.
        Thread.sleep(750);
        gate.showAdWithCallback(screen, callback);
        assertEquals(2, runs.get());
    }

    @Test
    public void tapAtTheCounterShowsTheAdAndRunsTheCallbackWhenItCloses() throws InterruptedException {
        adsOn("2");
        AdManager gate = AdManager.getInstance();
        gate.loadAd(screen);
        assertNotNull(AdManager.interstitialAd);
        // Taps 1 and 2 only count; tap 3 reaches the threshold and shows the ad.
        for (int tap = 1; tap <= 2; tap++) {
            gate.showAdWithCallback(screen, callback);
            assertEquals(tap, runs.get());
            Thread.sleep(750);
        }
        assertNotNull("not shown yet", AdManager.interstitialAd);
        gate.showAdWithCallback(screen, callback);
        // Runs posted work so the ad shows and closes; afterwards interstitialAd is null, adShown
        // false and the callback has run.
        TestHost.idle(0);
        assertNull("shown and used", AdManager.interstitialAd);
        assertFalse(AdManager.adShown);
        assertEquals(3, runs.get());
    }

    @Test
    public void noAdWithinTheWaitRunsTheCallbackAfter5s() {
        adsOn("1");
        // A load in flight that never answers.
        AdManager.loadingAd = true;
        AdManager gate = AdManager.getInstance();
        gate.showAdWithCallback(screen, callback);
        // With a load in flight and no ad, the gate shows loadingDialog and waits.
        assertTrue(gate.loadingDialog.isShowing());
        TestHost.idle(4000);
        // A callback adding 100 would push runs to 100 or more, so 0 proves this tap was dropped.
        gate.showAdWithCallback(screen, () -> runs.addAndGet(100));
        assertEquals("still waiting; a tap during the wait is dropped", 0, runs.get());
        // 4000 plus 1100 ms passes the 5 s wait, so the first callback runs once and the dialog
        // closes.
        TestHost.idle(1100);
        assertEquals(1, runs.get());
        assertFalse(gate.loadingDialog.isShowing());
    }
}
