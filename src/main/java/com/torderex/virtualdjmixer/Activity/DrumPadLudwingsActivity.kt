/*
 * Runs a themed drum pad screen on top of BaseActivity's media player, recorder and sound helpers.
 * onCreate inflates the layout, loads a banner, applies the saved background, attaches click
 * listeners and binds each pad view to a raw sound. The play/pause view's selected flag tracks
 * playback: setPlaying and onPause keep it in step, and pauseAndShowAd reads it. Recording goes
 * through PermissionCallback, which creates one VoiceRecorder and toggles it on each grant. The
 * switch view's selected flag decides what back does, and onDestroy releases the player, recorder,
 * pad players and sound pool.
 */
package com.torderex.virtualdjmixer.Activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.DrumPadView

import app.listeners.ActivityLaunchCallback
import app.listeners.BaseActionClickListener
import app.listeners.CloseClickListener
import app.listeners.DialogCloseListener
import app.listeners.LudwingsBgClickListener
import app.listeners.DrumPadToggleClickListener
import app.listeners.NavClickListener
import app.listeners.ShareClickListener
import app.listeners.ViewClickListener

import app.audio.AudioLibrary.AudioHelper
import app.audio.PermissionChecker
import app.audio.VoiceRecorder

import ads.BannerAdManager
import app.dialogs.AdManager as InterstitialAdManager

// =============================================================================
//  DrumPadLudwingsActivity.kt — Ludwigs themed Drum Pad
// =============================================================================
class DrumPadLudwingsActivity : BaseActivity() {

    @JvmField
    var audioModel: AudioModel? = null

