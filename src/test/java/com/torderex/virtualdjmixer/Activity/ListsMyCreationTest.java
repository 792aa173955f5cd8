/*
 * Checks the screen that lists the recordings folder, using real files written into that folder
 * with chosen modification times. Each test opens a fresh activity, then reads rows from the
 * RecyclerView after forcing a layout. Row menu actions are driven by clicking the newest popup
 * window and then the latest dialog. The setup resets two process-wide statics,
 * SelectAudioActivity.selectedAudio and AdManager.instance, so state left by an earlier test
 * cannot change the list or swallow a tap.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** My recordings: the list of the recordings folder, its row menu and the tap that opens the player. */
@RunWith(RobolectricTestRunner.class)
public class ListsMyCreationTest {
    /**
     * Kept so helpers can build intents and the folder path from the package name.
     */
    private Application app;
    /**
     * The recordings folder under external storage. Every file a test writes goes here, and the
     * activity is expected to list it.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        // The path is built from the package name, so it matches the folder the app uses for any
        // applicationId.
        dir = new File(Environment.getExternalStorageDirectory(),
                "Android/media/" + app.getPackageName() + "/DjMixer/Recordings");
        // Fails the test early if the folder can't be made. mkdirs returns false when the folder
        // already exists, so isDirectory covers a rerun.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // This static outlives a single test. Clearing it keeps a deck selection made elsewhere
        // from marking rows here.
        SelectAudioActivity.selectedAudio = null;
        // The ad gate is one per process; one left by an earlier test would drop the first tap.
        AdManager.instance = null;
    }

    /**
     * Writes a 2048-byte file and sets its modification time in milliseconds, which the list is
     * expected to sort by. The assert catches a file system that ignores setLastModified, since
     * the ordering checks would then be meaningless.
     */
    private File record(String name, long modified) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private MyCreationActivity open() {
        // The storageTrackList extra makes the activity list the recordings folder, as the
        // assertions on these files show.
        Intent intent = new Intent(app, MyCreationActivity.class).putExtra("storageTrackList", true);
        MyCreationActivity activity = TestHost.start(MyCreationActivity.class, intent);
        // Idles the looper so that work the activity posts while loading has run before the list
        // is read.
        TestHost.idle(100);
        return activity;
    }

    private static RecyclerView list(MyCreationActivity activity) {
        return activity.findViewById(R.id.rvAudioList);
    }

    /**
     * Returns the bound row view at an adapter position. It throws NullPointerException when that
     * position has no view holder.
     */
    private static View row(MyCreationActivity activity, int position) {
        RecyclerView list = list(activity);
        // Robolectric never lays out the window by itself, and a RecyclerView binds no view
        // holders until it is measured and laid out. A fixed 1080 by 1920 frame is enough for the
        // few rows these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvAudioName)).getText().toString();
    }

    /** Presses a popup entry of the row's menu; the popup is the newest window. */
    private static void menu(MyCreationActivity activity, int position, int item) {
        row(activity, position).findViewById(R.id.ivMore).performClick();
        // Opening a popup adds a new window to WindowManagerGlobal, so the last entry in the list
        // is the popup that was just shown.
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(item).performClick();
        // Lets the click's follow-up work, such as a refresh of the list, run before the caller
        // asserts.
        TestHost.idle(100);
    }

