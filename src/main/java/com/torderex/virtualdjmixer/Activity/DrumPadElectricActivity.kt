/*
 * Plays a set of electric drum pad samples over an optional backing track, records the session,
 * and swaps between a main view and a pad view. onCreate inflates the layout, restores the saved
 * background, installs click listeners and binds seven pad views to raw samples. The shared
 * mediaPlayer drives playback, and the play button's selected flag mirrors its state; setPlaying,
 * onPause and pickAudioFile keep that flag in step. Recording goes through RecordToggleListener,
 * which reuses a single recorder and updates the timer text through a nested progress callback.
 * onDestroy releases the player, the recorder, the pad players and the sound pool.
 */
package com.torderex.virtualdjmixer.Activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import ads.BannerAdManager
import app.audio.AudioLibrary
import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import app.dialogs.AdManager
import app.listeners.ActivityActionClickListener
import app.listeners.BackNavigationClickListener
import app.listeners.DialogCancelListener
import app.listeners.RecordingPickOrLoopClick
import app.listeners.ElectricAudioSelectListener
import app.listeners.ElectricBgClickListener
import app.listeners.PatternLoadOrLoopClick
import app.listeners.ViewClickListener
import app.listeners.ViewVisibilityToggleListener
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity

class DrumPadElectricActivity : BaseActivity() {
     lateinit var audioModel: AudioModel
    /**
     * Views are looked up lazily on first access, so none may be read before setContentView runs
     * in onCreate.
     */
    private val textSetTimeLazy      = lazy { findViewById<TextView>(R.id.textSetTime) }
    private val recordLayoutLazy     = lazy { findViewById<View>(R.id.llRecord) }
    private val playPauseLazy        = lazy { findViewById<ImageView>(R.id.ivPlayPause) }
    private val selectAudioLazy      = lazy { findViewById<ImageView>(R.id.ivSelectAudio) }
    private val switchViewLazy       = lazy { findViewById<View>(R.id.switchView) }
    private val padViewLazy          = lazy { findViewById<com.torderex.virtualdjmixer.View.DrumPadView>(R.id.padView) }
    val mainViewLazy         = lazy { findViewById<View>(R.id.mainView) }

    val selectBgLazy         = lazy { findViewById<ImageView>(R.id.selectBgIMG) }
    /**
     * Holds the chosen background index, which is read once in onCreate.
     */
    val prefsLazy            = lazy { getSharedPreferences("11", android.content.Context.MODE_MULTI_PROCESS) }

    val textSetTime get() = textSetTimeLazy.value
    val ivPlayPause get() = playPauseLazy.value
    val padView     get() = padViewLazy.value
       val switchView get() = switchViewLazy.value

    /**
     * Starts or pauses the shared player and sets the play button's selected flag to match. When
     * no player has been created, the !! throws and the catch shows a prompt to pick a song,
     * leaving the flag unchanged.
     */
    fun setPlaying(isPlaying: Boolean) {
        try {
            if (isPlaying) {
                mediaPlayer!!.start()
                ivPlayPause.isSelected = true
            } else {
                mediaPlayer!!.pause()
                ivPlayPause.isSelected = false
            }
        }catch (e:Exception){
            Toast.makeText(this,
                "Select Song",
                Toast.LENGTH_SHORT).show()
        }
    }
    fun pickAudioFile(isLibraryPicker: Boolean) {
        // A selected play button is clicked first, so its listener runs before the ad and the
        // audio picker take over.
        if (ivPlayPause.isSelected) ivPlayPause.performClick()
        AdManager.getInstance().showAdWithCallback(this,
            ElectricAudioSelectListener(this, isLibraryPicker)
        )
    }

    override fun onBackPressed() {
        // While the switch is selected, back undoes the switch through its own click listener
        // instead of closing the activity.
        if (switchView.isSelected) switchView.performClick()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_pad_electric)
        hideSystemBars()
        textSetTime.setVisibility(View.INVISIBLE)
        val cardBanner = findViewById<RelativeLayout>(R.id.cardBAnner)
        val adFrame    = findViewById<FrameLayout>(R.id.admobBanner)
        BannerAdManager
            .getInstance()
            .loadBanner(this, adFrame, cardBanner, true)
        findViewById<View>(R.id.selectBG).setOnClickListener(
            ElectricBgClickListener(this)
        )
        // Falls back to index 5 when no background was saved; the same index styles both the
        // container and the picker thumbnail.
        val savedBgRes: Int = prefsLazy.value
            .getInt("selectedBG_ELECTRIC", 5)
        findViewById<View>(R.id.mainContainer).setBackgroundResource(
            BaseActivity.getBackgroundResource(savedBgRes)
        )

