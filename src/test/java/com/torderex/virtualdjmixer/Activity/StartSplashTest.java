/*
 * Drives SplashActivity under Robolectric against a local app-details server process started per
 * test, and checks where the splash goes with ads on, with ads off, with no answer and with no
 * network. setUp picks a free port, points Config.baseUrl at it and clears the static state that
 * SplashActivity and both ad managers keep between tests. startServer writes the JSON answer to a
 * temp file, starts the server, and collects each POST body it logs into forms. The HTTP answer
 * arrives on another thread while the main looper stays paused, so awaitAnswer waits in real time;
 * app time is then advanced with TestHost.idle before the next started screen is read.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonParser;
import com.torderex.virtualdjmixer.AdManager;
import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config.Config;

/** The splash's three outcomes, against the stand-in app-details server (README "The app-details server"). */
@RunWith(RobolectricTestRunner.class)
public class StartSplashTest {
    /** The stand-in app-details server (stubs/server, README "The app-details server"), run as the README says. */
    private Process server;
    /** The forms that reached the server, from its log. */
    private final List<String> forms = new CopyOnWriteArrayList<>();
    private int port;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // Binding port 0 lets the OS choose a free port; the socket is closed at once so the
        // server process can bind that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Config.baseUrl = "http://127.0.0.1:" + port + "/";
        // Static state an earlier test in this sandbox may have left: the cached Retrofit (built on the
        // first base URL), the once-per-process ad start, and the ads.
        setStatic("retrofit", null);
        // Without this reset, the once-per-process ad start would be skipped in every test after
        // the first.
        setStatic("appStarted", false);
        AdManager.openAd = null;
        AdManager.showingAd = false;
        app.dialogs.AdManager.instance = null;
        app.dialogs.AdManager.interstitialAd = null;
        app.dialogs.AdManager.loadingAd = false;
    }

    @After
    public void tearDown() {
        // Killing the process closes its output, so the log-reading thread reaches end of stream
        // and stops.
        if (server != null) server.destroy();
    }

    /** Starts the stand-in server on Config.baseUrl's port, answering with the given JSON file content. */
    private void startServer(String json) throws Exception {
        Path file = Files.createTempFile("app_details", ".json");
        Files.writeString(file, json);
        // Runs the server's single source file with the same JDK's launcher, passing the port and
        // the answer file as arguments.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/AppDetailsServer.java",
                String.valueOf(port), file.toString()).redirectErrorStream(true).start();
        BufferedReader log = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        // This blocking read returns only once the server is listening, so the splash started next
        // cannot hit a closed port and fall into the no-answer path.
        log.readLine(); // "App-details stand-in on ...": listening
        // The thread keeps draining the server's output and keeps only request lines, with the
        // prefix cut off, so forms holds bodies such as "package=com.torderex.virtualdjmixer"; the
        // list is copy-on-write because this thread adds while the test thread reads.
        new Thread(() -> log.lines().filter(line -> line.startsWith("POST /api.php "))
                .forEach(line -> forms.add(line.substring("POST /api.php ".length())))).start();
    }

    /**
     * Reflection reaches SplashActivity's private statics; the null receiver works because the
     * fields are static, and a misspelled name throws NoSuchFieldException and fails setUp.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = SplashActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Every value is a JSON string; adstatus "1" turns ads on, and counter "3" is what the first
     * test later reads back as clickCount 3.
     */
    private static String details(String adstatus, String screen) {
        return "{\"adstatus\":\"" + adstatus + "\",\"admobnew\":\"open-id\",\"admobinter\":\"inter-id\","
                + "\"admob3counter\":\"2\",\"counter\":\"3\",\"privacy\":\"https://example.org/pp\","
                + "\"appscreennumber\":\"" + screen + "\"}";
    }

    /** Waits (real time, the looper still) until the answer has been handled: the countdown is then dropped. */
    private static void awaitAnswer() throws InterruptedException {
        // At most 500 polls of 20 ms, about 10 s, ending early once the countdown is cleared; the
        // extra 300 ms lets the handling finish. A timeout does not fail here; the assertions that
        // follow catch it.
        for (int i = 0; i < 500 && SplashActivity.countdown != null; i++) Thread.sleep(20);
        Thread.sleep(300);
    }

    @Test
    public void adsOnLoadsAdsStoresDetailsAndMovesOnWhenAppOpenAdIsDone() throws Exception {
        String appdetail = details("1", "1");
        startServer("{\"appdetail\":" + appdetail + ",\"adsdetail\":[]}");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        awaitAnswer();

        // The first logged form is the splash's single request.
        assertEquals("package=com.torderex.virtualdjmixer", forms.get(0));
        // Both sides are parsed, so key order and whitespace in the stored JSON do not matter.
        assertEquals(JsonParser.parseString(appdetail), JsonParser.parseString(MyDjApp.prefs.getString("app_details", "")));
        assertNotNull("app-open ad loaded", AdManager.openAd);
        assertNotNull("interstitial loaded", app.dialogs.AdManager.interstitialAd);
        assertEquals(3, app.dialogs.AdManager.clickCount);
        // The ad's screen covers the splash and leaves: that must not re-arm the stopped countdown.
        controller.pause().resume();
        // The app-open ad was shown and dismissed: the splash moves on at once, not at the 6 s countdown.
        TestHost.idle(300);
        assertEquals(StartActivity.class.getName(), TestHost.nextScreen(splash));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so null after a further 6 s means
        // no second start.
        TestHost.idle(6000);
        assertNull("moved on once", TestHost.nextScreen(splash));
    }

    @Test
    public void adsOffMovesOnAfter250ms() throws Exception {
        startServer("{\"appdetail\":" + details("0", "0") + ",\"adsdetail\":[]}");
        SplashActivity splash = TestHost.start(SplashActivity.class);
        awaitAnswer();

        assertEquals("0", MyDjApp.getAppDetails().getAdstatus());
        assertNull(AdManager.openAd);
        // At 240 ms of app time nothing has started yet; 20 ms more passes the 250 ms delay.
        TestHost.idle(240);
        assertNull(TestHost.nextScreen(splash));
        TestHost.idle(20);
        assertEquals(SelectInstrumentActivity.class.getName(), TestHost.nextScreen(splash));
    }

    @Test
    public void noAnswerMovesOnToInstrumentMenu() throws Exception {
        // No server is started, so nothing listens on the chosen port and the request fails;
        // awaitAnswer still waits for the countdown to be cleared.
        SplashActivity splash = TestHost.start(SplashActivity.class);
        awaitAnswer();

        assertNull(MyDjApp.getAppDetails());
        // 260 ms passes the same 250 ms delay that the ads-off case uses.
        TestHost.idle(260);
        assertEquals(SelectInstrumentActivity.class.getName(), TestHost.nextScreen(splash));
    }

    @Test
    public void noNetworkShowsInternetViewWithExitAndTryAgain() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is what makes the splash show the internet dialog instead of
        // sending its request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startServer("{\"appdetail\":" + details("0", "0") + ",\"adsdetail\":[]}");

        SplashActivity splash = TestHost.start(SplashActivity.class);
        // The dialog is already up right after setup, before any looper time passes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cutomTryagain).performClick();
        assertEquals(SplashActivity.class.getName(), TestHost.nextScreen(splash));
        assertTrue(splash.isFinishing());

        // The network is still null, so the restarted splash shows the dialog again.
        SplashActivity again = TestHost.start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.cutomExit).performClick();
        assertTrue(again.isFinishing());
        // No request and no countdown behind the dialog.
        TestHost.idle(7000);
        assertNull(TestHost.nextScreen(again));
        assertTrue(forms.isEmpty());
    }

    @Test
    public void tryAgainOnceTheNetworkIsBackMovesOnWithAdsOn() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The online info is kept so it can be restored before Try again is pressed.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startServer("{\"appdetail\":" + details("1", "1") + ",\"adsdetail\":[]}");
        ActivityController<SplashActivity> old = Robolectric.buildActivity(SplashActivity.class).setup();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        ShadowDialog.getLatestDialog().findViewById(R.id.cutomTryagain).performClick();
        // The restart intent is read from the old splash, which is the one that started it.
        Intent restart = shadowOf(old.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // As on a device: the old splash pauses, the new one comes up, then the old one is destroyed.
        old.pause();
        // The new splash is built from the very intent the old one sent.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, restart).setup();
        old.stop().destroy();
        awaitAnswer();

        assertNotNull("app-open ad loaded", AdManager.openAd);
        TestHost.idle(300);
        // The new splash is asked, not the destroyed one; with ads on, its move to StartActivity
        // comes within 300 ms, well before the countdown.
        assertEquals(StartActivity.class.getName(), TestHost.nextScreen(again.get()));
    }
}
