/*
 * Drives the ringtone maker screen under Robolectric. Before each test, the text-to-speech shadow
 * gets two available languages and the activity is told that its engine is ready. The tests then
 * work the controls and check what the shadow spoke, synthesized or switched to. Helpers pick rows
 * in the shared prefix/postfix list dialog, let the wall-clock ad gate pass, and wait for the
 * language filter's background thread. Save tests queue the shadow's synthesis result and open the
 * gate before tapping OK. Other tests cover name checks, the language dialog under a German
 * default locale, and a volume slider tied to the music stream.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RingtoneMakerTest {
    /**
     * The activity under test, started fresh in setUp. Tests read its fields directly:
     * textToSpeech, the dialogs, recordingPath and selectedLanguage.
     */
    private RingtoneMakerActivity maker;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // The device's TTS engine speaks Hindi (India) and Japanese, and reports itself ready.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        maker = TestHost.start(RingtoneMakerActivity.class);
        // Fires the init listener the activity registered, with SUCCESS, so every test starts with
        // an engine the activity treats as ready. It runs after start because the listener only
        // exists once the activity has created textToSpeech.
        shadowOf(maker.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /**
     * Reads the shadow of the activity's engine at each call, so assertions see what it last
     * spoke, synthesized or set as its language.
     */
    private ShadowTextToSpeech tts() {
        return shadowOf(maker.textToSpeech);
    }

    /** Lets the ad gate pass the next call: it drops one within 700 ms of the one before. */
    private static void gateOpen() {
        try {
            // Waits 750 ms of real time, 50 ms past the 700 ms window, because the gate reads the
            // wall clock. TestHost.idle(800) then lets queued main-thread work run.
            Thread.sleep(750);
        } catch (InterruptedException e) {
            // Rethrown as AssertionError, so an interrupt fails the test and the helper needs no
            // throws clause.
            throw new AssertionError(e);
        }
        TestHost.idle(800);
    }

    /** Taps the row at position in the dialog's list. */
    private static void tapRow(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rvPrefix);
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that has
        // not been laid out. The short idle lets the layout pass run before the holder is looked
        // up.
        list.scrollToPosition(position);
        TestHost.idle(10);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestHost.idle(10);
    }

    /**
     * Opens the prefix or postfix dialog, taps the row at position, confirms with done and asserts
     * the dialog closed. Both openers reach the same field, maker.prefixPostfixDialog, which is
     * read after each opening.
     */
    private void choose(View opener, int position) {
        opener.performClick();
        TestHost.idle(10);
        tapRow(maker.prefixPostfixDialog, position);
        maker.prefixPostfixDialog.findViewById(R.id.ivDone).performClick();
        assertFalse(maker.prefixPostfixDialog.isShowing());
    }

    @Test
    public void playSpeaksPrefixNamePostfix() {
        maker.getNameEditText().setText("Sam");
        // Prefix row 4 gives "Doctor" and postfix row 1 gives "Please Answer the phone", as the
        // assertions here and below show.
        choose(maker.getPrefixLayout(), 4);
        choose(maker.getPostfixLayout(), 1);
        assertEquals("Doctor", maker.getPrefixText().getText().toString());

        maker.getPlayButton().performClick();

        // The spoken text joins prefix, name and postfix with single spaces. No language was
        // picked in this test, and the engine's language is the Hindi (India) locale made
        // available in setUp.
        assertEquals("Doctor Sam Please Answer the phone", tts().getLastSpokenText());
        assertEquals(new Locale("hi", "IN"), tts().getCurrentLanguage());
    }

    @Test
    public void saveWritesNamedWavAndOpensPreview() {
        maker.getNameEditText().setText("Sam");
        // Prefix row 0 and postfix row 2 give "Hey" and "Your phone is ringing" in the synthesized
        // text checked below.
        choose(maker.getPrefixLayout(), 0);
        choose(maker.getPostfixLayout(), 2);
        maker.getSaveButton().performClick();
        Dialog save = maker.saveDialog;
        assertTrue(save.isShowing());
        ((EditText) save.findViewById(R.id.etName)).setText("Sam tone");
        // Queues the result the shadow reports for the next synthesizeToFile; it must be set
        // before OK is tapped.
        tts().simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        gateOpen();

        save.findViewById(R.id.ivOk).performClick();
        TestHost.idle(800);

        // The target is recordingPath plus the dialog's text with ".wav" appended, so "Sam tone"
        // becomes "Sam tone.wav".
        File wav = new File(maker.recordingPath, "Sam tone.wav");
        assertEquals(wav.getAbsolutePath(), tts().getLastSynthesizeToFile().getAbsolutePath());
        assertEquals("Hey Sam Your phone is ringing", tts().getLastSynthesizeToFileText());
        assertTrue(wav.exists());
        assertFalse(save.isShowing());
        assertFalse(maker.progressDialog.isShowing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // On success the activity starts the preview with the file's path in the "audioPath"
        // extra, which is the same extra RingtonePreviewTest supplies.
        Intent next = shadowOf(maker).getNextStartedActivity();
        assertEquals(RingtonePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wav.getAbsolutePath(), next.getStringExtra("audioPath"));
    }

    @Test
    public void nameChecksKeepTheSaveFromRunning() throws Exception {
        // A blank name on the screen: no save dialog.
        maker.getNameEditText().setText("   ");
        // Three spaces read back as an empty string, so the field holds no whitespace-only text by
        // the time save is tapped.
        assertEquals("", maker.getNameEditText().getText().toString());
        maker.getSaveButton().performClick();
        assertEquals("Enter your Name!", maker.getNameEditText().getError());
        // The failed name check builds no save dialog at all, so the field stays null.
        assertNull(maker.saveDialog);
        maker.getPlayButton().performClick();
        // Play goes through the same name check, so nothing is spoken.
        assertNull(tts().getLastSpokenText());

        maker.getNameEditText().setText("Sam");
        maker.getSaveButton().performClick();
        Dialog save = maker.saveDialog;
        EditText fileName = save.findViewById(R.id.etName);
        // A blank file name, then one that already exists, are refused.
        fileName.setText("  ");
        assertEquals("", fileName.getText().toString());
        save.findViewById(R.id.ivOk).performClick();
        assertEquals("Enter your Name!", fileName.getError());
        // Creates "taken.wav" in recordingPath so that the file name "taken", once ".wav" is
        // appended, collides with an existing file.
        assertTrue(new File(maker.recordingPath, "taken.wav").createNewFile());
        fileName.setText("taken");
        save.findViewById(R.id.ivOk).performClick();
        assertEquals("Already Exist!", fileName.getError());
        // After both refusals no synthesis has started, and the dialog stays open for the user to
        // correct the name.
        assertNull(tts().getLastSynthesizeToFile());
        assertTrue(save.isShowing());

        // Cancel, and a tap outside it, close the save dialog.
        save.findViewById(R.id.ivCancel).performClick();
        assertFalse(save.isShowing());
        // The second save tap shows the same dialog object again, since the test asserts on the
        // `save` held from before.
        maker.getSaveButton().performClick();
        assertTrue(save.isShowing());
        save.findViewById(R.id.llClickToClose).performClick();
        assertFalse(save.isShowing());
    }

    @Test
    public void languageDialogSearchesAndSetsTheSpeakingLanguage() {
        // Tapping outside the list closes the dialog.
        maker.getSelectLanguageLayout().performClick();
        TestHost.idle(10);
        maker.languageDialog.findViewById(R.id.llClickToClose).performClick();
        assertFalse(maker.languageDialog.isShowing());

        maker.getSelectLanguageLayout().performClick();
        TestHost.idle(10);
        Dialog dialog = maker.languageDialog;
        assertTrue(dialog.isShowing());
        EditText search = dialog.findViewById(R.id.etSearch);
        TextView noData = dialog.findViewById(R.id.tvNoDataFound);

        // "zzzz" matches no language, so the no-data label shows. filtered() waits for the
        // background filter before each check.
        search.setText("zzzz");
        filtered();
        assertEquals(View.VISIBLE, noData.getVisibility());

        search.setText("Japan");
        filtered();
        assertEquals(View.GONE, noData.getVisibility());
        RecyclerView list = dialog.findViewById(R.id.rvPrefix);
        // "Japan" leaves exactly one row, which tapRow then picks at position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(dialog, 0);
        dialog.findViewById(R.id.ivDone).performClick();

        assertFalse(dialog.isShowing());
        // Done applies the pick to both selectedLanguage (code "ja") and the engine's language
        // (Locale.JAPAN).
        assertEquals("ja", maker.selectedLanguage.getLanguageCode());
        assertEquals(Locale.JAPAN, tts().getCurrentLanguage());
    }

    /** The filter runs on its own thread and posts its result to the main looper. */
    private static void filtered() {
        // Sleeps 300 ms of real time so the filter thread can finish, then idle(200) runs the
        // result it posted to the main looper.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestHost.idle(200);
    }

    @Test
    public void languageDialogOpensWhereDisplayNamesAreNotEnglish() {
        // Keeps the default locale, which finally restores, so later tests in the same JVM don't
        // run under German.
        Locale english = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            RingtoneMakerActivity german = TestHost.start(RingtoneMakerActivity.class);
            german.getSelectLanguageLayout().performClick();
            TestHost.idle(10);
            assertTrue(german.languageDialog.isShowing());
            // Under a German default the country name comes out as "Indien", so display names
            // follow the default locale and the dialog still opens.
            assertEquals("Indien", german.selectedLanguage.getCountryName());
        } finally {
            Locale.setDefault(english);
        }
    }

    @Test
    public void failedSynthesisSaysTryAgainAndOpensNoPreview() {
        maker.getNameEditText().setText("Sam");
        maker.getSaveButton().performClick();
        ((EditText) maker.saveDialog.findViewById(R.id.etName)).setText("Sam tone");
        // With ERROR in place of SUCCESS, the activity shows "Try Again Later.", dismisses its
        // progress dialog and starts no preview.
        tts().simulateSynthesizeToFileResult(TextToSpeech.ERROR);
        gateOpen();

        maker.saveDialog.findViewById(R.id.ivOk).performClick();
        TestHost.idle(800);

        assertEquals("Try Again Later.", ShadowToast.getTextOfLatestToast());
        assertFalse(maker.progressDialog.isShowing());
        assertNull(shadowOf(maker).getNextStartedActivity());
    }

    @Test
    public void volumeSliderFollowsAndSetsOnlyTheMusicStream() {
        // A music-stream broadcast moves the slider to the reported value, 5. A ring-stream
        // broadcast carrying 2 leaves the slider at 5.
        maker.sendBroadcast(volumeChanged(AudioManager.STREAM_MUSIC, 5));
        TestHost.idle(10);
        assertEquals(5, maker.getVolumeSeekBar().getProgress());

        maker.sendBroadcast(volumeChanged(AudioManager.STREAM_RING, 2));
        TestHost.idle(10);
        assertEquals(5, maker.getVolumeSeekBar().getProgress());

        // A drag sets the music volume.
        SeekBar slider = maker.getVolumeSeekBar();
        slider.setProgress(3);
        // setProgress moves the bar itself, and the listener is then called directly with fromUser
        // true, as a drag would do. The music stream's volume then reads 3.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 3, true);
        AudioManager audio = (AudioManager) maker.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Builds the volume-change broadcast using the platform's action and extra names as literal
     * strings.
     */
    private static Intent volumeChanged(int stream, int volume) {
        return new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", volume);
    }
}
