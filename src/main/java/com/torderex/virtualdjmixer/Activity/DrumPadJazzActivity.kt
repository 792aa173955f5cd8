/*
 * Runs the jazz drum kit screen: onCreate inflates the layout, loads a banner, restores the saved
 * background, wires the controls to their click listeners and binds each pad view to a raw sound.
 * Backing-track playback goes through the inherited mediaPlayer, and setPlaying and onPause keep
 * ivPlayPause's selected state in step with it. Recording is driven by PermissionListener, which
 * creates the recorder on the first grant and then toggles it, while its nested RecorderListener
 * updates the timer text and the record button. onBackPressed undoes the view switch, and
 * onDestroy releases the player, recorder, pads and sound pool.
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

import app.audio.AudioLibrary.AudioHelper
import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import app.dialogs.AdManager
import app.listeners.ActionClickListener
import app.listeners.ClickDispatcher
import app.listeners.JazzBgClickListener
import app.listeners.JazzSelectAudioCallback
import app.listeners.ModeClickDispatcher
import app.listeners.ModeClickListener
import app.listeners.NavigationClickListener
import app.listeners.PermissionOrLoopClick
import app.listeners.ToggleViewClickListener

import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.DrumPadView

import ads.BannerAdManager

class DrumPadJazzActivity : BaseActivity() {
    /**
     * These lookups are lazy and run on first access, so none of these views may be touched before
     * setContentView in onCreate.
     */
    private val textSetTime by lazy { findViewById<TextView>(R.id.textSetTime) }
    private val llRecord by lazy { findViewById<View>(R.id.llRecord) }
    val ivPlayPause by lazy { findViewById<ImageView>(R.id.ivPlayPause) }
    private val ivSelectAudio by lazy { findViewById<ImageView>(R.id.ivSelectAudio) }
    private val switchView by lazy { findViewById<View>(R.id.switchView) }
    val padView by lazy { findViewById<DrumPadView>(R.id.padView) }
    val mainView by lazy { findViewById<View>(R.id.mainView) }
    val selectBgIMG by lazy { findViewById<ImageView>(R.id.selectBgIMG) }

    /**
     * The background choice is stored here under the key selectedBG_JAZZ, and the lookup is lazy
     * like the views.
     */
    val pref by lazy {
        getSharedPreferences(
            "11",
            Context.MODE_MULTI_PROCESS
        )
    }

    @JvmField
    var audioModel: AudioModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_pad_jazz)
        hideSystemBars()

        // The elapsed-time label stays hidden until RecorderListener.onStop reports that recording
        // has begun.
        textSetTime.visibility = View.INVISIBLE

        val cardBanner: RelativeLayout = findViewById(R.id.cardBAnner)
        BannerAdManager.getInstance().loadBanner(
            this,
            findViewById<FrameLayout>(R.id.admobBanner),
            cardBanner,
            true
        )

        findViewById<View>(R.id.selectBG).setOnClickListener(JazzBgClickListener(this))

        // With no saved choice the index falls back to 3, and the same resource goes to both the
        // container and the preview image so they match.
        val bgPrefs = pref.getInt("selectedBG_JAZZ", 3)
        findViewById<View>(R.id.mainContainer)
            .setBackgroundResource(BaseActivity.getBackgroundResource(bgPrefs))
        selectBgIMG.setBackgroundResource(BaseActivity.getBackgroundResource(bgPrefs))

        findViewById<View>(R.id.llBack).setOnClickListener(ActionClickListener(this, 1))
        findViewById<View>(R.id.selectFromRec).setOnClickListener(
            PermissionOrLoopClick(
                this,
                1
            )
        )

        llRecord.setOnClickListener(ModeClickDispatcher(1, this))
        ivPlayPause.setOnClickListener(ModeClickListener(this, 2))
        findViewById<View>(R.id.ivReplay).setOnClickListener(ClickDispatcher(2, this))
        // The switch starts unselected, with mainView shown and padView hidden, and onBackPressed
        // reads isSelected to decide whether to click it back instead of leaving.
        switchView.apply {
            isSelected = false
            mainView.visibility = View.VISIBLE
            padView.visibility = View.INVISIBLE
            setOnClickListener(ToggleViewClickListener(this, this@DrumPadJazzActivity))
        }
        ivSelectAudio.setOnClickListener(NavigationClickListener(this, 2))

        // beat_machine_kick_1 and beat_machine_kick_2 are each bound to two pads, so the pads in
        // each pair play the same sound.
        setupPadTouch(R.id.bottomLeftDisk, R.raw.beat_machine_snare_1)
        setupPadTouch(R.id.bottomRightDisk, R.raw.beat_machine_snare_2)
        setupPadTouch(R.id.leftDisk, R.raw.hi_hato)
        setupPadTouch(R.id.rightDisk, R.raw.hi_hatc)
        setupPadTouch(R.id.bigLeftDisk, R.raw.openhh)
        setupPadTouch(R.id.bigRightDisk, R.raw.ride)
        setupPadTouch(R.id.centerJazzTopLeftDisk, R.raw.ride02)
        setupPadTouch(R.id.centerJazzTopRightDisk, R.raw.rim)
        setupPadTouch(R.id.bigLeftDrum, R.raw.beat_machine_kick_1)
        setupPadTouch(R.id.bigRightDrum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.leftDrum, R.raw.beat_machine_kick_1)
        setupPadTouch(R.id.rightDrum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.centerJazzTopDrum, R.raw.electric_drum_kick)
        setupPadTouch(R.id.centerJazzBottomDrum, R.raw.drum_pad_kick)
    }

    /**
     * With no player set, the !! throws inside the try, and the catch shows the Select Song toast
     * while leaving the button state unchanged.
     */
    fun setPlaying(play: Boolean) {
        try {
            if (play) {
                mediaPlayer!!.start()
                ivPlayPause.isSelected = true
            } else {
                mediaPlayer!!.pause()
                ivPlayPause.isSelected = false
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Select Song", Toast.LENGTH_SHORT).show()
        }
    }

    fun pauseAndShowAd(storageTrackList: Boolean) {
        // Stop playback before the ad is shown
        if (ivPlayPause.isSelected) {
            ivPlayPause.performClick()
        }
        // The flag is passed on unchanged to JazzSelectAudioCallback.
        AdManager.getInstance().showAdWithCallback(this, JazzSelectAudioCallback(this, storageTrackList))
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Only a player that is actually playing gets paused, and the button is deselected to
            // match it, while any exception is printed instead of escaping the lifecycle callback.
            if (mediaPlayer != null && mediaPlayer?.isPlaying() == true) {
                mediaPlayer?.pause()
                ivPlayPause.isSelected = false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    override fun onBackPressed() {
        when {
            // While the switch is selected, pressing back clicks the switch through its listener
            // instead of finishing the activity.
            switchView.isSelected -> switchView.performClick()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The player, recorder, pad players and sound pool are each released here so that none of
        // them outlives the activity.
        super.onDestroy()
        stopMediaPlayer()
        stopRecorder()
        padView.releasePlayers()
        releaseSoundPool()
    }

    /**
     * Receives the permission result, where a denial does nothing, and a grant creates the
     * recorder once and then starts it if idle or stops it if recording, so each granted request
     * toggles recording.
     */
    class PermissionListener(private val activity: DrumPadJazzActivity) :
        PermissionChecker.Callback2 {
        override fun onResult(granted: Boolean) {
            if (!granted) return

            if (activity.recorder == null) {
                activity.recorder =
                    VoiceRecorder(activity, RecorderListener(activity))
            }

            if (!activity.recorder!!.recording) {
                activity.recorder!!.start(activity.recordingPath, "Jazz_Drumpad")
            } else {
                activity.recorder!!.stop()
            }
        }

        override fun onRetry() {}


        class RecorderListener(private val activity: DrumPadJazzActivity) :
            VoiceRecorder.Callback2 {
            /**
             * Receives the elapsed time, which AudioHelper formats for the timer label.
             */
            override fun onTick(time: Int) {
                activity.textSetTime.text =
                    AudioHelper.formatDuration(time)
            }

            /**
             * isRecording sets the record button's selected state, and when recording ends the
             * label is hidden, the recordings folder is rescanned and a toast appears only if
             * isSave is true.
             */
            override fun onStop(isRecording: Boolean, isSave: Boolean) {
                activity.llRecord.isSelected = isRecording
                if (isRecording) {
                    activity.textSetTime.visibility = View.VISIBLE
                } else {
                    activity.textSetTime.visibility = View.INVISIBLE
                    activity.scanRecordingPath()
                    if (isSave) {
                        Toast.makeText(activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }
}