    // =========================================================================
    //  Views  (lazy = looked up on first access)
    //  Access pattern:  timeText().setVisibility(...)
    // =========================================================================
    private val timeTextLazy      = lazy { findViewById<TextView>(R.id.textSetTime) }
    /**
     * Each lookup runs once on the first .value and caches the result, so none of these may be
     * read before setContentView in onCreate.
     */
    private val recordLayoutLazy  = lazy { findViewById<View>(R.id.llRecord) }
    private val playPauseLazy     = lazy { findViewById<ImageView>(R.id.ivPlayPause) }
    private val selectAudioLazy   = lazy { findViewById<ImageView>(R.id.ivSelectAudio) }
    private val switchViewLazy    = lazy { findViewById<View>(R.id.switchView) }
    private val padViewLazy       = lazy { findViewById<DrumPadView>(R.id.padView) }
    /**
     * Unlike the lookups above, these three are public.
     */
    val mainViewLazy      = lazy { findViewById<View>(R.id.mainView) }
    val selectBgImageLazy = lazy { findViewById<ImageView>(R.id.selectBgIMG) }
    /**
     * The same preferences file supplies the stored background id read in onCreate.
     */
    val prefsLazy         = lazy { getSharedPreferences("11", Context.MODE_MULTI_PROCESS) }
    /**
     * Thin accessors that unwrap the lazy lookups above.
     */
    fun playPauseView(): ImageView    = playPauseLazy.value
    fun padView(): DrumPadView        = padViewLazy.value
    fun switchView(): View            = switchViewLazy.value
    fun timeText(): TextView          = timeTextLazy.value
    // =========================================================================
    //  PERMISSION RESULT — starts or stops the recording
    // =========================================================================
    inner class PermissionCallback : PermissionChecker.Callback2 {
        /**
         * Called with the permission outcome. Each grant either starts or stops recording.
         */
        override fun onResult(granted: Boolean) {
            // A denial does nothing and shows no message.
            if (!granted) return
            // The recorder is built only once and then reused. Its callback reports state changes
            // and elapsed time.
            if (recorder == null) recorder = VoiceRecorder(this@DrumPadLudwingsActivity, object : VoiceRecorder.Callback2 {
                override fun onStop(recording: Boolean, saved: Boolean) {
                    // The record button's selected state mirrors whether recording is running.
                    recordLayoutLazy.value.setSelected(recording)
                    if (recording) {
                        timeText().setVisibility(View.VISIBLE)
                    } else {
                        timeText().setVisibility(View.INVISIBLE)
                        // Runs after every stop, whether or not the file was saved.
                        this@DrumPadLudwingsActivity.scanRecordingPath()
                        // The toast appears only when saved is true.
                        if (saved) Toast.makeText(this@DrumPadLudwingsActivity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onTick(millis: Int) {
                    // Elapsed milliseconds are formatted by AudioHelper for the timer text.
                    timeText().text = AudioHelper.formatDuration(millis)
                }
            })
            // Not null here, because the block above assigns it when it is missing.
            val rec = recorder!!
            // The same grant both starts and stops: the first grant starts a take, and the next
            // one stops it.
            if (!rec.recording) rec.start(recordingPath, "Ludwigs_Drumpad")
            else rec.stop()
        }
        /**
         * A retry request is ignored.
         */
        override fun onRetry() {}
    }

    // =========================================================================
    //  PLAYBACK STATE
    // =========================================================================
    fun setPlaying(playing: Boolean) {
        // Any exception, including a null mediaPlayer hitting !!, ends in the "Select Song" toast
        // and leaves the button's selected state unchanged.
        try {
            if (playing) { mediaPlayer!!.start(); playPauseView().setSelected(true) }
            else         { mediaPlayer!!.pause(); playPauseView().setSelected(false) }
        } catch (_: Exception) { Toast.makeText(this, "Select Song", Toast.LENGTH_SHORT).show() }
    }

    // Pauses playback, then shows the interstitial ad before continuing
    fun pauseAndShowAd(launchOption: Boolean) {
        // The selected flag stands in for "playing". Clicking the view goes through its listener
        // instead of calling setPlaying directly.
        if (playPauseView().isSelected) {
            playPauseView().performClick()
        }
        // The ad is requested whether or not playback was paused.
        InterstitialAdManager.getInstance().showAdWithCallback(this, ActivityLaunchCallback(this, launchOption, 1))
    }

    // =========================================================================
    //  OnBackPressed
    //  Switch view first, otherwise default back handling
    // =========================================================================
    override fun onBackPressed() {
        // While the switch is selected, back only triggers its toggle listener. The activity exits
        // only from the unselected state.
        if (switchView().isSelected) {
            switchView().performClick()
        } else {
            super.onBackPressed()
        }
    }

    // =========================================================================
    //  LIFECYCLE
    // =========================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_pad_ludwings)
        // System bars are hidden again on focus change and on resume, because they can reappear.
        hideSystemBars()

        // The timer stays hidden until the recorder reports that recording has started.
        timeText().setVisibility(View.INVISIBLE)

        // Admob banner
        val bannerCard = findViewById<RelativeLayout>(R.id.cardBAnner)
        BannerAdManager.getInstance().loadBanner(
            this,
            findViewById<FrameLayout>(R.id.admobBanner),
            bannerCard, true
        )

        // Background
        findViewById<View>(R.id.selectBG).setOnClickListener(LudwingsBgClickListener(this))
        // Falls back to 4 when no choice is stored. The same id sets both the container and the
        // preview image, so they match.
        val bgId = prefsLazy.value.getInt("selectedBG_LUDWING", 4)
        findViewById<View>(R.id.mainContainer).setBackgroundResource(BaseActivity.getBackgroundResource(bgId))
        selectBgImageLazy.value.setBackgroundResource(BaseActivity.getBackgroundResource(bgId))

        // Back button (top bar)
        findViewById<View>(R.id.llBack).setOnClickListener(DialogCloseListener(this, 1))

        // Select from recordings
        findViewById<View>(R.id.selectFromRec).setOnClickListener(ViewClickListener(this, 3))
        recordLayoutLazy.value.setOnClickListener(ShareClickListener(this, 2))

        // Play/pause
        playPauseView().setOnClickListener(CloseClickListener(0, this))
        // Replay
        findViewById<View>(R.id.ivReplay).setOnClickListener(BaseActionClickListener(this, 1))

        // Switch between main view and pad view
        val switchButton = switchView()
        // The starting state is unselected, with the main view shown and the pad hidden. This is
        // the state in which onBackPressed lets back leave the screen.
        switchView().setSelected(false)
        mainViewLazy.value.setVisibility(View.VISIBLE)
        padView().setVisibility(View.INVISIBLE)
        switchButton.setOnClickListener(DrumPadToggleClickListener(switchButton, this))

        // Select audio
        selectAudioLazy.value.setOnClickListener(NavClickListener(this, 0))

        // ── Pad sound setup ────────────────────────────────────────────────
        setupPadTouch(R.id.centerDisk,       R.raw.hi_hatc)
        setupPadTouch(R.id.topLeftDisk,      R.raw.hi_hato)
        setupPadTouch(R.id.topRightDisk,     R.raw.openhh)
        setupPadTouch(R.id.bottomRightDisk,  R.raw.ride)
        setupPadTouch(R.id.bottomLeftDisk,   R.raw.beat_machine_snare_1)

        setupPadTouch(R.id.topDrum,          R.raw.drum_pad_kick)
        setupPadTouch(R.id.centerDrum,       R.raw.electric_drum_kick)
        setupPadTouch(R.id.rightDrum,        R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.leftDrum,         R.raw.beat_machine_kick_1)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    override fun onResume() { super.onResume(); hideSystemBars() }

    /**
     * Pauses only if playback is running, and clears the button state so it matches. Errors are
     * printed, not rethrown.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer!!.pause()
                playPauseView().setSelected(false)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Stops the media player and recorder, then frees the pad players and the sound pool.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMediaPlayer()
        stopRecorder()
        padView().releasePlayers()
        releaseSoundPool()
    }
}