        selectBgLazy.value.setBackgroundResource(
            BaseActivity.getBackgroundResource(savedBgRes)
        )

        findViewById<View>(R.id.llBack).setOnClickListener(
            BackNavigationClickListener(this, 1)
        )
        findViewById<View>(R.id.selectFromRec).setOnClickListener(
            RecordingPickOrLoopClick(this, 0)
        )
        recordLayoutLazy.value.setOnClickListener(
            ActivityActionClickListener(this, 1)
        )
        ivPlayPause.setOnClickListener(
            PatternLoadOrLoopClick(this, 2)
        )
        findViewById<View>(R.id.ivReplay).setOnClickListener(
            DialogCancelListener(this, 1)
        )
        // Starting state is switch unselected, main view shown and pad view hidden; the toggle
        // listener flips the views from here.
        val sv = switchView
        sv.isSelected = false

        mainViewLazy.value.visibility = View.VISIBLE; padView.visibility = View.INVISIBLE
        sv.setOnClickListener(
            ViewVisibilityToggleListener(sv, this)
        )

        selectAudioLazy.value.setOnClickListener(
            ViewClickListener(this, 2)
        )

        // Each call binds one pad view id to one raw sample, seven in all.
        setupPadTouch(R.id.centerLeft, R.raw.ele_01)
        setupPadTouch(R.id.centerRight, R.raw.ele_02)
        setupPadTouch(R.id.centerTopLeft, R.raw.ele_03)
        setupPadTouch(R.id.centerTopRight, R.raw.ele_04)
        setupPadTouch(R.id.left, R.raw.ele_05)
        setupPadTouch(R.id.right, R.raw.ele_06)
        setupPadTouch(R.id.center, R.raw.ele_07)

    }

    /**
     * Permission callback that toggles recording. It does nothing when permission is denied;
     * otherwise it stops an active recording or starts a new one under recordingPath.
     */
    class RecordToggleListener(private val activity: DrumPadElectricActivity) :
        PermissionChecker.Callback2 {
        override fun onResult(granted: Boolean) {
            if (!granted) return
            with(activity) {
                // The recorder is built once and kept on the activity, so later toggles reuse it
                // and its progress listener.
                if (recorder == null) recorder =
                    VoiceRecorder(
                        this,
                        RecordProgressListener(
                            this
                        )
                    )
                if (recorder!!.recording) recorder!!.stop()
                else recorder!!.start(
                    recordingPath,
                    "Electric_Drumpad"
                )
            }
        }
        /**
         * A retry request is ignored.
         */
        override fun onRetry() = Unit

        private class RecordProgressListener(private val activity: DrumPadElectricActivity) :
            VoiceRecorder.Callback2 {
            /**
             * Writes the elapsed recording time, formatted from milliseconds, into the timer text.
             */
            override fun onTick(millis: Int) {
                activity.textSetTime.text = AudioLibrary.formatDuration(millis)
            }

            /**
             * The record button's selected flag follows isRecording, and the timer shows only
             * while recording. On stop the recording folder is rescanned, and the saved toast
             * appears only when wasSaved is true.
             */
            override fun onStop(isRecording: Boolean, wasSaved: Boolean) {
                with(activity) {
                    recordLayoutLazy.value.setSelected(isRecording)
                    if (isRecording) textSetTime.visibility = View.VISIBLE
                    else {
                        textSetTime.visibility = View.INVISIBLE; scanRecordingPath()
                        if (wasSaved)
                            Toast.makeText(currentActivity, "Recording saved.", Toast.LENGTH_SHORT)
                                .show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // The null and isPlaying checks keep a paused or missing player from being touched,
            // and the button flag is cleared to match.
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                ivPlayPause.isSelected = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Player and recorder are stopped before the pad players and the sound pool are released.
        stopMediaPlayer()
        stopRecorder()
        padView.releasePlayers()
        releaseSoundPool()
    }

    override fun onResume() {
        super.onResume()
        // System bars are hidden again on each resume and each focus change, not only once in
        // onCreate.
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

}
