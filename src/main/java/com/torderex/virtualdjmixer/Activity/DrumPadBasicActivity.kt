/*
 * Runs a basic drum pad screen. On creation it loads the layout and a banner ad, applies a
 * background style saved in preferences, wires each button to a listener class that receives this
 * activity, and binds ten pad views to raw sounds through setupPadTouch. The play button's
 * selected flag mirrors playback: setPlaying and onPause write it, and pickAudioFile reads it.
 * Recording runs through RecordingListener, which creates one VoiceRecorder and toggles it, while
 * the nested RecorderCallback updates the timer and the record button. onDestroy releases the
 * media player, the recorder, the pad players and the sound pool.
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
import app.listeners.BaseActionClickListener
import app.listeners.DialogCancelListener
import app.listeners.DialogCloseListener
import app.listeners.BasicBgClickListener
import app.listeners.SelectAudioCallback
import app.listeners.SelectedToggleClickListener
import app.listeners.ShareClickListener
import app.listeners.PatternLoadOrLoopClick
import app.listeners.ViewClickListener
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.DrumPadView

class DrumPadBasicActivity : BaseActivity() {
    /**
     * Each view is wrapped in a Lazy, so findViewById runs only on the first read of value, which
     * must come after setContentView in onCreate.
     */
    private val textSetTime = lazy { findViewById<TextView>(R.id.textSetTime) }
    private val llRecord = lazy { findViewById<View>(R.id.llRecord) }
    private val ivPlayPause = lazy { findViewById<ImageView>(R.id.ivPlayPause) }
    private val ivSelectAudio = lazy { findViewById<ImageView>(R.id.ivSelectAudio) }
    private val switchView = lazy { findViewById<View>(R.id.switchView) }
    private val padView = lazy { findViewById<DrumPadView>(R.id.padView) }
    /**
     * With JvmField, the Lazy wrapper itself is the public field, so outside callers reach the
     * view through value.
     */
    @JvmField
    val mainView = lazy { findViewById<View>(R.id.mainView) }
    @JvmField
    val selectBgIMG = lazy { findViewById<ImageView>(R.id.selectBgIMG) }
    @JvmField
    val pref = lazy { getSharedPreferences("11", MODE_MULTI_PROCESS) }
    @JvmField
    var audioModel: AudioModel? = null
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_drum_pad_basic)
        hideSystemBars()
        // The timer stays hidden until RecorderCallback.onStop reports that recording has started.
        getTextSetTime().visibility = View.INVISIBLE
        BannerAdManager.getInstance().loadBanner(this, findViewById<FrameLayout>(R.id.admobBanner), findViewById<RelativeLayout>(R.id.cardBAnner), true)
        findViewById<View>(R.id.selectBG).setOnClickListener(BasicBgClickListener(this))
        // With no saved value the style defaults to 1. The single resolved resource goes to both
        // the container and the preview image, so the two always match.
        val bgStyle = run { pref.value.getInt("selectedBG_Basic", 1) }
        val resource = BaseActivity.getBackgroundResource(bgStyle)
        findViewById<View>(R.id.mainContainer).setBackgroundResource(resource)
        selectBgIMG.value.setBackgroundResource(resource)
        // Each listener gets this activity plus an int that the listener class interprets.
        findViewById<View>(R.id.llBack).setOnClickListener(PatternLoadOrLoopClick(this, 1))
        findViewById<View>(R.id.selectFromRec).setOnClickListener(DialogCancelListener(this, 0))
        llRecord.value.setOnClickListener(DialogCloseListener(this, 0))
        getIvPlayPause().setOnClickListener(ViewClickListener(this, 1))
        findViewById<View>(R.id.ivReplay).setOnClickListener(ShareClickListener(this, 1))
        // The screen starts with the switch unselected, mainView shown and padView hidden;
        // onBackPressed depends on this switch state.
        getSwitchView().isSelected = false
        mainView.value.visibility = View.VISIBLE
        getPadView().visibility = View.INVISIBLE
        getSwitchView().setOnClickListener(SelectedToggleClickListener(getSwitchView(), this))
        ivSelectAudio.value.setOnClickListener(BaseActionClickListener(this, 0))
        // Some sounds are shared: both side drums use kick 1, both small drums use kick 2, and
        // both right disks use snare 1.
        setupPadTouch(R.id.centerDrum, R.raw.drum_pad_kick)
        setupPadTouch(R.id.rightDrum, R.raw.beat_machine_kick_1)
        setupPadTouch(R.id.leftDrum, R.raw.beat_machine_kick_1)
        setupPadTouch(R.id.smallRightDrum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.smallLeftDrum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.leftDisk, R.raw.ride)
        setupPadTouch(R.id.leftTopDisk, R.raw.ride02)
        setupPadTouch(R.id.centerDisk, R.raw.hi_hato)
        setupPadTouch(R.id.rightDisk, R.raw.beat_machine_snare_1)
        setupPadTouch(R.id.rightTopDisk, R.raw.beat_machine_snare_1)
    }

    /**
     * Public getters let listeners and nested classes reach the lazily resolved views.
     */
    fun getPadView(): DrumPadView {
        return padView.value
    }

    fun getTextSetTime(): TextView {
        return textSetTime.value
    }

    fun getIvPlayPause(): ImageView {
        return ivPlayPause.value
    }

    fun getSwitchView(): View {
        return switchView.value
    }
    public override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    public override fun onBackPressed() {
        // While the switch is selected, back clicks the switch so its toggle listener handles the
        // change, and only an unselected switch lets the activity close.
        if (getSwitchView().isSelected) {
            getSwitchView().performClick()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * true starts playback and selects the button, and false pauses and deselects it. A null
     * mediaPlayer makes the non-null assertion throw, so the toast shows and the button keeps its
     * state; any exception from start or pause ends the same way.
     */
    fun setPlaying(play: Boolean) {
        try {
            if (play) {
                mediaPlayer!!.start()
                getIvPlayPause().isSelected = true
                return
            }
            mediaPlayer!!.pause()
            getIvPlayPause().isSelected = false
        } catch (e: Exception) {
            Toast.makeText(this, "Select Song", Toast.LENGTH_SHORT).show()
        }
    }


    // Starts or stops the recorder once the permission check has been granted.
    class RecordingListener(private val activity: DrumPadBasicActivity) : PermissionChecker.Callback2 {
        /**
         * A denied permission does nothing. When granted, the first call creates the recorder and
         * later calls reuse it, and its recording flag decides whether this call starts or stops
         * it.
         */
        override fun onResult(granted: Boolean) {
            if (granted) {
                if (activity.recorder == null) {
                    activity.recorder = VoiceRecorder(activity, RecorderCallback(activity))
                }
                val voiceRecorder = activity.recorder
                if (!voiceRecorder!!.recording) {
                    voiceRecorder.start(activity.recordingPath, "Basic_Drumpad")
                } else {
                    voiceRecorder.stop()
                }
            }
        }
        override fun onRetry() {
        }

        // Updates the elapsed time and the record button while recording.
        class RecorderCallback(private val activity: DrumPadBasicActivity) : VoiceRecorder.Callback2 {
            override fun onTick(millis: Int) {
                // millis comes from the recorder and is formatted by AudioLibrary.formatDuration
                // before display.
                activity.getTextSetTime().setText(AudioLibrary.formatDuration(millis))
            }

            /**
             * recording true selects the record button and shows the timer. recording false hides
             * the timer and rescans the recording path, and the saved toast appears only when saved
             * is also true.
             */
            override fun onStop(recording: Boolean, saved: Boolean) {
                activity.llRecord.value.isSelected = recording
                if (recording) {
                    activity.getTextSetTime().visibility = View.VISIBLE
                } else {
                    activity.getTextSetTime().visibility = View.INVISIBLE
                    activity.scanRecordingPath()
                    if (saved) {
                        Toast.makeText(activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * storageTrackList passes unchanged into SelectAudioCallback, which AdManager receives as the
     * ad callback.
     */
    fun pickAudioFile(storageTrackList: Boolean) {
        // A selected play button means playback is running, so it is paused through its own click
        // handler before the ad and the audio picker open.
        if (getIvPlayPause().isSelected) {
            getIvPlayPause().performClick()
        }
        AdManager.getInstance().showAdWithCallback(this, SelectAudioCallback(this, storageTrackList))
    }

    public override fun onPause() {
        super.onPause()
        try {
            // The null and isPlaying checks skip the pause when nothing is playing, and
            // deselecting the button keeps it in step with the paused player.
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                getIvPlayPause().isSelected = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, then the media player, the recorder, the pad view's players
        // and the sound pool are released.
        stopMediaPlayer()
        stopRecorder()
        getPadView().releasePlayers()
        releaseSoundPool()
    }
}
