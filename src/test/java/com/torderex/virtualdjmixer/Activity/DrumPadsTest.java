/*
 * Exercises the pad screen's main features: the on/off toggle that gates pad playback, the shared
 * volume bar and boost, the two beat rows switched by points A and B, a picked backing track held
 * in the static PlayerHolder.player, recording with its permission paths, and the release of
 * players and effects across the lifecycle. setUp resets the host, clears the shared track player
 * and starts a fresh screen. Pads are driven by touch, which sends a down and an up. A custom
 * MediaRecorder shadow whose stop always throws covers a recording that is stopped at once.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.audio.PlayerHolder;

@RunWith(RobolectricTestRunner.class)
public class DrumPadsTest {
    private DrumPadsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // PlayerHolder.player is static, so clearing it keeps one test's track from showing up in
        // the next.
        PlayerHolder.player = null;
        activity = TestHost.start(DrumPadsActivity.class);
    }

    private static void touch(View pad) {
        // Both events use the current uptime as down time and event time, which makes a
        // zero-length press at (5, 5) near the pad's top-left corner.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0));
    }

    @Test
    public void padsPlayOnlyWhileToggleIsOn() {
        // With the toggle in its starting on state, pad 1 plays the first player, index 0.
        touch(activity.findViewById(R.id.iv_pr1));
        assertTrue(activity.getMediaPlayers().get(0).isPlaying());

        // One click turns the pads off, so pad 16 (player index 15) stays silent. The second click
        // below turns them back on.
        activity.findViewById(R.id.iv_on_off).performClick();
        touch(activity.findViewById(R.id.iv_pr16));
        assertFalse(activity.getMediaPlayers().get(15).isPlaying());

        activity.findViewById(R.id.iv_on_off).performClick();
        touch(activity.findViewById(R.id.iv_pr16));
        assertTrue(activity.getMediaPlayers().get(15).isPlaying());
    }

    @Test
    public void volumeAndBoostSetEveryPadsLevel() {
        ((SeekBar) activity.findViewById(R.id.seek_1_bar)).setProgress(80);
        // Progress 80 must give a left volume of 0.8, within 0.001, on every pad player, not only
        // the pad last touched.
        for (MediaPlayer player : activity.getMediaPlayers()) {
            assertEquals(0.8f, ((ShadowMediaPlayer) shadowOf(player)).getLeftVolume(), 0.001f);
        }
        // Enhancer index 3 is the one sampled here. The boost starts disabled.
        assertFalse(activity.getLoudnessEnhancers().get(3).getEnabled());

        activity.findViewById(R.id.iv_audio).performClick();
        assertTrue(activity.getLoudnessEnhancers().get(3).getEnabled());
        // When on, its target gain must be 1600 within 0.5. A second click disables it again.
        assertEquals(1600f, activity.getLoudnessEnhancers().get(3).getTargetGain(), 0.5f);

        activity.findViewById(R.id.iv_audio).performClick();
        assertFalse(activity.getLoudnessEnhancers().get(3).getEnabled());
    }

    @Test
    public void pointsSlideBetweenTheRows() {
        // The row switch takes time, so 2 s of idle lets it finish before the checks. Then row B
        // shows and row A is gone, not merely invisible.
        activity.findViewById(R.id.pointB).performClick();
        TestHost.idle(2000);
        assertTrue(activity.findViewById(R.id.pointB).isSelected());
        assertFalse(activity.findViewById(R.id.pointA).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.llBeatA).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBeatB).getVisibility());

        activity.findViewById(R.id.pointA).performClick();
        TestHost.idle(2000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBeatA).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llBeatB).getVisibility());
    }

    @Test
    public void pickedTrackPlaysAndPauses() throws Exception {
        View playPause = activity.findViewById(R.id.iv_play_pause);
        // The play button stays invisible until a track is picked.
        assertEquals(View.INVISIBLE, playPause.getVisibility());
        TestHost.pickNewTrack(activity, R.id.iv_audio_list, "beat.mp3");

        // The picked track lives in the shared PlayerHolder.player, not in a field of the screen.
        MediaPlayer track1 = PlayerHolder.player;
        assertTrue(track1.isPlaying());
        assertEquals(View.VISIBLE, playPause.getVisibility());
        assertTrue(playPause.isSelected());

        playPause.performClick();
        assertFalse(track1.isPlaying());
        assertFalse(playPause.isSelected());
        playPause.performClick();
        assertTrue(track1.isPlaying());
        // at the track's end the button shows it stopped
        TestHost.idle(31_000);
        assertFalse(playPause.isSelected());
    }

    @Test
    public void recordingStartsAndStops() {
        View record = activity.findViewById(R.id.llRecord);
        // Here one click starts recording at once, with no permission step.
        record.performClick();
        MediaRecorder mic = activity.recorder.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertTrue(record.isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textSetTime).getVisibility());
        String output = ((ShadowMediaRecorder) shadowOf(mic)).getOutputPath();
        // Passing output as the message shows the actual path if the Drumpad_ prefix check fails.
        assertTrue(output, output.startsWith(activity.recordingPath + "Drumpad_"));
        // 3.5 s of idle shows three whole seconds, so the timer must read 00:03.
        TestHost.idle(3500);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.textSetTime)).getText().toString());

        record.performClick();
        // The second click must release the recorder, clear the flag and the selection, and
        // confirm the save with a toast.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertFalse(activity.recorder.recording);
        assertFalse(record.isSelected());
        assertEquals("Recording saved.", ShadowToast.getTextOfLatestToast());
    }

    /** A device's recorder whose stop finds no data yet, as when a recording is stopped at once. */
    @Implements(MediaRecorder.class)
    public static class NoDataRecorder extends ShadowMediaRecorder {
        /**
         * Only stop is replaced. Start and release keep the normal shadow behaviour, so the test
         * can see whether the screen still releases the mic after a failed stop.
         */
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    @Config(shadows = NoDataRecorder.class)
    public void aRecordingStoppedAtOnceFreesTheMicAndEnds() {
        View record = activity.findViewById(R.id.llRecord);
        record.performClick();
        MediaRecorder mic = activity.recorder.recorder;
        // Stopping right after starting hits the throwing stop. The screen must still release the
        // mic, clear recording and unselect the button.
        record.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertFalse(activity.recorder.recording);
        assertFalse(record.isSelected());
    }

    /** Denied once, then asked again: allowing the audio files but not the mic is no refusal for good, so no settings dialog. */
    @Test
    public void allowingPartOfTheRecordPermissionsAsksForNoSettings() {
        String mic = Manifest.permission.RECORD_AUDIO;
        String files = Manifest.permission.READ_MEDIA_AUDIO;
        ShadowApplication host = shadowOf(activity.getApplication());
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Both permissions start denied. A rationale of true for both means neither has been
        // refused for good yet.
        host.denyPermissions(mic, files);
        packages.setShouldShowRequestPermissionRationale(mic, true);
        packages.setShouldShowRequestPermissionRationale(files, true);
        View record = activity.findViewById(R.id.llRecord);
        record.performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The request code and results are passed by hand. -1 is PERMISSION_DENIED for both
        // entries.
        activity.onRequestPermissionsResult(969, asked, new int[]{-1, -1});

        record.performClick();
        asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // In the second round the files permission is granted and its rationale cleared, while the
        // mic stays denied with its rationale still true.
        host.grantPermissions(files);
        packages.setShouldShowRequestPermissionRationale(files, false);
        // The results deny the first requested permission and grant the second (0 is
        // PERMISSION_GRANTED). The screen must then show no dialog and create no recorder.
        activity.onRequestPermissionsResult(969, asked, new int[]{-1, 0});
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.recorder);
    }

    /** Leaving the screen stops a running recording and pauses the track; a resume replaces the pad players and boosts, a close frees them. */
    @Test
    public void leavingStopsRecordingAndResumeReplacesPlayers() {
        // The screen is built through a controller so the test can step pause, stop, restart,
        // resume and destroy itself.
        ActivityController<DrumPadsActivity> controller = Robolectric.buildActivity(DrumPadsActivity.class).setup();
        DrumPadsActivity screen = controller.get();
        screen.findViewById(R.id.llRecord).performClick();
        MediaRecorder mic = screen.recorder.recorder;
        ArrayList<MediaPlayer> first = screen.getMediaPlayers();
        LoudnessEnhancer firstBoost = screen.getLoudnessEnhancers().get(0);

        // Pause and stop alone must stop and release a running recording and clear its flag.
        controller.pause().stop();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) shadowOf(mic)).getState());
        assertFalse(screen.recorder.recording);

        // After restart and resume the pad player list must be a new object, and the old first
        // player must be in the END state, which means released.
        controller.restart().resume();
        assertNotSame(first, screen.getMediaPlayers());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(first.get(0))).getState());
        // a released effect refuses every call
        assertThrows(IllegalStateException.class, firstBoost::getEnabled);
        // The new players work: touching pad 1 plays the first player again.
        touch(screen.findViewById(R.id.iv_pr1));
        assertTrue(screen.getMediaPlayers().get(0).isPlaying());

        LoudnessEnhancer boost = screen.getLoudnessEnhancers().get(0);
        // A full close must release the effects created on resume as well.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, boost::getEnabled);
    }
}
