/*
 * Runs a concert drum screen: onCreate builds the layout, loads a banner, applies the saved
 * background, hands listener objects to each control and binds eight pad views to raw sounds
 * through setupPadTouch. Views sit in lazy delegates, so each findViewById runs once on first use
 * after setContentView. The selected flag of ivPlayPause mirrors playback and is set by
 * setPlaying, onPause and the listeners. Recording runs through RecordingToggleListener, which
 * builds the inherited recorder on the first permission grant and then toggles it, while
 * RecordingStateListener drives the timer and the record button.
 */
package com.torderex.virtualdjmixer.Activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.audio.AudioLibrary
import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import app.dialogs.AdManager
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher
import app.listeners.ConcertBgClickListener
import app.listeners.SavePresetOrFillClick
import app.listeners.DrumPadConcertCallback
import app.listeners.MainActionClickListener
import app.listeners.ModeClickListener
import app.listeners.NavigationClickListener
import app.listeners.ViewToggleClickListener
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.DrumPadView
import ads.BannerAdManager

class DrumPadConcertActivity : BaseActivity() {

    @JvmField
    var audioModel: AudioModel? = null

    /**
     * Each lazy calls findViewById on its first .value, so it must first be read after
     * setContentView in onCreate.
     */
    private val textSetTime: Lazy<TextView> =
        lazy { findViewById<TextView>(R.id.textSetTime) }
    private val llRecord: Lazy<View> = lazy {
        findViewById<View>(R.id.llRecord)
    }
    /**
     * Its isSelected doubles as the playing flag: true means the song was started, and
     * pickAudioFile and onPause read or clear it.
     */
    private val ivPlayPause: Lazy<ImageView> =
        lazy { findViewById<ImageView>(R.id.ivPlayPause) }
    private val ivSelectAudio: Lazy<ImageView> = lazy {
        findViewById<ImageView>(R.id.ivSelectAudio)
    }

    private val switchView: Lazy<View> = lazy {
        findViewById<View>(R.id.switchView)
    }
    private val padView: Lazy<DrumPadView> = lazy {
        findViewById<DrumPadView>(R.id.padView)
    }
    val mainView: Lazy<View> = lazy {
        findViewById<View>(R.id.mainView)
    }

    /**
     * Shows the same background resource as mainContainer, so the picker preview matches the
     * screen.
     */
    @JvmField
    val selectBgIMG: Lazy<ImageView> =
        lazy { this@DrumPadConcertActivity.findViewById<ImageView>(R.id.selectBgIMG) }

    /**
     * The file is opened on the first read; onCreate reads the saved background index from it.
     */
    @JvmField
    val pref: Lazy<SharedPreferences> = lazy {
        getSharedPreferences("11", Context.MODE_MULTI_PROCESS)
    }

    /**
     * Any exception, such as the null-pointer error that !! throws while mediaPlayer is null,
     * skips the isSelected update and shows the "Select Song" toast instead, so the icon never
     * claims playback that did not start.
     */
    fun setPlaying(play: Boolean) {
        try {
            if (play) {
                mediaPlayer!!.start()
                ivPlayPause.value.isSelected = true
            } else {
                mediaPlayer!!.pause()
                ivPlayPause.value.isSelected = false
            }
        } catch (e: Exception) {
            Toast.makeText(this@DrumPadConcertActivity, "Select Song", Toast.LENGTH_SHORT).show()
        }
    }

    fun pickAudioFile(storageTrackList: Boolean) {
        // Pausing goes through performClick rather than setPlaying, so the play/pause listener
        // runs and keeps its own state in step; the song is never left playing under the ad or the
        // picker.
        if (ivPlayPause.value.isSelected) ivPlayPause.value.performClick()
        // storageTrackList is passed unchanged to DrumPadConcertCallback, together with this
        // activity.
        AdManager.getInstance()
            .showAdWithCallback(this@DrumPadConcertActivity, DrumPadConcertCallback(this@DrumPadConcertActivity, storageTrackList))
    }

