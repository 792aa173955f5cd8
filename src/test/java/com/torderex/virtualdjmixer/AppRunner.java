package com.torderex.virtualdjmixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The start command (README): launches the app through its manifest's launcher activity with Robolectric as
 * the host, runs the main looper as a device would, follows each screen that starts the next, and prints the
 * screen it reached with its visible texts and controls. -Dclicks=id1,id2 presses those views in turn.
 * A runner, not a test: it asserts nothing, and `mvn test` leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private Activity current;

    @Test
    public void run() throws Exception {
        // The host's part: the shadowed MediaPlayer needs media info for each data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // The user's part: "Allow" to every permission the manifest asks for.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        current = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        settle(Long.getLong("settleMillis", 8_000));
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.isEmpty()) continue;
            int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
            View view = id == 0 ? null : current.findViewById(id);
            System.out.println("== press " + name + (view == null ? " (not on this screen)" : ""));
            if (view != null) view.performClick();
            settle(2_000);
        }
        print();
    }

    /**
     * Runs the looper for the given app time, letting as much wall-clock time pass (network answers and the
     * app's tap gate go by it), and follows new screens.
     */
    private void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== " + current.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(next), next);
                current = controller.setup().get();
            }
        }
    }

    private void print() {
        System.out.println("== screen: " + current.getClass().getName());
        walk(current.getWindow().getDecorView(), "  ");
    }

    private void walk(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text \"" + ((TextView) view).getText() + "\"" + (id == null ? "" : " (" + id + ")"));
        } else if (view.isClickable() && id != null) {
            System.out.println(indent + "control " + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i), indent);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
