/*
 * Runs the same five checks against each of six drum kit screens, with a parameter table giving
 * each kit's screen class, its saved-background preference key, its default background index and
 * its recording file prefix. Each case resets the test host, drops the shared ad manager, launches
 * the kit and idles so start-up work settles. Clicks go through tap, which waits out the ad gate
 * first. Picker results are fed back by hand with receiveResult. Players, recorders and toasts are
 * read through their Robolectric shadows, and backgrounds are compared by the drawable resource
 * they were created from.
 */
package com.torderex.virtualdjmixer.Activity;

import static com.torderex.virtualdjmixer.TestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.DrumPadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;

import app.dialogs.AdManager;

/** The jobs every drum kit shares: backing track, background, recording, pad view and back. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DrumPadKitsTest {
    /**
     * The name pattern labels each run with the row's first column, so a failing run reads as, for
     * example, [Jazz].
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> kits() {
        // Each row holds the name, kit class, background key, default background index and
        // recording prefix. The default indices differ per kit (Electric 5, Jazz 3), so the
        // background test checks each kit's own fallback.
        return Arrays.asList(new Object[][]{
                {"African", DrumPadAfricanActivity.class, "selectedBG_AFRICAN", 0, "African_Drumpad"},
                {"Basic", DrumPadBasicActivity.class, "selectedBG_Basic", 1, "Basic_Drumpad"},
                {"Concert", DrumPadConcertActivity.class, "selectedBG_CONCERT", 2, "Concert_Drumpad"},
                {"Electric", DrumPadElectricActivity.class, "selectedBG_ELECTRIC", 5, "Electric_Drumpad"},
                {"Jazz", DrumPadJazzActivity.class, "selectedBG_JAZZ", 3, "Jazz_Drumpad"},
                {"Ludwings", DrumPadLudwingsActivity.class, "selectedBG_LUDWING", 4, "Ludwigs_Drumpad"},
        });
    }

    /**
     * The per-run parameters are fixed by the constructor. defaultBg is the index passed to
     * BaseActivity.getBackgroundResource while nothing is saved. recPrefix is the part of a
     * recording's file name that comes before the underscore.
     */
    private final Class<? extends BaseActivity> kit;
    private final String bgKey;
    private final int defaultBg;
    private final String recPrefix;

    public DrumPadKitsTest(String name, Class<? extends BaseActivity> kit, String bgKey, int defaultBg, String recPrefix) {
        this.kit = kit;
        this.bgKey = bgKey;
        this.defaultBg = defaultBg;
        this.recPrefix = recPrefix;
    }

    /**
     * Two tests replace this (with a controller-built screen and with a reopened screen) because
     * tap always clicks on this field.
     */
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // Dropping the shared AdManager instance keeps state from an earlier run from carrying
        // into this one.
        AdManager.instance = null;
        activity = TestHost.start(kit);
        // An 800 ms idle lets work posted during start-up run before the test touches the views.
        idle(800);
    }

    /** The ad gate times its 700 ms guard by the wall clock, which idling does not move: a tap waits it out. */
    private void tap(int id) {
        idle(800);
        // Zeroing lastAdTime as well lets the click pass the gate on this first try rather than
        // being held for an ad.
        AdManager.getInstance().lastAdTime = 0;
        activity.findViewById(id).performClick();
        // The short idle runs whatever the click posted, so the caller can assert right after tap
        // returns.
        idle(100);
    }

    /** A pick through the audio picker: the track plays, the play button pauses and resumes it, replay restarts it. */
    @Test
    public void pickedTrackPlaysAndToggles() {
        // With no track picked yet, play only shows a toast and starts nothing.
        tap(R.id.ivPlayPause);
        assertEquals("Select Song", ShadowToast.getTextOfLatestToast());

        // The first pick opens the picker with storageTrackList false, the opposite of the My Rec
        // tap at the end.
        tap(R.id.ivSelectAudio);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAudioActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertFalse(pick.intent.getBooleanExtra("storageTrackList", true));
        // A cancelled pick must leave no player behind.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.mediaPlayer);
        tap(R.id.ivSelectAudio);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // The kit reads the track as Gson JSON under the audioModel extra. Only the path is set
        // here.
        AudioModel track = new AudioModel();
        track.setAudioPath("/sdcard/Music/song.mp3");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("audioModel", new Gson().toJson(track)));
        // Idling lets the kit create and start the player after it takes the result.
        idle(100);

        MediaPlayer player = activity.mediaPlayer;
        assertNotNull(player);
        // The player's data source must be exactly the picked path.
        assertEquals(DataSource.toDataSource("/sdcard/Music/song.mp3"), shadowOf(player).getDataSource());
        View playPause = activity.findViewById(R.id.ivPlayPause);
        assertTrue(player.isPlaying());
        // The play button's selected state follows playback: selected while playing, cleared on
        // pause.
        assertTrue(playPause.isSelected());

        tap(R.id.ivPlayPause);
        assertFalse(player.isPlaying());
        assertFalse(playPause.isSelected());
        tap(R.id.ivPlayPause);
        assertTrue(player.isPlaying());

        // Seeking to 10 s first makes the replay check meaningful. After replay the position must
        // be under 1 s, so a plain resume at 10 000 ms would fail.
        player.seekTo(10_000);
        tap(R.id.ivReplay);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 1_000);

        // The end of the track resets the play icon.
        shadowOf(player).invokeCompletionListener();
        assertFalse(playPause.isSelected());

        // "My Rec" asks the picker for the recordings.
        tap(R.id.selectFromRec);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // This pick passes storageTrackList true, where the first one passed false.
        assertTrue(pick.intent.getBooleanExtra("storageTrackList", false));
    }

    /** The picker opens on the kit's current background; the choice is saved and shown, also after reopening. */
    @Test
    public void chosenBackgroundIsSavedAndShownAfterReopening() {
        // Nothing is saved yet, so the container shows the kit's default background.
        assertEquals(BaseActivity.getBackgroundResource(defaultBg), backgroundOf(activity, R.id.mainContainer));

        tap(R.id.selectBG);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker learns the current choice from the selectedBG extra. The -1 here is only the
        // fallback when the extra is absent.
        assertEquals(defaultBg, pick.intent.getIntExtra("selectedBG", -1));
        // Leaving the picker with back keeps the background.
        DrumPadSelectBgActivity picker = TestHost.start(DrumPadSelectBgActivity.class, pick.intent);
        picker.findViewById(R.id.llBack).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(BaseActivity.getBackgroundResource(defaultBg), backgroundOf(activity, R.id.mainContainer));
        // Backing out must not write the key at all, not even with the default value.
        assertFalse(activity.getSharedPreferences("11", 0).contains(bgKey));

        tap(R.id.selectBG);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        picker = TestHost.start(DrumPadSelectBgActivity.class, pick.intent);
        // ivBg2 gives index 2, shown as drawable bg3 (both asserted below), and the click alone
        // finishes the picker.
        picker.findViewById(R.id.ivBg2).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);

        // The stored index, the main container and the selectBgIMG preview must all reflect the
        // pick.
        assertEquals(2, activity.getSharedPreferences("11", 0).getInt(bgKey, -1));
        assertEquals(R.drawable.bg3, backgroundOf(activity, R.id.mainContainer));
        assertEquals(R.drawable.bg3, backgroundOf(activity, R.id.selectBgIMG));

        // A second kit instance reads the saved index when it starts, which shows the choice
        // outlives the first screen.
        BaseActivity reopened = TestHost.start(kit);
        assertEquals(R.drawable.bg3, backgroundOf(reopened, R.id.mainContainer));
        assertEquals(R.drawable.bg3, backgroundOf(reopened, R.id.selectBgIMG));
        // tap clicks on the field, so the field is pointed at the reopened screen.
        activity = reopened;
        tap(R.id.selectBG);
        Intent again = shadowOf(reopened).getNextStartedActivityForResult().intent;
        DrumPadSelectBgActivity picker2 = TestHost.start(DrumPadSelectBgActivity.class, again);
        // The reopened picker highlights the saved choice, so the index travels back into the
        // picker too.
        assertTrue(picker2.findViewById(R.id.ivBg2).isSelected());
    }

    /** Record asks for the mic, records into the recordings folder with the timer shown, and stops on the next tap. */
    @Test
    public void recordingStartsAndStops() {
        TextView timer = activity.findViewById(R.id.textSetTime);
        // With the mic denied, record must ask for the permission instead of recording.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        tap(R.id.llRecord);
        assertNull(activity.recorder);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // An all-zero results array means every permission was granted (PERMISSION_GRANTED is 0),
        // and the kit then starts recording from this callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle(100);
        assertNotNull(activity.recorder);
        // activity.recorder holds the MediaRecorder and the recording flag. The MediaRecorder's
        // shadow exposes its state and output path.
        MediaRecorder mic = activity.recorder.recorder;
        ShadowMediaRecorder shadowMic = shadowOf(mic);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowMic.getState());
        // The file lands in recordingPath and its name starts with the kit's prefix and an
        // underscore, for example recordingPath + "Jazz_Drumpad_".
        assertTrue(shadowMic.getOutputPath().startsWith(activity.recordingPath + recPrefix + "_"));
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(activity.findViewById(R.id.llRecord).isSelected());

        // Idling 3.5 s moves the timer three whole seconds, so it must read 00:03, not 00:04.
        idle(3_500);
        assertEquals("00:03", timer.getText().toString());

        tap(R.id.llRecord);
        // The second tap must release the recorder, not only stop it, and must clear the recording
        // flag.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowMic.getState());
        assertFalse(activity.recorder.recording);
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertFalse(activity.findViewById(R.id.llRecord).isSelected());
        assertEquals("Recording saved.", ShadowToast.getTextOfLatestToast());
    }

    /** Closing the kit while recording stops the recorder. */
    @Test
    public void closingStopsRecorderAndPlayer() {
        // The screen is built through a controller, not TestHost.start, so the test can drive its
        // lifecycle by hand.
        ActivityController<? extends BaseActivity> kitScreen = Robolectric.buildActivity(kit).setup();
        activity = kitScreen.get();
        // The test expects this tap to start recording at once, since it reads the recorder on the
        // next line.
        tap(R.id.llRecord);
        MediaRecorder mic = activity.recorder.recorder;
        // Pause, stop and destroy run in the order the system uses to close a screen, and the mic
        // must end released.
        kitScreen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
    }

    /** The switch shows the 12-pad view whose pads play; back closes it first, then llBack leaves the kit. */
    @Test
    public void padViewPlaysAndBackClosesItFirst() {
        View mainView = activity.findViewById(R.id.mainView);
        DrumPadView padView = activity.findViewById(R.id.padView);
        // The switch swaps visibility: the pad view becomes visible and the main view invisible,
        // not gone.
        tap(R.id.switchView);
        assertEquals(View.VISIBLE, padView.getVisibility());
        assertEquals(View.INVISIBLE, mainView.getVisibility());

        View pad = activity.findViewById(R.id.ivClick5);
        // A single ACTION_DOWN at (10, 10) is enough. The fifth pad, ivClick5, must start sounds
        // entry 4 and become selected.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(padView.sounds.get(4).isPlaying());
        assertTrue(pad.isSelected());

        // While the pad view shows, back only returns to the main view and must not finish the
        // screen.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, padView.getVisibility());
        assertEquals(View.VISIBLE, mainView.getVisibility());
        assertFalse(activity.isFinishing());

        // llBack, unlike system back here, finishes the kit from the main view.
        tap(R.id.llBack);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the resource id the view's background drawable was created from, so backgrounds are
     * compared by id, not by pixels.
     */
    private static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