    /**
     * Handles the permission result for recording. A grant toggles the recorder, so each grant
     * alternates start and stop. A denial does nothing, and onRetry is empty.
     */
    class RecordingToggleListener(
        private val activity: DrumPadConcertActivity,
    ) : PermissionChecker.Callback2 {
        override fun onResult(allow: Boolean) {
            if (allow) {
                // The recorder is built once, on the first grant, and later grants reuse it and
                // its RecordingStateListener.
                if (activity.recorder == null) {
                    activity.recorder = VoiceRecorder(
                        activity,
                        RecordingStateListener(activity)
                    )
                }

                // The recorder's own recording flag decides the action, so a start while already
                // recording cannot happen here.
                if (!activity.recorder!!.recording) {
                    activity.recorder!!.start(
                        activity.recordingPath,
                        "Concert_Drumpad"
                    )
                } else {
                    activity.recorder!!.stop()
                }

            }
        }

        override fun onRetry() {}

        class RecordingStateListener(private val activity: DrumPadConcertActivity) :
            VoiceRecorder.Callback2 {
            /**
             * Receives the elapsed time in milliseconds and shows it through formatDuration on
             * every tick.
             */
            override fun onTick(millis: Int) {
                activity.textSetTime.value.text  = AudioLibrary.AudioHelper.formatDuration(millis)
            }

            /**
             * Handles both values of recording. True marks the button and shows the timer. False
             * hides the timer and rescans the recording path, and it shows the toast only when
             * saved is true.
             */
            override fun onStop(recording: Boolean, saved: Boolean) {
                activity.llRecord.value.isSelected = recording
                if (recording) {
                    activity.textSetTime.value.visibility = View.VISIBLE
                } else {
                    activity.textSetTime.value.visibility = View.INVISIBLE
                    activity.scanRecordingPath()
                    if (saved)
                        Toast.makeText(
                            activity.currentActivity,
                            "Recording saved.",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }

    }

    /**
     * While switchView is selected, back clicks it so its toggle listener runs and the activity
     * stays open; only an unselected switch lets back proceed normally.
     */
    override fun onBackPressed() {
        if (switchView.value.isSelected) {
            switchView.value.performClick()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_pad_concert)
        hideSystemBars()

        // The timer stays hidden until RecordingStateListener reports an active recording.
        textSetTime.value.visibility = View.INVISIBLE

        val cardBanner = findViewById<RelativeLayout>(R.id.cardBAnner)
        val bannerAdView = findViewById<FrameLayout>(R.id.admobBanner)
        BannerAdManager.getInstance().loadBanner(this, bannerAdView, cardBanner, true)

        findViewById<View>(R.id.selectBG).setOnClickListener(
            ConcertBgClickListener(
                this@DrumPadConcertActivity
            )
        )

        // When no index is stored, 2 is used; the one resolved resource feeds both the container
        // and the preview.
        val id = pref.value.getInt("selectedBG_CONCERT", 2)
        val resId = getBackgroundResource(id)
        findViewById<View>(R.id.mainContainer).setBackgroundResource(resId)
        selectBgIMG.value.setBackgroundResource(resId)

        findViewById<View>(R.id.llBack).setOnClickListener(
            ModeClickListener(
                this@DrumPadConcertActivity, 1
            )
        )
        findViewById<View>(R.id.selectFromRec).setOnClickListener(
            ClickDispatcher(
                1,
                this@DrumPadConcertActivity
            )
        )

        llRecord.value.setOnClickListener(
            ClickActionListener(
                this@DrumPadConcertActivity,
                1
            )
        )

        ivPlayPause.value.setOnClickListener(
            NavigationClickListener(
                this@DrumPadConcertActivity,
                1
            )
        )

        findViewById<View>(R.id.ivReplay).setOnClickListener(
            SavePresetOrFillClick(
                this@DrumPadConcertActivity, 2
            )
        )


        // Starting state: switch unselected, mainView shown, pad view hidden. getSwitchView
        // returns the same lazily found switchView, so the toggle listener receives that view.
        val view = getSwitchView()
        switchView.value.isSelected = false
        mainView.value.visibility = View.VISIBLE
        getPadView().visibility = View.INVISIBLE
        view.setOnClickListener(
            ViewToggleClickListener(
                view,
                this@DrumPadConcertActivity,
                0
            )
        )
        ivSelectAudio.value.setOnClickListener(
            MainActionClickListener(
                this@DrumPadConcertActivity,
                2
            )
        )

        // Each id gets one raw sound; kick_2 and electric_drum_kick are each bound to two pads.
        setupPadTouch(R.id.disk, R.raw.hi_hato)
        setupPadTouch(R.id.centerDisk, R.raw.drum_pad_splash)
        setupPadTouch(R.id.disk2, R.raw.beat_machine_snare_1)
        setupPadTouch(R.id.drum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.drum2, R.raw.electric_drum_kick)

        setupPadTouch(R.id.leftMidDrum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.rightMidDrum, R.raw.electric_drum_kick)
        setupPadTouch(R.id.centerDrum, R.raw.drum_pad_kick)
    }

    /**
     * These getters expose private lazy views to code outside the activity, forcing the lookup on
     * the first call.
     */
    fun getSwitchView(): View {
        return switchView.value
    }

    fun getPadView(): DrumPadView {
        return padView.value
    }

    fun getIvPlayPause(): ImageView {
        return ivPlayPause.value
    }

    /**
     * Teardown runs after super.onDestroy: the player, the recorder, the pad's players and the
     * sound pool are released in that order.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMediaPlayer()
        stopRecorder()
        getPadView().releasePlayers()
        releaseSoundPool()
    }

    /**
     * Only a player that is playing is paused, and the icon is cleared to match. Unlike
     * setPlaying, a failure here is printed rather than shown to the user.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                ivPlayPause.value.isSelected = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * System bars are hidden again whenever the activity resumes or regains window focus.
     */
    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

}
