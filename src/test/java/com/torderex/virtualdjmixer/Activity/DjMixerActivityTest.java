/*
 * Robolectric tests of the DJ mixer screen. setUp clears shared state (the ad gate singleton and
 * the static VolumeState levels), writes three short WAV files to the cache, and registers
 * FakeMediaStore under the "media" authority so the app's media queries list those files. It then
 * starts the activity. MediaPlayer is shadowed by PlaybackParamsShadow so speed and pitch can be
 * read back, and every player reports a 600,000 ms duration. Helpers load a track through the
 * header's select button and the picker, play and pause deck one, and send touches either straight
 * to a view or through the window, where views on top take them first. Each test drives one
 * feature from its views and checks the players, the effects and the view state.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.BassBoost;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import com.torderex.virtualdjmixer.View.DjMixerView.HeaderView;
import com.torderex.virtualdjmixer.View.KnobView.AnalogController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import state.VolumeState;

/** The DJ mixer screen's jobs, pressed from its views with two short WAV files the test writes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DjMixerActivityTest.PlaybackParamsShadow.class)
public class DjMixerActivityTest {
    /** Robolectric's MediaPlayer has no PlaybackParams: keep the last ones set. */
    @Implements(MediaPlayer.class)
    public static class PlaybackParamsShadow extends ShadowMediaPlayer {
        /**
         * Starts at speed 1 and pitch 1, so a read before any set sees normal playback.
         */
        PlaybackParams params = new PlaybackParams().setSpeed(1f).setPitch(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the object it is given, and params(player) hands that same object back to the
            // tests.
            this.params = params;
        }
    }

    /** The media store as the device has it: the two test files. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric builds reads the array setUp assigns just
         * before building it.
         */
        static File[] files = new File[0];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever the caller projects; each known name is filled
            // below.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.length; i++) {
                // With selection args, only the file whose absolute path equals args[0] is
                // returned; with null args, all files are.
                if (args != null && !args[0].equals(files[i].getAbsolutePath())) continue;
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // Ids are 1-based: the file at index 0 gets _id 1.
                        case "_id": row[c] = i + 1L; break;
                        case "title": row[c] = files[i].getName(); break;
                        case "_data": row[c] = files[i].getAbsolutePath(); break;
                        // 600,000 ms, the same length the shadow media info reports in setUp.
                        case "duration": row[c] = 600_000L; break;
                        case "_size": row[c] = files[i].length(); break;
                        // Any other projected column gets 1 for the first file and 0 for the
                        // others.
                        default: row[c] = i == 0 ? 1L : 0L;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    File one;
    File two;
    File three;
    DjMixerActivity activity;
    HeaderView header;
    DiskView disk;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // Every data source reports a 600,000 ms duration and no preparation delay, unless a test
        // adds its own info for a path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // the ad gate is a singleton: a gate time left by an earlier test in this JVM would drop the taps
        app.dialogs.AdManager.instance = null;
        // These statics outlive one test in the same JVM, so each test starts all three at 100.
        VolumeState.crossfader = 100;
        VolumeState.volumeOne = 100;
        VolumeState.volumeTwo = 100;
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "tracks");
        dir.mkdirs();
        one = wav(new File(dir, "one.wav"));
        two = wav(new File(dir, "two.wav"));
        three = wav(new File(dir, "three.wav"));
        // Assigned before the provider is built, so its first query already sees all three files.
        FakeMediaStore.files = new File[]{one, two, three};
        // "media" is the MediaStore authority, so the app's media content queries resolve to
        // FakeMediaStore.
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        activity = TestHost.start(DjMixerActivity.class);
        TestHost.idle(800);
        header = activity.getHeaderView();
        disk = activity.getDiskView();
    }

    /**
     * Writes a mono RIFF/WAVE file: a "fmt " chunk of fixed bytes, then a "data" chunk of 8,000
     * one-byte samples.
     */
    static File wav(File file) throws Exception {
        byte[] data = new byte[8000];
        // A sine scaled to ±100, which fits a signed byte; sin(i / 8.0) repeats about every 50
        // samples.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (Math.sin(i / 8.0) * 100);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes());
            // The RIFF size is 36 + 8,000 = 8,036, written low byte first with the two top bytes
            // zero, which holds only below 65,536.
            out.write(new byte[]{(byte) ((36 + data.length) & 0xff), (byte) ((36 + data.length) >> 8), 0, 0});
            out.write("WAVEfmt ".getBytes());
            out.write(new byte[]{16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, 0x40, 0x1f, 0, 0, 1, 0, 8, 0});
            out.write("data".getBytes());
            // The data length, 8,000, is written in the same two-byte little-endian form.
            out.write(new byte[]{(byte) (data.length & 0xff), (byte) (data.length >> 8), 0, 0});
            out.write(data);
        }
        return file;
    }

    /** Header select → ad gate → audio picker → the picker's "audioModel" result. */
    MediaPlayer load(boolean deckOne, File file) {
        // The file's own name doubles as the display name.
        return load(deckOne, file, file.getName());
    }

    MediaPlayer load(boolean deckOne, File file, String name) {
        TestHost.idle(800);
        header.findViewById(deckOne ? R.id.ivSelectMusicOne : R.id.ivSelectMusicTwo).performClick();
        TestHost.idle(10);
        TestHost.pickAudio(activity, file, name);
        // Reads the deck's field after the pick, because loading puts a new player there.
        return deckOne ? activity.mediaPlayerOne : activity.mediaPlayerTwo;
    }

    /**
     * Presses deck one's play button until its player plays. Under the host an idle may run a
     * playing deck to its end, so callers check the play state right after the press.
     */
    MediaPlayer playOne(MediaPlayer player) {
        // The button toggles, so it is pressed only when the deck is not already playing; pressing
        // a playing deck would pause it.
        if (!player.isPlaying()) disk.playOneButton.performClick();
        assertTrue(player.isPlaying());
        assertTrue(disk.playOneButton.isSelected());
        return player;
    }

    /** Deck one loaded, paused by its play button and moved to position. */
    MediaPlayer pausedOneAt(int position) {
        MediaPlayer player = playOne(load(true, one));
        // The second press pauses the deck that playOne started.
        disk.playOneButton.performClick();
        assertFalse(player.isPlaying());
        // Seeks while paused, so the position stays put; the short idle lets the progress updater
        // pick it up.
        player.seekTo(position);
        TestHost.idle(10);
        return player;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        // Goes straight to the view, skipping hit testing, so anything drawn over it is ignored.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A touch sent through the window at a point of the view, so what lies on top of it takes it first. */
    void touchWindow(View view, int action, float x, float y) {
        // Window coordinates of the view plus the offsets, so the decor view routes the event as a
        // real finger would.
        Rect at = inWindow(view);
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.left + x, at.top + y, 0));
    }

    /** A tap through the window at the middle of the view. */
    void tap(View view) {
        touchWindow(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touchWindow(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        TestHost.idle(10);
    }

    static PlaybackParams params(MediaPlayer player) {
        // The cast works only because the class's Config installs PlaybackParamsShadow as
        // MediaPlayer's shadow.
        return ((PlaybackParamsShadow) shadowOf(player)).params;
    }

    @Test
    public void setupThenLoadPlaysTheChosenTrackOnEachDeck() {
        // 18 tones, the first named "Kick"; the playlist holds the three fake media store files.
        assertEquals(18, disk.toneList.size());
        assertEquals("Kick", disk.toneViews.get(0).getText().toString());
        assertEquals(3, disk.playlistOne.audioList.size());

        MediaPlayer first = load(true, one);
        assertEquals(one.getAbsolutePath(), activity.audioModelOne.getAudioPath());
        assertTrue(disk.playerOne == first && header.playerOne == first);
        assertEquals("one", header.nameOneView.getText().toString());
        // Leaving IDLE shows that the new player was given its data source.
        assertNotEquals(ShadowMediaPlayer.State.IDLE, ((ShadowMediaPlayer) shadowOf(first)).getState());

        // a name without an extension is shown whole; the deck's first, never played player is released
        MediaPlayer initialTwo = activity.mediaPlayerTwo;
        MediaPlayer second = load(false, two, "Track Two");
        // END is the state a player reaches once released.
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(initialTwo)).getState());
        assertEquals(two.getAbsolutePath(), activity.audioModelTwo.getAudioPath());
        assertTrue(disk.playerTwo == second && header.playerTwo == second);
        assertEquals("Track Two", header.nameTwoView.getText().toString());

        // the progress updater moves the header's time with the player
        pausedOneAt(65_000);
        TestHost.idle(30);
        // 65,000 ms is 1 minute 5 seconds, shown as "01:05"; the wave's progress is kept in
        // milliseconds.
        assertEquals("01:05", header.durationOneView.getText().toString());
        assertEquals(65_000, header.waveOne.getTideView().getProgress());

        // a paused deck's player is released when another track replaces it (a fresh gate: its
        // 700 ms guard reads the wall clock, which idling does not move)
        MediaPlayer paused = activity.mediaPlayerOne;
        app.dialogs.AdManager.instance = null;
        load(true, three);
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(paused)).getState());
    }

    @Test
    public void playPauseTurnsTheDiscAndTheToneArm() {
        MediaPlayer player = playOne(load(true, one));
        // A playing deck runs its disc animation at speed 1 and lowers its tone arm.
        assertEquals(1f, disk.cdOneLottie.getSpeed(), 0.001f);
        assertTrue(disk.stickOneActive);
        float angle = disk.cdOne.getRotation();
        TestHost.idle(50);
        // The disc's rotation moves while the deck plays.
        assertNotEquals(angle, disk.cdOne.getRotation(), 0.01f);

        // the idle may have run the track to its end, and the playlist then loads the next one
        player = playOne(activity.mediaPlayerOne);
        disk.playOneButton.performClick();
        assertFalse(player.isPlaying());
        // Pausing sets the animation speed to 0 and raises the arm.
        assertEquals(0f, disk.cdOneLottie.getSpeed(), 0.001f);
        assertFalse(disk.stickOneActive);
        angle = disk.cdOne.getRotation();
        TestHost.idle(200);
        // A paused disc keeps its angle across 200 ms.
        assertEquals(angle, disk.cdOne.getRotation(), 0.01f);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void aFingerDragOnAnEmptyDiscDoesNothingAndOnThePlayingDiscScratchesBothWays() {
        // frames at a device's cadence, so an idle does not run the playing deck on to its end
        ShadowChoreographer.setPaused(true);
        for (View empty : new View[]{disk.cdOne, disk.cdTwo}) {
            // Drags on both discs before any track is loaded; neither may start an animation,
            // rotate, or close the screen.
            touchWindow(empty, MotionEvent.ACTION_DOWN, 60, 0);
            touchWindow(empty, MotionEvent.ACTION_MOVE, 80, 20);
            touchWindow(empty, MotionEvent.ACTION_UP, 80, 20);
            assertNull(empty.getAnimation());
            assertEquals(0f, empty.getRotation(), 0f);
        }
        assertFalse(activity.isFinishing());
        MediaPlayer player = playOne(load(true, one));
        int start = player.getCurrentPosition();
        View cd = disk.cdOne;
        touchWindow(cd, MotionEvent.ACTION_DOWN, 60, 0);
        // Four moves of 10 px right and 10 px down each, from (60, 0) to (100, 40), turning the
        // disc forward.
        for (int i = 1; i <= 4; i++) touchWindow(cd, MotionEvent.ACTION_MOVE, 60 + i * 10, 10 * i);
        TestHost.idle(50);
        int forward = player.getCurrentPosition();
        // The forward drag must move playback ahead by 800 to 860 ms.
        assertTrue(forward >= start + 800 && forward <= start + 860);
        // Back along the same path to (60, -5), turning the disc the other way.
        for (int i = 3; i >= 0; i--) touchWindow(cd, MotionEvent.ACTION_MOVE, 60 + i * 10, 10 * i - 5);
        touchWindow(cd, MotionEvent.ACTION_UP, 60, 0);
        TestHost.idle(50);
        // The backward drag ends at least 740 ms before the forward mark, and the deck keeps
        // playing afterwards.
        assertTrue(player.getCurrentPosition() <= forward - 740);
        assertTrue(player.isPlaying());
    }

    /** A track of no length (a recording stopped at once) never spins the disc: a touch on it does nothing, and its label stays through a draw. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void aDiscThatNeverSpunTakesATouchAndKeepsItsLabel() {
        ShadowChoreographer.setPaused(true);
        // This path's own media info, with duration 0, replaces the provider's 600,000 ms for file
        // one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(one.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(0, 0));
        load(true, one);
        // No rotation animator exists for a deck whose track has no length.
        assertNull(disk.rotationOne);
        touchWindow(disk.cdOne, MotionEvent.ACTION_DOWN, 60, 0);
        touchWindow(disk.cdOne, MotionEvent.ACTION_UP, 60, 0);
        assertFalse(activity.isFinishing());

        AnalogController disc = (AnalogController) disk.cdOne;
        disc.setLabel("A");
        // Draws onto a bitmap the size of the disc; the label set before the draw must still be
        // "A".
        disc.draw(new Canvas(Bitmap.createBitmap(disc.getWidth(), disc.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("A", disc.getLabel());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void bothDecksButtonRowsShowWholeAndTakeTheirOwnTaps() {
        // Ten controls per deck, in the same order for both decks.
        View[][] decks = {
                {disk.loopButtonOne, disk.cuesButtonOne, disk.eqButtonOne, disk.fxButtonOne, disk.playlistButtonOne,
                        disk.playOneButton, disk.cueOneButton, disk.cueStartOneText, disk.resetOneButton, disk.headphoneOne},
                {disk.loopButtonTwo, disk.cuesButtonTwo, disk.eqButtonTwo, disk.fxButtonTwo, disk.playlistButtonTwo,
                        disk.playTwoButton, disk.cueTwoButton, disk.cueStartTwoText, disk.resetTwoButton, disk.headphoneTwo}};
        // Each deck's column is the parent of its more-audio button.
        View[] columns = {(View) disk.moreAudioOne.getParent(), (View) disk.moreAudioTwo.getParent()};
        for (int deck = 0; deck < 2; deck++) {
            // Rect.contains(Rect) holds only when the button lies wholly inside its column in
            // window coordinates.
            for (View button : decks[deck]) assertTrue(inWindow(columns[deck]).contains(inWindow(button)));
        }
        // Taps go through the window, so they prove that no other view sits over these buttons.
        tap(disk.playlistButtonOne);
        assertEquals(View.VISIBLE, disk.playlistOne.getVisibility());
        tap(disk.headphoneTwo);
        assertTrue(disk.headphoneTwo.isSelected());
    }

    Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void cueIsSetAndJumpedTo() {
        // The cue is taken from the paused position, 5,000 ms, and marked on the header's wave.
        MediaPlayer player = pausedOneAt(5_000);
        disk.cueOneButton.performClick();
        assertEquals(5_000, disk.cueOnePosition);
        assertTrue(header.waveOne.cues.contains(5_000L));
        player.seekTo(20_000);
        // The cue text jumps from 20,000 back to the stored 5,000.
        disk.cueStartOneText.performClick();
        TestHost.idle(10);
        assertEquals(5_000, player.getCurrentPosition());
    }

    @Test
    public void pitchTempoBarSetsSpeedAndPitchThenSyncsAndResets() {
        MediaPlayer player = pausedOneAt(0);
        // The asserts fit 0.5 + progress / 100: 80 gives 1.3, 50 gives 1.0 and 0 gives 0.5; the
        // bar sets speed only.
        disk.pitchTempoOne.setProgress(80);
        assertEquals(1.3f, params(player).getSpeed(), 0.001f);
        assertEquals(1.0f, params(player).getPitch(), 0.001f);
        // The pitch text moves the bar's value to pitch; the tempo text then puts speed back to
        // 1.0 and leaves pitch at 1.3.
        disk.pitchOneText.performClick();
        assertEquals(1.3f, params(player).getPitch(), 0.001f);
        disk.tempoOneText.performClick();
        assertEquals(1.0f, params(player).getSpeed(), 0.001f);
        assertEquals(1.3f, params(player).getPitch(), 0.001f);

        disk.syncPitchOneText.performClick();
        // Sync settles within 3 s, with the bar back at 50; the activity's field is read because
        // the deck's player may have been replaced by then.
        TestHost.idle(3_000);
        assertEquals(50, disk.pitchTempoOne.getProgress());
        assertEquals(1.0f, params(activity.mediaPlayerOne).getPitch(), 0.001f);

        disk.pitchTempoOne.setProgress(0);
        assertEquals(0.5f, params(activity.mediaPlayerOne).getPitch(), 0.001f);
        disk.resetPitchOneText.performClick();
        // Reset returns the bar to 50, so pitch is 1.0.
        assertEquals(50, disk.pitchTempoOne.getProgress());
        assertEquals(1.0f, params(activity.mediaPlayerOne).getPitch(), 0.001f);
    }

    @Test
    public void volumeBarsAndCrossfaderSetTheDeckVolumes() {
        load(true, one);
        load(false, two);
        MediaPlayer first = activity.mediaPlayerOne;
        MediaPlayer second = activity.mediaPlayerTwo;
        disk.volumeBarOne.seekBar.setProgress(80);
        disk.volumeBarTwo.seekBar.setProgress(80);
        disk.crossfader.setProgress(150);
        // Both decks are set to 0.8; with the crossfader at 150, deck one drops to 0.4 while deck
        // two keeps 0.8.
        assertEquals(0.4f, ((ShadowMediaPlayer) shadowOf(first)).getLeftVolume(), 0.001f);
        assertEquals(0.8f, ((ShadowMediaPlayer) shadowOf(second)).getLeftVolume(), 0.001f);
        assertEquals(150, disk.crossfaderView.getProgress());
        disk.crossfader.setProgress(50);
        // At 50 the reverse holds: deck one keeps 0.8 and deck two drops to 0.4.
        assertEquals(0.8f, ((ShadowMediaPlayer) shadowOf(first)).getRightVolume(), 0.001f);
        assertEquals(0.4f, ((ShadowMediaPlayer) shadowOf(second)).getRightVolume(), 0.001f);
    }

    @Test
    public void headphoneBoostsTheDeckAndTurnsOff() {
        load(true, one);
        disk.headphoneOne.performClick();
        assertTrue(disk.headphoneOne.isSelected());
        assertTrue(disk.loudnessOne.getEnabled());
        // Headphone mode enables the deck's loudness enhancer with a target gain of 8,000, within
        // 1.
        assertEquals(8000f, disk.loudnessOne.getTargetGain(), 1f);
        disk.headphoneOne.performClick();
        assertFalse(disk.headphoneOne.isSelected());
    }

    @Test
    public void fxKnobsAndEqualizerBandsApplyAndResetClearsThem() {
        load(true, one);
        disk.fxButtonOne.performClick();
        assertEquals(View.VISIBLE, disk.bassOne.getVisibility());
        // Both knob updates pass true as their second argument; the asserts show bass 51 giving
        // strength 500 and virtualizer 21 giving 200.
        disk.bassOne.bassKnob.seekArc.updateProgress(51, true);
        disk.bassOne.virtualizerKnob.seekArc.updateProgress(21, true);
        assertEquals(500, disk.bassOne.bassBoost.getRoundedStrength());
        assertEquals(200, disk.bassOne.virtualizer.getRoundedStrength());
        // the knob change is handed back to the deck after 500 ms, which rebuilds the effects
        BassBoost before = disk.bassOne.bassBoost;
        TestHost.idle(600);
        // After 500 ms the deck builds a new BassBoost, so the object differs while its strength
        // and the knob's 51 carry over.
        assertNotEquals(before, disk.bassOne.bassBoost);
        assertEquals(500, disk.bassOne.bassBoost.getRoundedStrength());
        assertEquals(51, disk.bassOne.bassKnob.seekArc.getProgress());

        disk.eqButtonOne.performClick();
        assertEquals(View.VISIBLE, disk.equalizerOne.getVisibility());

        // Reset zeroes bass boost, virtualizer and the first equalizer band.
        disk.resetOneButton.performClick();
        assertEquals(0, disk.bassOne.bassBoost.getRoundedStrength());
        assertEquals(0, disk.bassOne.virtualizer.getRoundedStrength());
        assertEquals(0, (int) disk.equalizerOne.bandLevels.get(0));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void loopPanelLoopsFromTheCurrentPositionAndStepsItsLength() {
        MediaPlayer player = pausedOneAt(30_000);
        disk.loopButtonOne.performClick();
        assertEquals(View.VISIBLE, disk.loopOne.getVisibility());
        TestHost.idle(100);
        // Layout 4 starts a loop at the paused 30,000 ms that ends at 34,010 ms.
        tap(disk.loopOne.layout4);
        assertEquals(30_000, disk.loopOne.loopStart);
        assertEquals(34_010, disk.loopOne.loopEnd);
        // the progress updater sends a deck past the loop's end back to its start
        player.seekTo(34_500);
        TestHost.idle(30);
        // A position of 34,500, past the loop's end, is sent back to 30,000.
        assertEquals(30_000, player.getCurrentPosition());

        disk.loopOne.previousLayout.performClick();
        // Previous steps the length from 4,000 down to 2,000; two nexts then reach 8,000 and
        // select layout 8.
        assertEquals(2_000, disk.loopOne.loopLength);
        disk.loopOne.nextLayout.performClick();
        disk.loopOne.nextLayout.performClick();
        assertEquals(8_000, disk.loopOne.loopLength);
        assertTrue(disk.loopOne.layout8.isSelected());
        // the In/Out row lies inside the panel and takes its own taps
        tap(disk.loopOne.startTimeLayout);
        // A tap on the In/Out row turns the loop off, and the panel stays open.
        assertFalse(disk.loopOne.loopEnabled);
        assertEquals(View.VISIBLE, disk.loopOne.getVisibility());
    }

    @Test
    public void hotCuesSetJumpAndClear() {
        MediaPlayer player = pausedOneAt(3_000);
        disk.cuesButtonOne.performClick();
        assertEquals(View.VISIBLE, disk.cuesOne.getVisibility());
        View slot = disk.cuesOne.cueOneLayout;
        slot.performClick();
        // An empty slot stores the paused 3,000 ms and shows it as "00:03".
        assertEquals(3_000L, disk.cuesOne.cuesModels.get(0).getCuesLongData());
        assertEquals("00:03", disk.cuesOne.cueOneText.getText().toString());
        player.seekTo(9_000);
        slot.performClick();
        TestHost.idle(10);
        // A second tap on the filled slot jumps from 9,000 back to 3,000.
        assertEquals(3_000, player.getCurrentPosition());

        disk.cuesOne.clearLayout.performClick();
        assertTrue(disk.cuesOne.clearLayout.isSelected());
        slot.performClick();
        // In clear mode, a tap empties the slot, which then stores -1.
        assertEquals(-1L, disk.cuesOne.cuesModels.get(0).getCuesLongData());
    }

    @Test
    public void playlistTapLoadsTheTrackOnItsDeck() {
        load(true, one);
        disk.playlistButtonOne.performClick();
        assertEquals(View.VISIBLE, disk.playlistOne.getVisibility());
        TestHost.idle(100);
        RecyclerView list = disk.playlistOne.findViewById(R.id.rvPlayList);
        // Explicit measure and layout at 600 x 800 make the rows exist, so row 2's view holder can
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        // the last row: no track follows it when it ends
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestHost.idle(10);
        assertEquals(three.getAbsolutePath(), activity.audioModelOne.getAudioPath());
        // The disk view's player is the activity's new deck one player.
        assertTrue(disk.playerOne == activity.mediaPlayerOne);
        assertEquals("three", header.nameOneView.getText().toString());
    }

    @Test
    public void atItsEndADeckLoadsTheTrackAfterItInThePlaylist() {
        ShadowChoreographer.setPaused(true);
        // the second of three tracks, through the picker, the playlist never opened
        MediaPlayer player = load(false, two);
        // Loading may start the deck; if it did, it is paused before the seek.
        TestHost.idle(50);
        if (player.isPlaying()) disk.playTwoButton.performClick();
        // 599,900 of 600,000 ms leaves 100 ms to play.
        player.seekTo(599_900);
        TestHost.idle(50);
        disk.playTwoButton.performClick();
        assertTrue(player.isPlaying());
        // Idles up to 20 x 50 ms until deck two's player is replaced, then expects the playlist's
        // next file, three.
        for (int i = 0; i < 20 && activity.mediaPlayerTwo == player; i++) TestHost.idle(50);
        assertEquals(three.getAbsolutePath(), activity.audioModelTwo.getAudioPath());
    }

    @Test
    public void playlistRowsReorderByDragging() {
        disk.playlistButtonOne.performClick();
        TestHost.idle(100);
        RecyclerView list = disk.playlistOne.findViewById(R.id.rvPlayList);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Holding past the long press timeout starts the drag of row 0.
        TestHost.idle(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 5f);
        // The drag ends two row heights down, and rows 0 and 1 swap places in the list.
        touch(list, MotionEvent.ACTION_UP, x, y + 2 * row.getHeight());
        TestHost.idle(10);
        assertEquals(two.getAbsolutePath(), disk.playlistOne.audioList.get(0).getAudioPath());
        assertEquals(one.getAbsolutePath(), disk.playlistOne.audioList.get(1).getAudioPath());
    }

    @Test
    public void tonesPanelPlaysItsTones() {
        disk.moreTunesButton.performClick();
        assertEquals(View.VISIBLE, disk.moreTonesOne.getVisibility());
        assertEquals(View.VISIBLE, disk.moreTonesTwo.getVisibility());
        // Index 9, the first tone after the first nine of the 18.
        TextView kickTwo = disk.toneViews.get(9);
        kickTwo.performClick();
        // Tapping a tone starts its own player and selects its view.
        assertTrue(disk.toneList.get(9).getMediaPlayer().isPlaying());
        assertTrue(kickTwo.isSelected());
    }

    @Test
    public void draggingTheWaveSeeks() {
        MediaPlayer player = pausedOneAt(0);
        View wave = header.waveOne.getTideView();
        wave.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // The wave is laid out 500 px wide so the x positions map onto the track's length.
        wave.layout(0, 0, 500, 50);
        touch(wave, MotionEvent.ACTION_DOWN, 100, 10);
        assertTrue(header.draggingOne);
        touch(wave, MotionEvent.ACTION_MOVE, 200, 10);
        touch(wave, MotionEvent.ACTION_UP, 250, 10);
        TestHost.idle(10);
        assertFalse(header.draggingOne);
        // Release at x = 250 of 500 px is half of 600,000 ms, so 300,000.
        assertEquals(300_000, player.getCurrentPosition());
    }

    @Test
    public void recordingStartsWithTimerAndSavesToTheRecordingsFolder() {
        header.recordingLayout.performClick();
        TestHost.idle(10);
        assertTrue(activity.recorder.recording);
        // The output file goes under the activity's recording path and is named starting
        // "DJMixer_".
        assertTrue(activity.recorder.outputPath.startsWith(activity.recordingPath));
        assertTrue(new File(activity.recorder.outputPath).getName().startsWith("DJMixer_"));
        TestHost.idle(3_100);
        // After about 3 s the header's timer reads "00:0" followed by a digit.
        assertTrue(header.recordingTimeView.getText().toString().startsWith("00:0"));

        header.recordingLayout.performClick();
        TestHost.idle(10);
        assertFalse(activity.recorder.recording);
        // Stopping puts the label back to "Rec" and shows the "Recording saved." toast.
        assertEquals("Rec", header.recordingTimeView.getText().toString());
        assertEquals("Recording saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheAboutText() {
        header.findViewById(R.id.ivInfo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView about = dialog.findViewById(R.id.tvSize);
        // The about dialog's text mentions "virtual DJ mixer".
        assertTrue(about.getText().toString().contains("virtual DJ mixer"));
    }

    @Test
    public void backClosesAnOpenPanelFirstThenReleasesTheDecks() {
        MediaPlayer player = load(true, one);
        disk.loopButtonOne.performClick();
        activity.onBackPressed();
        // The first back press closes the open loop panel and shows the disc again, without
        // finishing the screen.
        assertEquals(View.GONE, disk.loopOne.getVisibility());
        assertEquals(View.VISIBLE, disk.diskOneLayout.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The second back press finishes the activity and releases both the deck's player and the
        // tone players.
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(player)).getState());
        assertEquals(ShadowMediaPlayer.State.END,
                ((ShadowMediaPlayer) shadowOf(disk.toneList.get(0).getMediaPlayer())).getState());
    }
}