    @Test
    public void listsTheRecordingsNewestFirstAndShowsNoDataWhenEmpty() throws Exception {
        // old.wav is older, at 1,000,000 ms, than new.wav at 2,000,000 ms, so newest-first order
        // puts new.wav in row 0. Rows show the name without its .wav extension.
        record("old.wav", 1_000_000L);
        record("new.wav", 2_000_000L);
        MyCreationActivity activity = open();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("new", name(row(activity, 0)));
        assertEquals("old", name(row(activity, 1)));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.ivMore).getVisibility());
        // With files present, both the empty-state panel and the permission panel must stay
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llNoDataFound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llPermission).getVisibility());

        new File(dir, "old.wav").delete();
        new File(dir, "new.wav").delete();
        // A new activity is opened after both files are deleted, so the empty state is checked on
        // a fresh load rather than on a refresh.
        MyCreationActivity empty = open();
        assertEquals(0, list(empty).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoDataFound).getVisibility());
    }

    @Test
    public void tapOpensThePlayerAtThatRecording() throws Exception {
        record("a.wav", 1_000_000L);
        record("b.wav", 2_000_000L);
        MyCreationActivity activity = open();
        // Row 1 is a.wav, the older file.
        row(activity, 1).performClick();
        TestHost.idle(100);
        assertEquals(PlayerActivity.class.getName(), TestHost.nextScreen(activity));
        // The player's static playlist and index are expected to carry the whole listed order,
        // with the index of the tapped row, not a one-item list.
        assertEquals(1, PlayerActivity.currentIndex);
        assertEquals(new File(dir, "a.wav").getAbsolutePath(), PlayerActivity.playlist.get(1).getAudioPath());
    }

    @Test
    public void deleteAsksAndRemovesTheFile() throws Exception {
        File keep = record("keep.wav", 1_000_000L);
        File gone = record("gone.wav", 2_000_000L);
        MyCreationActivity activity = open();

        menu(activity, 0, R.id.ivDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing ivNo in the confirm dialog must leave the file in place.
        dialog.findViewById(R.id.ivNo).performClick();
        assertTrue(gone.exists());

        // Row 0 is still gone.wav, the newer file, because the cancel did not change the list.
        menu(activity, 0, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete).performClick();
        TestHost.idle(100);
        assertFalse(gone.exists());
        assertTrue(keep.exists());
        // After the delete the adapter is expected to shrink to the remaining file without the
        // screen being reopened.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("keep", name(row(activity, 0)));
    }

    @Test
    public void renameRenamesTheFileAndRefusesEmptyAndTakenNames() throws Exception {
        File taken = record("taken.wav", 1_000_000L);
        File mix = record("mix.wav", 2_000_000L);
        MyCreationActivity activity = open();

        menu(activity, 0, R.id.ivRename);
        // The rename dialog is read from the activity's permissionDialog field rather than from
        // ShadowDialog.
        Dialog dialog = activity.permissionDialog;
        EditText field = dialog.findViewById(R.id.etName);
        // The field is prefilled with the current name without its extension.
        assertEquals("mix", field.getText().toString());

        // Whitespace alone must count as empty and give the "Enter your Name!" error.
        field.setText("   ");
        dialog.findViewById(R.id.ivOk).performClick();
        assertEquals("Enter your Name!", String.valueOf(field.getError()));
        // taken.wav already exists in the folder, so "taken" must be refused while mix.wav and the
        // open dialog stay as they were.
        field.setText("taken");
        dialog.findViewById(R.id.ivOk).performClick();
        assertEquals("Already Exist!", String.valueOf(field.getError()));
        assertTrue(mix.exists());
        assertTrue(dialog.isShowing());

        field.setText("party");
        dialog.findViewById(R.id.ivOk).performClick();
        TestHost.idle(100);
        assertFalse(mix.exists());
        // The extension is kept, so "party" becomes party.wav next to the untouched taken.wav.
        assertTrue(new File(dir, "party.wav").exists());
        assertTrue(taken.exists());
        assertFalse(dialog.isShowing());
        assertEquals("party", name(row(activity, 0)));
    }

    @Test
    public void shareSendsTheFileAndInfoShowsItsDetails() throws Exception {
        File song = record("song.wav", 1_000_000L);
        MyCreationActivity activity = open();

        menu(activity, 0, R.id.ivShare);
        // Share is expected to start a chooser that wraps an ACTION_SEND intent whose EXTRA_STREAM
        // points at the file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("song.wav"));

        menu(activity, 0, R.id.ivInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull(info);
        assertEquals("song", ((TextView) info.findViewById(R.id.tvAudioName)).getText().toString());
        // The format is shown with its leading dot.
        assertEquals(".wav", ((TextView) info.findViewById(R.id.tvFormat)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tvPath)).getText().toString().endsWith("Recordings/song.wav"));
        assertTrue(song.exists());
    }

    @Test
    public void infoOfARecordingWithoutAnExtensionShowsNoFormat() throws Exception {
        // With no dot in the file name, the info dialog's name is the whole name and its format is
        // empty.
        record("take", 1_000_000L);
        MyCreationActivity activity = open();
        menu(activity, 0, R.id.ivInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("take", ((TextView) info.findViewById(R.id.tvAudioName)).getText().toString());
        assertEquals("", ((TextView) info.findViewById(R.id.tvFormat)).getText().toString());
    }
}
