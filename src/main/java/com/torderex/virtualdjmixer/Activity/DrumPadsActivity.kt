/*
 * Runs a sixteen-pad drum screen: onCreate binds the views, gives each pad and control a listener,
 * and sets the on/off switch and volume bar defaults. onResume builds sixteen MediaPlayers from
 * raw sounds and one LoudnessEnhancer per player's audio session, paired by list index, then
 * reapplies the bar's volume; onDestroy releases them. The seek bar drives applyVolume, which sets
 * every player's volume and enables the gain boost only while the audio button is selected. The
 * shared PlayerHolder player is paused in onStop and released in onDestroy, and animateBeatLayouts
 * slides between the two beat layouts while BeatAnimationListener completes the swap.
 */
package com.torderex.virtualdjmixer.Activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import app.audio.PlayerHolder
import app.audio.VoiceRecorder
import ads.BannerAdManager
import app.listeners.PresetCancelOrPasswordClick
import app.listeners.SavePresetOrFillClick
import app.listeners.MainActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.PadTouchListener
import app.listeners.PlayPauseClick
import app.listeners.RecordPermissionClickListener
import app.listeners.ToolbarActionClickListener
import app.listeners.PatternsOrCueClearClick
import kotlin.jvm.internal.Ref

class DrumPadsActivity : BaseActivity() {

    /**
     * Because it is in the companion, this is one static field shared by every instance of the
     * activity, and each onCreate reassigns it.
     */
    companion object {
        @JvmField
        var playPauseView: ImageView? = null
    }

    var onOffView: ImageView? = null
    var backView: ImageView? = null
    lateinit var pad1: ImageView
    lateinit var pad2: ImageView
    lateinit var pad3: ImageView
    lateinit var pad4: ImageView
    lateinit var pad5: ImageView
    lateinit var pad6: ImageView
    lateinit var pad7: ImageView
    lateinit var pad8: ImageView
    lateinit var pad9: ImageView
    lateinit var pad10: ImageView
    lateinit var pad11: ImageView
    lateinit var pad12: ImageView
    lateinit var pad13: ImageView
    lateinit var pad14: ImageView
    lateinit var pad15: ImageView
    lateinit var pad16: ImageView
    lateinit var beatLayoutA: LinearLayout
    lateinit var beatLayoutB: LinearLayout
    var audioListButton: ImageView? = null
    var audioButton: ImageView? = null
    var seekBar: SeekBar? = null
    var recordLayout: View? = null
    var timeText: TextView? = null
    /**
     * onCreate fills this with pad1 to pad16 in order, so index 0 is pad1 and index 15 is pad16.
     */
    var pads = ArrayList<ImageView>()
    /**
     * Resolved on first access, which has to happen after setContentView in onCreate.
     */
    val pointA: ImageView by lazy { findViewById(R.id.pointA) }
    val pointB: ImageView by lazy { findViewById(R.id.pointB) }
    /**
     * Both lists stay null until the first onResume builds them. They are paired by index:
     * enhancer i is attached to player i's audio session.
     */
    var mediaPlayers: ArrayList<MediaPlayer>? = null
    var loudnessEnhancers: ArrayList<LoudnessEnhancer>? = null

