package com.torderex.virtualdjmixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;

/** The host's part that the app's tests share: media info, the user's "Allow", the looper, started screens. */
public final class TestHost {
    private TestHost() {
    }

    /** Media info for every data source of the shadowed MediaPlayer, and every manifest permission granted. */
    public static Application setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper for the given app time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the next screen the activity started, or null. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Answers the audio picker that the activity opened for a result, as the picker does: the "audioModel" of the file. */
    /** After the gate's wait, taps the screen's picker button and answers the picker with a new empty file of that name. */
    public static void pickNewTrack(Activity activity, int pickerButton, String name) throws java.io.IOException {
        idle(800);
        activity.findViewById(pickerButton).performClick();
        idle(100);
        File track = new File(activity.getCacheDir(), name);
        track.createNewFile();
        pickAudio(activity, track, name);
        idle(100);
    }

    public static void pickAudio(Activity activity, File file, String name) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectAudioActivity.class.getName(), picker.getComponent().getClassName());
        AudioModel model = new AudioModel();
        model.setAudioName(name);
        model.setAudioPath(file.getAbsolutePath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("audioModel", new Gson().toJson(model)));
    }
}
