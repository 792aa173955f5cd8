/*
 * Checks the audio picker against Robolectric's media store and checks the permission panel shared
 * by the list screens. store() inserts rows into the store, reads back the DATA path each row was
 * given and writes a real file there, so rows and files agree. Tests open SelectAudioActivity or
 * MyCreationActivity through TestHost, force a layout to read rows and drive row menus through the
 * newest popup window. setUp clears the static selection, highlight, playing flag and ad gate,
 * because each of them persists across tests in the same process.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torderex.virtualdjmixer.Model.AudioModel;
import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The audio picker over Robolectric's media store filled by the test, and the permission panel of the lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsSelectAudioTest {
    private Application app;
    private File music;
    /**
     * The app's recordings folder, used for clash checks and for the My Creation list.
     */
    private File recordings;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        recordings = new File(Environment.getExternalStorageDirectory(),
                "Android/media/" + app.getPackageName() + "/DjMixer/Recordings");
        assertTrue(music.mkdirs() || music.isDirectory());
        assertTrue(recordings.mkdirs() || recordings.isDirectory());
        SelectAudioActivity.selectedAudio = null;
        // The ad gate is one per process; one left by an earlier test would drop the first tap.
        AdManager.instance = null;
        // Both flags are static and change how rows are drawn, so they are reset before each test.
        SelectAudioActivity.isDiskHighlighted = false;
        SelectAudioActivity.isPlaying = false;
    }

    /**
     * Writes a 1024-byte file. The contents don't matter, only that the file exists.
     */
    private File write(File folder, String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }

    /** Adds the device's audio to the media store, newest first, then writes each file where the store
     * puts it. */
    private File[] store(String... titles) throws Exception {
        File[] files = new File[titles.length];
        for (int i = 0; i < titles.length; i++) {
            ContentValues values = new ContentValues();
            // The display name carries the .mp3 extension, while TITLE is the bare name that rows
            // are expected to show.
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, titles[i] + ".mp3");
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            values.put(MediaStore.Audio.Media.TITLE, titles[i]);
            values.put(MediaStore.Audio.Media.ARTIST, "Artist " + titles[i]);
            // Durations step by one second per title. For i = 1 that is 66,000 ms, shown as 01:06.
            values.put(MediaStore.Audio.Media.DURATION, 65_000L + i * 1000);
            // Each later title is one second older (2000, 1999, and so on), so the first title
            // passed is the newest and lands in row 0.
            values.put(MediaStore.Audio.Media.DATE_MODIFIED, 2_000L - i);
            values.put(MediaStore.Audio.Media.SIZE, 1024L);
            Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // The DATA column gives the file path the store chose for this row. Writing the file
            // there makes the row point at a file that exists.
            try (Cursor cursor = app.getContentResolver().query(uri, new String[] {MediaStore.Audio.Media.DATA}, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                File path = new File(cursor.getString(0));
                files[i] = write(path.getParentFile(), path.getName());
            }
        }
        return files;
    }

    private SelectAudioActivity open(boolean noHighlight) {
        Intent intent = new Intent(app, SelectAudioActivity.class);
        // The "111" extra is set only when asked for. In marksTheTrackTheDeckHasUnlessTurnedOff it
        // turns off the deck mark.
        if (noHighlight) intent.putExtra("111", true);
        SelectAudioActivity activity = TestHost.start(SelectAudioActivity.class, intent);
        TestHost.idle(100);
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvAudioList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDeviceAudioAndATapReturnsThePickedModel() throws Exception {
        // "second" is older than "first", so it sits in row 1.
        File second = store("first", "second")[1];
        SelectAudioActivity activity = open(false);
        View secondRow = row(activity, 1);
        assertEquals("second", text(secondRow, R.id.tvAudioName));
        assertEquals("Artist second", text(secondRow, R.id.tvAudioArtist));
        assertEquals("01:06", text(secondRow, R.id.tvAudioDuration));
        // The picker hides the row's menu button, which the recordings list shows.
        assertEquals(View.GONE, secondRow.findViewById(R.id.ivMore).getVisibility());

        secondRow.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the picked model as Gson JSON under "audioModel", so it is parsed
        // back to compare its path and name.
        AudioModel picked = new Gson().fromJson(shadow.getResultIntent().getStringExtra("audioModel"), AudioModel.class);
        assertEquals(second.getAbsolutePath(), picked.getAudioPath());
        assertEquals("second", picked.getAudioName());
    }

    @Test
    public void marksTheTrackTheDeckHasUnlessTurnedOff() throws Exception {
        // "deck" is the second title and so sits in row 1.
        File deck = store("other", "deck")[1];
        AudioModel selected = new AudioModel();
        selected.setAudioPath(deck.getAbsolutePath());
        // The deck mark matches rows by audio path, so only the path is set on the selection.
        SelectAudioActivity.selectedAudio = selected;
        SelectAudioActivity.isDiskHighlighted = true;

        SelectAudioActivity activity = open(false);
        View other = row(activity, 0);
        View marked = row(activity, 1);
        // The marked row's name takes diskColor1 and its wave view shows, while the other row
        // keeps white with no wave.
        assertEquals(app.getColor(R.color.diskColor1), ((TextView) marked.findViewById(R.id.tvAudioName)).getCurrentTextColor());
        assertEquals(View.VISIBLE, marked.findViewById(R.id.waveView).getVisibility());
        assertEquals(app.getColor(R.color.white), ((TextView) other.findViewById(R.id.tvAudioName)).getCurrentTextColor());
        assertEquals(View.GONE, other.findViewById(R.id.waveView).getVisibility());

        SelectAudioActivity off = open(true);
        assertEquals(View.GONE, row(off, 1).findViewById(R.id.waveView).getVisibility());

        // Without the storageTrackList extra, MyCreationActivity is expected to mark row 1 too,
        // with diskColor2 instead.
        Intent intent = new Intent(app, MyCreationActivity.class);
        MyCreationActivity creations = TestHost.start(MyCreationActivity.class, intent);
        TestHost.idle(100);
        View mine = row(creations, 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.waveView).getVisibility());
        assertEquals(app.getColor(R.color.diskColor2), ((TextView) mine.findViewById(R.id.tvAudioName)).getCurrentTextColor());
    }

    @Test
    public void renameChecksTheClashInTheFilesOwnFolder() throws Exception {
        File song = store("song")[0];
        // busy.wav sits in the song's own Music folder, while free.wav exists only in recordings.
        // The clash check must look in the file's own folder.
        write(song.getParentFile(), "busy.wav");
        write(recordings, "free.wav");
        SelectAudioActivity activity = open(false);

        row(activity, 0).findViewById(R.id.ivMore).performClick();
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(R.id.ivRename).performClick();
        // The picker exposes its rename dialog through getPermissionDialog().
        Dialog dialog = activity.getPermissionDialog();
        EditText field = dialog.findViewById(R.id.etName);
        field.setText("busy");
        dialog.findViewById(R.id.ivOk).performClick();
        assertEquals("Already Exist!", String.valueOf(field.getError()));
        assertTrue(song.exists());

        field.setText("free");
        dialog.findViewById(R.id.ivOk).performClick();
        // "free" is accepted even though recordings has free.wav. The renamed file is expected at
        // free.wav in the Music folder.
        assertFalse(song.exists());
        assertTrue(new File(song.getParentFile(), "free.wav").exists());
        assertEquals(1, activity.getAudioAdapter().getItemCount());
        assertEquals("free", text(row(activity, 0), R.id.tvAudioName));
        // The row keeps its artist after the rename, and the list still has one entry.
        assertEquals("Artist song", text(row(activity, 0), R.id.tvAudioArtist));
    }

    @Test
    public void myCreationButtonOpensTheRecordingsWhereDeleteAndTapWork() throws Exception {
        File gone = write(recordings, "gone.wav");
        File kept = write(recordings, "kept.wav");
        // gone.wav is newer, so it is row 0 and is the file deleted through the menu below.
        assertTrue(gone.setLastModified(2_000_000L) && kept.setLastModified(1_000_000L));
        SelectAudioActivity picker = open(false);
        picker.findViewById(R.id.ivMyCreation).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        // The My Creation button reopens the same picker class with the storageTrackList extra
        // set.
        assertEquals(SelectAudioActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("storageTrackList", false));

        // The captured intent is started for real so the recordings list can be driven.
        SelectAudioActivity mine = TestHost.start(SelectAudioActivity.class, next);
        TestHost.idle(100);
        assertEquals("My Creation", ((TextView) mine.findViewById(R.id.tvHeader)).getText().toString());
        row(mine, 0).findViewById(R.id.ivMore).performClick();
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete).performClick();
        TestHost.idle(100);
        assertFalse(gone.exists());
        assertEquals(1, mine.getAudioAdapter().getItemCount());

        // The gate counts wall-clock time, which idling the looper doesn't move.
        AdManager.getInstance().lastAdTime = 0;
        row(mine, 0).performClick();
        assertEquals(PlayerActivity.class.getName(), TestHost.nextScreen(mine));
        // Only kept.wav remains, so the tap opens the player at index 0 on that file.
        assertEquals(0, PlayerActivity.currentIndex);
        assertEquals(kept.getAbsolutePath(), PlayerActivity.playlist.get(0).getAudioPath());
    }

    @Test
    public void deniedShowsThePanelAndAllowAsksThenLists() throws Exception {
        write(recordings, "take.wav");
        // READ_MEDIA_AUDIO is denied first, so the screen must start showing the permission panel
        // instead of the list.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Intent intent = new Intent(app, MyCreationActivity.class).putExtra("storageTrackList", true);
        MyCreationActivity activity = TestHost.start(MyCreationActivity.class, intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPermission).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llAudioList).getVisibility());

        activity.findViewById(R.id.tvAllow).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself. The permission is granted and
        // the result callback is called directly, and 0 in the results is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        activity.onRequestPermissionsResult(969, new String[] {Manifest.permission.READ_MEDIA_AUDIO}, new int[] {0});
        TestHost.idle(100);
        assertEquals(View.GONE, activity.findViewById(R.id.llPermission).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAudioList).getVisibility());
        // After the grant, the list loads the recordings folder, showing take.wav by its bare
        // name.
        assertEquals("take", text(row(activity, 0), R.id.tvAudioName));
    }
}
