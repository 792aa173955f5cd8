/*
 * Drives the preview screen on a small file written before each test into the app's recordings
 * folder under external storage. The file's path is passed in through the "audioPath" extra. The
 * tests cover playback with seeking and time labels, sharing through a chooser, a confirmed
 * delete, and setting the file as ringtone, notification or alarm. They also cover the detour to
 * the write-settings screen when that permission is off. Setting a sound goes through
 * FakeMediaStore, a provider registered under the media authority. It keeps rows in a list and
 * maps each row id to a cache file, so a test can check which row each default points at and which
 * bytes were copied into it.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtonePreviewTest {
    /**
     * The bytes written to the tone file and later expected in a media row's file, which shows
     * that the copy carried them over unchanged.
     */
    private static final byte[] SOUND = "RIFF sound".getBytes(StandardCharsets.US_ASCII);
    private Application app;
    private File tone;
    private RingtonePreviewActivity preview;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        // Builds the recordings folder under external storage from the package name; mkdirs also
        // creates any missing parent folders.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/media/" + app.getPackageName() + "/DjMixer/Recordings");
        dir.mkdirs();
        tone = new File(dir, "Sam tone.wav");
        Files.write(tone.toPath(), SOUND);
    }

    private void open() {
        // Starts the activity inside each test rather than in setUp, so that permissions and
        // providers can be arranged before it starts.
        preview = TestHost.start(RingtonePreviewActivity.class,
                new Intent(app, RingtonePreviewActivity.class).putExtra("audioPath", tone.getAbsolutePath()));
    }

    /** Whether the user has let the app write system settings (the write-settings screen's switch). */
    private void mayWriteSettings(boolean allowed) {
        // Sets the write-settings app op for this uid and package: MODE_ALLOWED when allowed,
        // MODE_ERRORED otherwise.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void playsWithSeekAndTimes() {
        open();
        assertEquals("Sam tone.wav", preview.getAudioNameView().getText().toString());

        preview.getPlayPauseIcon().performClick();
        // After 2500 ms of looper time the start label reads "00:02", and the end label shows the
        // player's reported duration of "00:30".
        TestHost.idle(2_500);

        assertTrue(preview.mediaPlayer3.isPlaying());
        // The icon's selected state marks playback as running.
        assertTrue(preview.getPlayPauseIcon().isSelected());
        assertEquals("00:02", preview.getStartTimeView().getText().toString());
        assertEquals("00:30", preview.getEndTimeView().getText().toString());
        // Seeking to 20000 ms and releasing, then running 1500 ms more, gives 21.5 s, which the
        // label shows as "00:21" in whole seconds.
        preview.getSeekBar().setProgress(20_000);
        shadowOf(preview.getSeekBar()).getOnSeekBarChangeListener().onStopTrackingTouch(preview.getSeekBar());
        TestHost.idle(1_500);
        assertEquals("00:21", preview.getStartTimeView().getText().toString());

        preview.getPlayPauseIcon().performClick();
        // A second tap on the same icon pauses playback.
        assertFalse(preview.mediaPlayer3.isPlaying());
    }

    @Test
    public void sharesTheFile() {
        open();
        preview.getShareIcon().performClick();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent carries the tone as a file Uri in EXTRA_STREAM.
        assertEquals(Uri.fromFile(tone), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndCloses() {
        open();
        preview.getDeleteIcon().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // "No" closes the confirmation and leaves the file in place.
        confirm.findViewById(R.id.ivNo).performClick();
        assertTrue(tone.exists());

        preview.getDeleteIcon().performClick();
        // Delete in the second confirmation removes the file, shows "Deleted!" and finishes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete).performClick();

        assertFalse(tone.exists());
        assertEquals("Deleted!", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void setsEachKindThroughOneMediaStoreRowEach() throws Exception {
        // Registers FakeMediaStore under MediaStore.AUTHORITY, so the resolver's media queries,
        // inserts and updates reach it.
        FakeMediaStore store = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Ids 1 to 3 cover the at most three rows that the three kinds create.
        for (int id = 1; id <= 3; id++) {
            // The rows' files (the host's JDK can't close a ParcelFileDescriptor's stream).
            File file = store.file(id);
            // Opening an output stream on row id's content Uri yields a plain FileOutputStream on
            // that row's cache file. Each lambda captures its own iteration's file.
            shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), () -> {
                        try {
                            return new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            throw new AssertionError(e);
                        }
                    });
        }
        mayWriteSettings(true);
        open();
        // Each entry holds the view to tap, the RingtoneManager type and the label. Ringtone comes
        // twice, so the second pass must reuse its row.
        Object[][] kinds = {
                {preview.getRingtoneLayout(), RingtoneManager.TYPE_RINGTONE, "Ringtone"},
                {preview.getNotificationLayout(), RingtoneManager.TYPE_NOTIFICATION, "Notification"},
                {preview.getAlarmLayout(), RingtoneManager.TYPE_ALARM, "Alarm"},
                {preview.getRingtoneLayout(), RingtoneManager.TYPE_RINGTONE, "Ringtone"},
        };
        for (Object[] kind : kinds) {
            ((android.view.View) kind[0]).performClick();
            Dialog confirm = preview.setRingtoneDialog;
            assertEquals("Set Sam tone.wav as " + kind[2],
                    ((TextView) confirm.findViewById(R.id.tvSubText)).getText().toString());
            confirm.findViewById(R.id.ivOk).performClick();

            assertFalse(confirm.isShowing());
            assertEquals(kind[2] + " set successfully.", ShadowToast.getTextOfLatestToast());
            // The default for the type must point into the media authority, and the file of the
            // row it names must hold SOUND.
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(app, (Integer) kind[1]);
            assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getAuthority(), set.getAuthority());
            assertArrayEquals(SOUND, Files.readAllBytes(store.file(ContentUris.parseId(set)).toPath()));
        }
        // Setting the ringtone again reused its row: one row per kind.
        assertEquals(3, store.rows.size());

        // Cancel, or a tap outside, only closes the dialog.
        for (int close : new int[] {R.id.ivCancel, R.id.llClick}) {
            // Both close controls are tried in turn. The row count stays at 3, so neither of them
            // wrote anything.
            preview.getAlarmLayout().performClick();
            preview.setRingtoneDialog.findViewById(close).performClick();
            assertFalse(preview.setRingtoneDialog.isShowing());
        }
        assertEquals(3, store.rows.size());
    }

    @Test
    public void setWithoutWriteSettingsOpensThePermissionScreen() {
        // With the op errored, tapping a set row shows a permission dialog instead of the
        // confirmation. Its OK starts the write-settings screen for this package.
        mayWriteSettings(false);
        open();
        preview.getNotificationLayout().performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());

        permission.findViewById(R.id.ivOk).performClick();

        assertFalse(permission.isShowing());
        Intent settings = shadowOf(preview).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** MediaStore's audio table as far as setting a sound uses it: rows, their flags, and their files. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Index i holds the row with id i + 1, so ids start at 1 and follow insertion order.
         */
        final List<ContentValues> rows = new ArrayList<>();

        /**
         * Maps a row id to "media-<id>" in the cache folder. The stream supplier writes to this
         * path and the test reads from it.
         */
        File file(long id) {
            return new File(getContext().getCacheDir(), "media-" + id);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // selection: "title=? AND <flag column>=1"
            String flag = selection.replaceAll(".* AND (\\w+)=1", "$1");
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            for (int i = 0; i < rows.size(); i++) {
                // A row matches when its title equals args[0] and its flag is true. An absent flag
                // gives null from getAsBoolean, so that row is skipped.
                if (args[0].equals(rows.get(i).getAsString(MediaStore.MediaColumns.TITLE))
                        && Boolean.TRUE.equals(rows.get(i).getAsBoolean(flag))) {
                    cursor.addRow(new Object[] {i + 1});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores a copy of the values, and the new id is the list size after adding: the first
            // insert gets id 1.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Turns the Uri's id back into index id - 1 and merges the values, so flags set for
            // one kind stay alongside those set earlier. An unknown id throws
            // IndexOutOfBoundsException.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes nothing and reports zero rows deleted.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/x-wav";
        }
    }
}