    /**
     * Expects progress in 0..100, the seek bar's range. The gain is progress * 20 in integer math,
     * so 50 gives 1000 millibels and 100 gives 2000. Volume is progress / 100, so 50 plays both
     * channels at 0.5. Any exception, for example when the lists are not built yet, is printed and
     * ends the loop.
     */
    fun applyVolume(progress: Int) {
        try {
            if (audioButton != null) {
                for (i in mediaPlayers!!.indices) {
                    // The gain boost is only active while the audio button is selected
                    if (audioButton!!.isSelected) {
                        loudnessEnhancers!![i].enabled = true
                        loudnessEnhancers!![i].setTargetGain(progress * 2000 / 100)
                    } else {
                        loudnessEnhancers!![i].enabled = false
                    }
                    val volume = progress / 100f
                    mediaPlayers!![i].setVolume(volume, volume)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Slides layout A out and B in, leftward when showB is true and rightward otherwise. Both
     * layouts are made visible first so both slides show. Only A's animation has a listener, and
     * it hides the unwanted layout when A's slide ends.
     */
    fun animateBeatLayouts(showB: Boolean) {
        val outAnimA = if (showB) {
            AnimationUtils.loadAnimation(this, R.anim.right_to_left_a)
        } else {
            AnimationUtils.loadAnimation(this, R.anim.left_to_right_a)
        }
        val inAnimB = if (showB) {
            AnimationUtils.loadAnimation(this, R.anim.right_to_left_b)
        } else {
            AnimationUtils.loadAnimation(this, R.anim.left_to_right_b)
        }
        beatLayoutA.visibility = View.VISIBLE
        beatLayoutB.visibility = View.VISIBLE
        outAnimA.setAnimationListener(BeatAnimationListener(showB, this))
        beatLayoutA.startAnimation(outAnimA)
        beatLayoutB.startAnimation(inAnimB)
    }

    /**
     * Pads accept touches only while the on/off view is selected, so onOffView has to be bound
     * before this is called.
     */
    fun updatePadEnabled() {
        for (i in pads.indices) {
            pads[i].isEnabled = onOffView!!.isSelected
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_prads)
        hideSystemBars()
        onOffView = findViewById(R.id.iv_on_off)
        backView = findViewById(R.id.ivBack)
        pad1 = findViewById(R.id.iv_pr1)
        pad2 = findViewById(R.id.iv_pr2)
        pad3 = findViewById(R.id.iv_pr3)
        pad4 = findViewById(R.id.iv_pr4)
        pad5 = findViewById(R.id.iv_pr5)
        pad6 = findViewById(R.id.iv_pr6)
        pad7 = findViewById(R.id.iv_pr7)
        pad8 = findViewById(R.id.iv_pr8)
        pad9 = findViewById(R.id.iv_pr9)
        pad10 = findViewById(R.id.iv_pr10)
        pad11 = findViewById(R.id.iv_pr11)
        pad12 = findViewById(R.id.iv_pr12)
        pad13 = findViewById(R.id.iv_pr13)
        pad14 = findViewById(R.id.iv_pr14)
        pad15 = findViewById(R.id.iv_pr15)
        pad16 = findViewById(R.id.iv_pr16)
        beatLayoutA = findViewById(R.id.llBeatA)
        beatLayoutB = findViewById(R.id.llBeatB)
        audioListButton = findViewById(R.id.iv_audio_list)
        playPauseView = findViewById(R.id.iv_play_pause)
        timeText = findViewById(R.id.textSetTime)
        // The time label starts hidden; DrumPadsRecordStateListener shows it while a recording
        // runs.
        timeText!!.visibility = View.INVISIBLE
        recordLayout = findViewById(R.id.llRecord)
        audioButton = findViewById(R.id.iv_audio)
        seekBar = findViewById(R.id.seek_1_bar)
        pads = ArrayList()
        pads.add(pad1)
        pads.add(pad2)
        pads.add(pad3)
        pads.add(pad4)
        pads.add(pad5)
        pads.add(pad6)
        pads.add(pad7)
        pads.add(pad8)
        pads.add(pad9)
        pads.add(pad10)
        pads.add(pad11)
        pads.add(pad12)
        pads.add(pad13)
        pads.add(pad14)
        pads.add(pad15)
        pads.add(pad16)
        // Each pass matches exactly one branch, so pad i gets a PadTouchListener built with index
        // i, the same position it holds in pads.
        for (i in pads.indices) {
            when (i) {
                0 -> pads[0].setOnTouchListener(PadTouchListener(this,0))
            }
            when (i) {
                1 -> pads[1].setOnTouchListener(PadTouchListener(this,1))
            }
            when (i) {
                2 -> pads[2].setOnTouchListener(PadTouchListener(this,2))
            }
            when (i) {
                3 -> pads[3].setOnTouchListener(PadTouchListener(this,3))
            }
            when (i) {
                4 -> pads[4].setOnTouchListener(PadTouchListener(this,4))
            }
            when (i) {
                5 -> pads[5].setOnTouchListener(PadTouchListener(this,5))
            }
            when (i) {
                6 -> pads[6].setOnTouchListener(PadTouchListener(this,6))
            }
            when (i) {
                7 -> pads[7].setOnTouchListener(PadTouchListener(this,7))
            }
            when (i) {
                8 -> pads[8].setOnTouchListener(PadTouchListener(this,8))
            }
            when (i) {
                9 -> pads[9].setOnTouchListener(PadTouchListener(this,9))
            }
            when (i) {
                10 -> pads[10].setOnTouchListener(PadTouchListener(this,10))
            }
            when (i) {
                11 -> pads[11].setOnTouchListener(PadTouchListener(this,11))
            }
            when (i) {
                12 -> pads[12].setOnTouchListener(PadTouchListener(this,12))
            }
            when (i) {
                13 -> pads[13].setOnTouchListener(PadTouchListener(this,13))
            }
            when (i) {
                14 -> pads[14].setOnTouchListener(PadTouchListener(this,14))
            }
            when (i) {
                15 -> pads[15].setOnTouchListener(PadTouchListener(this,15))
            }
        }
        backView!!.setOnClickListener(NavigationClickListener(this,3))
        pointA.setOnClickListener(SavePresetOrFillClick(this,3))
        pointB.setOnClickListener(PatternsOrCueClearClick(this,2))
        // pointA is marked selected and then clicked, so its SavePresetOrFillClick listener runs
        // once at start-up as if it had been tapped.
        pointA.isSelected = true
        pointA.performClick()
        // The switch is set on before updatePadEnabled reads it, so all pads start enabled.
        onOffView!!.isSelected = true
        updatePadEnabled()
        onOffView!!.setOnClickListener(MainActionClickListener(this,3))
        val bannerContainer = findViewById<RelativeLayout>(R.id.cardBAnner)
        val frameLayout = findViewById<FrameLayout>(R.id.admobBanner)
        BannerAdManager.getInstance().loadBanner(this, frameLayout, bannerContainer, true)
        audioListButton!!.setOnClickListener(ToolbarActionClickListener(this,2))
        playPauseView!!.setOnClickListener(PlayPauseClick())
        // This mutable box starts empty and is created once per onCreate.
        // RecordPermissionClickListener receives it, so a recorder placed in it later persists
        // across taps.
        val recorderRef = Ref.ObjectRef<VoiceRecorder?>()
        recordLayout!!.setOnClickListener(RecordPermissionClickListener(this,recorderRef))
        audioButton!!.setOnClickListener(PresetCancelOrPasswordClick(2,this))
        // The 0..100 range matches what applyVolume expects. The default of 50 is set before the
        // listener is attached, so no volume is applied until onResume calls applyVolume.
        seekBar!!.max = 100
        seekBar!!.progress = 50
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                applyVolume(progress)
                this@DrumPadsActivity.seekBar!!.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * mediaPlayers must already have been built by onResume. Each player is stopped and released
     * inside its own try, so one failing player does not stop the rest from being released.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (i in mediaPlayers!!.indices) {
            try {
                mediaPlayers!![i].stop()
                mediaPlayers!![i].release()
            } catch (e: Exception) {
            }
        }
        loudnessEnhancers?.forEach { it.release() }
        // The shared player is released and cleared, so later null checks see that no player
        // exists. One left unloaded by a failed pick can't stop; it is still released.
        try {
            try {
                PlayerHolder.player!!.stop()
            } catch (e: IllegalStateException) {
            }
            PlayerHolder.player!!.release()
            PlayerHolder.player = null
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The players and enhancers of an earlier resume are released before new ones are built.
        mediaPlayers?.forEach { it.release() }
        loudnessEnhancers?.forEach { it.release() }
        // This order fixes each sound's index, which the enhancer loop and applyVolume use to pair
        // player i with enhancer i.
        mediaPlayers = ArrayList()
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_crash1))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_crash2))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_splash))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_ride))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_closehh))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_openhh))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_floor))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_tom1))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_boom))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_clap))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_hihat))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_kick))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_openhat))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_ride2))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.beat_machine_snare_2))
        mediaPlayers!!.add(MediaPlayer.create(this, R.raw.drum_pad_tom))
        loudnessEnhancers = ArrayList()
        // Adding one enhancer per player, by audio session id, keeps both lists the same size.
        for (i in mediaPlayers!!.indices) {
            val sessionId = mediaPlayers!![i].audioSessionId
            loudnessEnhancers!!.add(LoudnessEnhancer(sessionId))
        }
        hideSystemBars()
        // New players start at default volume, so the bar's current value is reapplied. For
        // example, a bar left at 30 sets every player to 0.3 and, when the audio button is
        // selected, a gain of 600.
        seekBar?.let { applyVolume(it.progress) }
        try {
            // With no shared player the play/pause view is hidden; otherwise its selection follows
            // isPlaying. If reading the player throws, the view is hidden as well.
            playPauseView?.let {
                if (PlayerHolder.player == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.isSelected = PlayerHolder.player?.isPlaying ?: false
                }
            }
        } catch (e: Exception) {
            playPauseView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Deselects play/pause and pauses the shared player if it is playing, then stops any recording
     * in progress before the superclass stop runs. The recorder is stopped only when it reports
     * recording and its inner recorder is non-null, and any exception there is ignored.
     */
    override fun onStop() {
        playPauseView!!.isSelected = false
        if (PlayerHolder.player != null && PlayerHolder.player!!.isPlaying) {
            PlayerHolder.player!!.pause()
        }
        try {
            recorder?.let {
                if (it.recording) {
                    if (it.recorder != null) {
                        it.stop()
                    }
                }
            }
        } catch (e: Exception) {
        }
        super.onStop()
    }

    /**
     * Hides the system bars again on every window focus change, as onCreate and onResume also do.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }
}
