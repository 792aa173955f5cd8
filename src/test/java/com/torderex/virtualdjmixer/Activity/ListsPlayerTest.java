/*
 * Checks the player screen against a three-track playlist built in setup from real files. The test
 * sets PlayerActivity's static playlist and currentIndex directly before each start, instead of
 * going through a list screen. Assertions then follow the index, the shown texts and the
 * MediaPlayer object the activity exposes as mediaPlayer2 while buttons are clicked and the looper
 * is idled. The files list keeps the setup order, so files.get(i) still names the original track
 * after deletes have shifted the playlist.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The player over a playlist of recordings the test writes. */
@RunWith(RobolectricTestRunner.class)
public class ListsPlayerTest {
    private File dir;
    /**
     * Parallel to the playlist in setup order, holding one, two and three. It is not updated when
     * tracks are deleted.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = TestHost.setUp();
        dir = new File(Environment.getExternalStorageDirectory(),
                "Android/media/" + app.getPackageName() + "/DjMixer/Recordings");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        ArrayList<AudioModel> playlist = new ArrayList<>();
        for (String name : new String[] {"one", "two", "three"}) {
            File file = new File(dir, name + ".wav");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is 3072 bytes, which the size label is expected to show as 3.00 Kb,
                // since 3072 / 1024 = 3.
                out.write(new byte[3072]);
            }
            files.add(file);
            AudioModel model = new AudioModel();
            model.setAudioName(name);
            model.setAudioPath(file.getAbsolutePath());
            // The size is read from the written file, so the model matches the bytes on disk.
            model.setAudioSize(file.length());
            playlist.add(model);
        }
        // The playlist and index are static, so each test installs its own before the activity
        // starts.
        PlayerActivity.playlist = playlist;
        PlayerActivity.currentIndex = 0;
    }

    private static String text(PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PlayerActivity open(int index) {
        // The index is set before the start so that the activity opens at that track.
        PlayerActivity.currentIndex = index;
        PlayerActivity activity = TestHost.start(PlayerActivity.class);
        TestHost.idle(50);
        return activity;
    }

    private static void click(PlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestHost.idle(50);
    }

    @Test
    public void opensPausedAtTheTrackAndPlayPauseToggles() {
        PlayerActivity activity = open(1);
        assertEquals("two", text(activity, R.id.tvAudioName));
        assertEquals("3.00 Kb", text(activity, R.id.tvSize));
        // The test expects a 30-second length here. playsOnToTheNextTrackAtTheEnd idles 31 seconds
        // to run past it.
        assertEquals("00:30", text(activity, R.id.tvEnd));
        assertFalse(activity.mediaPlayer2.isPlaying());

        click(activity, R.id.ivPlayPause);
        assertEquals(1, PlayerActivity.currentIndex);
        assertTrue(activity.mediaPlayer2.isPlaying());
        assertTrue(activity.findViewById(R.id.ivPlayPause).isSelected());
        // After 2000 ms of looper time the elapsed label should read 00:02, which shows the
        // progress updates run on looper time.
        TestHost.idle(2000);
        assertEquals("00:02", text(activity, R.id.tvStart));

        click(activity, R.id.ivPlayPause);
        assertFalse(activity.mediaPlayer2.isPlaying());
        assertFalse(activity.findViewById(R.id.ivPlayPause).isSelected());
    }

    @Test
    public void previousAndNextStopAtTheEndsAndKeepTheTimesMoving() {
        PlayerActivity activity = open(0);
        MediaPlayer first = activity.mediaPlayer2;
        // Previous at index 0 must stay put. assertSame shows that no new MediaPlayer was made.
        click(activity, R.id.ivPrevious);
        assertEquals(0, PlayerActivity.currentIndex);
        assertSame(first, activity.mediaPlayer2);

        click(activity, R.id.ivNext);
        assertEquals(1, PlayerActivity.currentIndex);
        assertEquals("two", text(activity, R.id.tvAudioName));
        assertTrue(activity.mediaPlayer2.isPlaying());
        TestHost.idle(3000);
        assertEquals("00:03", text(activity, R.id.tvStart));

        // This moves from index 1 to 2, the last track. The next press must then do nothing and
        // keep the same player playing.
        click(activity, R.id.ivNext);
        MediaPlayer last = activity.mediaPlayer2;
        click(activity, R.id.ivNext);
        assertEquals(2, PlayerActivity.currentIndex);
        assertSame(last, activity.mediaPlayer2);
        assertTrue(last.isPlaying());

        // Moving back from the last track is expected to build a new MediaPlayer.
        click(activity, R.id.ivPrevious);
        assertEquals(1, PlayerActivity.currentIndex);
        assertEquals("two", text(activity, R.id.tvAudioName));
        assertNotSame(last, activity.mediaPlayer2);
    }

    @Test
    public void seekMovesThePlayerAndTheTime() {
        PlayerActivity activity = open(0);
        SeekBar bar = activity.findViewById(R.id.sbAudio);
        // setProgress called from code does not fire the touch callbacks, so the test calls
        // onStopTrackingTouch itself, which is where the seek happens. 12,000 ms shows as 00:12.
        bar.setProgress(12_000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TestHost.idle(50);
        assertEquals(12_000, activity.mediaPlayer2.getCurrentPosition());
        assertEquals("00:12", text(activity, R.id.tvStart));
    }

    @Test
    public void shareSendsTheCurrentFile() {
        PlayerActivity activity = open(2);
        click(activity, R.id.ivShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("three.wav"));
    }

    @Test
    public void deleteRemovesTheFileAndStepsBackOnlyFromTheLast() {
        PlayerActivity activity = open(1);
        // Deleting "two" at index 1 of 3 leaves index 1, which now holds "three".
        click(activity, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete).performClick();
        TestHost.idle(50);
        assertFalse(files.get(1).exists());
        assertEquals(2, PlayerActivity.playlist.size());
        assertEquals(1, PlayerActivity.currentIndex);
        assertEquals("three", text(activity, R.id.tvAudioName));

        // "three" is now the last of two tracks, so after this delete the index must step back to
        // 0 ("one").
        click(activity, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete).performClick();
        TestHost.idle(50);
        assertFalse(files.get(2).exists());
        assertEquals(0, PlayerActivity.currentIndex);
        assertEquals("one", text(activity, R.id.tvAudioName));

        // ivNo cancels and keeps the file. The next confirmed delete removes the last track and
        // closes the screen.
        click(activity, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivNo).performClick();
        assertTrue(files.get(0).exists());
        click(activity, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete).performClick();
        TestHost.idle(50);
        assertFalse(files.get(0).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsOnToTheNextTrackAtTheEnd() {
        PlayerActivity activity = open(1);
        click(activity, R.id.ivPlayPause);
        // 31 seconds runs past the 30-second track, so playback moves on to index 2 and keeps
        // playing.
        TestHost.idle(31_000);
        assertEquals(2, PlayerActivity.currentIndex);
        assertEquals("three", text(activity, R.id.tvAudioName));
        assertTrue(activity.mediaPlayer2.isPlaying());
        // At the last track nothing follows, so the index stays 2 and the play button is no longer
        // selected.
        TestHost.idle(31_000);
        assertEquals(2, PlayerActivity.currentIndex);
        assertFalse(activity.findViewById(R.id.ivPlayPause).isSelected());
    }

    @Test
    public void dropsVanishedFilesOnResumeAndLeavesWhenTheTrackIsGone() {
        // setup() runs create, start and resume at the index 0 left by setUp, so track "one" is
        // current.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        PlayerActivity activity = controller.get();
        assertTrue(files.get(2).delete());
        // The pause and resume pass is where vanished files are expected to be dropped. Losing
        // "three" leaves the current track and keeps the screen open.
        controller.pause().resume();
        assertEquals(2, PlayerActivity.playlist.size());
        assertFalse(activity.isFinishing());

        // Now the current track's file is gone, so the resume must finish the activity, leaving
        // only "two" in the playlist.
        assertTrue(files.get(0).delete());
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(1, PlayerActivity.playlist.size());
    }

    @Test
    public void aMissingTrackAtStartLeavesWithoutCrashing() {
        assertTrue(files.get(1).delete());
        // As on a device, the player can't take a missing file.
        ShadowMediaPlayer.addException(DataSource.toDataSource(files.get(1).getAbsolutePath()), new IOException("gone"));
        PlayerActivity activity = open(1);
        assertTrue(activity.isFinishing());
        // The missing track is expected to be removed from the playlist, leaving two entries,
        // before the screen leaves.
        assertEquals(2, PlayerActivity.playlist.size());
    }
}
