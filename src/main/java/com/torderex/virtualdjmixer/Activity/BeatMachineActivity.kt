/*
 * Hosts a beat-machine screen that switches among a mixer panel of eight BeatVirtualizer views, a
 * pad view and a step sequencer, then attaches click listeners and sequencer callbacks to them.
 * When the sequencer reports a step, start(index) animates the bump view of the matching
 * virtualizer. RecordToggleListener creates a VoiceRecorder once, after a permission result, and
 * then toggles it between recording and stopped. The viewMode and beatRecorder fields are shared
 * between these paths. All lazy view lookups need setContentView to have run first. onPause and
 * onDestroy stop step playback and any active recording, and onDestroy also stops and releases
 * every sound player.
 */
package com.torderex.virtualdjmixer.Activity

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.audio.AudioLibrary
import app.audio.PermissionChecker
import app.audio.VoiceRecorder

import app.listeners.ToolbarActionClickListener
import app.listeners.ActionClickListener
import app.listeners.ModeClickDispatcher
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher
import app.listeners.ModeClickListener
import app.listeners.ValueHolder
import app.listeners.SavePresetOrFillClick
import app.listeners.PatternsOrCueClearClick
import app.listeners.MainActionClickListener
import app.listeners.PermissionOrLoopClick

import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Enum.ViewMode
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.BeatMachine.BeatPadView
import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence
import com.torderex.virtualdjmixer.View.BeatMachine.BeatVirtualizer

import virtualizer.VirtualizerAnimatorListener
import virtualizer.VirtualizerUpdateListener

class BeatMachineActivity : BaseActivity(), BeatSequence.StepListener {

    /**
     * Each lazy view is looked up on first access, so it must not be read before setContentView in
     * onCreate, or findViewById runs against an empty layout.
     */
    private val beatVirtualizerView by lazy { findViewById<View>(R.id.beatVirtualizer) }
    private val beatPad by lazy { findViewById<BeatPadView>(R.id.beatPad) }
    val beatSequence by lazy { findViewById<BeatSequence>(R.id.beatSequence) }
    private val mixLayout by lazy { findViewById<View>(R.id.llMix) }
    private val padLayout by lazy { findViewById<View>(R.id.llPad) }
    private val seqLayout by lazy { findViewById<View>(R.id.llSeq) }
    private val resetLayout by lazy { findViewById<View>(R.id.llReset) }
    private val savePresetLayout by lazy { findViewById<View>(R.id.llSavePreset) }
    private val patternsLayout by lazy { findViewById<View>(R.id.llPatterns) }
    private val scoreLayout by lazy { findViewById<View>(R.id.llScore) }
    val ivBeatPlay by lazy { findViewById<View>(R.id.ivBeatPlay) }

    @JvmField
    var presetDialog: Dialog? = null
    private var beatRecorder: VoiceRecorder? = null
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var presetNameInput: EditText
    /**
     * Starts as SEQ, so the first updateViewMode call in onCreate shows the sequencer panel.
     */
    @JvmField
    var viewMode: ViewMode = ViewMode.SEQ
    /**
     * Filled in onCreate in a fixed order, so index 0 maps to beatVirtualizer1 and index 7 to
     * beatVirtualizer8. start(index) reads it directly, and an index outside 0..7 throws
     * IndexOutOfBoundsException.
     */
    private val beatVirtualizers: ArrayList<BeatVirtualizer> = arrayListOf()
    private val textSetTime by lazy { findViewById<TextView>(R.id.textSetTime) }
    private val recordLayout by lazy { findViewById<View>(R.id.llRecord) }

    /**
     * Marks the tab that matches viewMode as selected and leaves exactly one of the three panels
     * visible. For example, with viewMode PAD, only padLayout is selected, beatPad is VISIBLE, and
     * the mixer and sequencer views are GONE.
     */
    fun updateViewMode() {
        mixLayout.isSelected = viewMode == ViewMode.MIX
        padLayout.isSelected = viewMode == ViewMode.PAD
        seqLayout.isSelected = viewMode == ViewMode.SEQ

        when (viewMode) {
            ViewMode.MIX -> {
                beatVirtualizerView.visibility = View.VISIBLE
                beatPad.visibility = View.GONE
                beatSequence.visibility = View.GONE
            }

            ViewMode.PAD -> {
                beatVirtualizerView.visibility = View.GONE
                beatPad.visibility = View.VISIBLE
                beatSequence.visibility = View.GONE
            }

            ViewMode.SEQ -> {
                beatVirtualizerView.visibility = View.GONE
                beatPad.visibility = View.GONE
                beatSequence.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_machine)
        hideSystemBars()

        // Applies the default mode before any tab has been clicked.
        updateViewMode()

        findViewById<View>(R.id.imgBackBeatMachine).setOnClickListener(ActionClickListener(this, 0))
        mixLayout.setOnClickListener(ModeClickDispatcher(0, this))
        padLayout.setOnClickListener(ModeClickListener(this, 0))
        seqLayout.setOnClickListener(ClickDispatcher(0, this))
        resetLayout.setOnClickListener(ClickActionListener(this, 0))
        // Registers this activity as the step listener, so the sequencer calls start(index) on
        // this class.
        beatSequence.setStepListener(this)
        beatSequence.setCallBack(ValueHolder(this))
        savePresetLayout.setOnClickListener(SavePresetOrFillClick(this, 0))
        patternsLayout.setOnClickListener(PatternsOrCueClearClick(this, 0))
        scoreLayout.setOnClickListener(MainActionClickListener(this, 0))
        ivBeatPlay.setOnClickListener(ToolbarActionClickListener(this, 0))

        // The order of these adds sets the index mapping that start(index) depends on.
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer1))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer2))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer3))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer4))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer5))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer6))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer7))
        beatVirtualizers.add(findViewById(R.id.beatVirtualizer8))
        recordLayout.setOnClickListener(PermissionOrLoopClick(this, 0))
    }

    /**
     * Reacts to a permission result. A denial and onRetry do nothing. A grant creates the recorder
     * if it does not exist yet, then starts it when idle or stops it when recording.
     */
    class RecordToggleListener(private val activity: BeatMachineActivity) : PermissionChecker.Callback2 {
        override fun onRetry() {
        }

        override fun onResult(granted: Boolean) {

            if (granted) {
                if (activity.beatRecorder == null) {
                    // Created only once per activity and reused on every later toggle.
                    activity.beatRecorder = VoiceRecorder(
                        activity,
                        object : VoiceRecorder.Callback2 {
                            // Shows the elapsed recording time, formatted by
                            // AudioLibrary.formatDuration, in textSetTime.
                            override fun onTick(ms: Int) {
                                activity.textSetTime.text = AudioLibrary.formatDuration(ms)
                            }

                            // When recording is true, the record tab is selected and the timer is
                            // shown. When it is false, the timer is hidden, scanRecordingPath
                            // runs, and a toast appears only if shouldSave is true.
                            override fun onStop(recording: Boolean, shouldSave: Boolean) {
                                with(activity) {
                                    recordLayout.isSelected = recording
                                    if (recording) {
                                        textSetTime.visibility = View.VISIBLE
                                    } else {
                                        textSetTime.visibility = View.GONE
                                        scanRecordingPath()
                                        if (shouldSave) {
                                            Toast.makeText(
                                                currentActivity,
                                                "Recording saved.",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }

                            }
                        }
                    )
                }
                // Not null here, because the branch above assigns it whenever it was null.
                val recorder = activity.beatRecorder!!
                if (!recorder.recording) {
                    recorder.start(activity.recordingPath, "BeatMachine")
                } else {
                    recorder.stop()
                }
            }
        }
    }

    /**
     * Resets the bump view to full width, a height of _60sdp, aligned to the bottom. It then
     * animates an int from the bump view's last laid-out height to the beatSizeView height over
     * 200 ms. For example, a 60 px bump and a 300 px size view animate 60 to 300.
     */
    override fun start(index: Int) {
        val view = beatVirtualizers[index]

        val bumpView = view.bumpView

        val params = bumpView.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = view.resources.getDimensionPixelSize(R.dimen._60sdp)
        // bumpView.height is still the size from the last layout pass, because setting new layout
        // params does not re-measure the view immediately.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        bumpView.layoutParams = params
        val svHeight = view.beatSizeView.height
        // Cancels any running animation before replacing it, so two animators never drive the same
        // view at once.
        view.bumpAnimator?.takeIf { animator -> animator.isRunning }?.cancel()
        view.bumpAnimator = ValueAnimator.ofInt(bumpView.height, svHeight).apply {
            // A factor of 2 gives a curve of t to the fourth power. Halfway through (100 ms), the
            // fraction is 0.0625, so a 60 to 300 run sits at about 75.
            interpolator = AccelerateInterpolator(2f)
            duration = 200

            addUpdateListener(VirtualizerUpdateListener(view))
            addListener(VirtualizerAnimatorListener(view))
        }
        view.bumpAnimator?.start()
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    /**
     * Stops stepping only if the play button is selected, by removing stepRunnable from the
     * sequencer's handler and clearing the button's selection. It also stops a recording in
     * progress and ignores any exception from stopping it.
     */
    override fun onPause() {
        super.onPause()
        if (ivBeatPlay.isSelected) {
            beatSequence.handler?.removeCallbacks(beatSequence.stepRunnable)
            ivBeatPlay.isSelected = false
        }
        try {
            beatRecorder?.let {
                if (it.recording && it.recorder != null) {
                    it.stop()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Removes pending step callbacks whether or not playback was running. It then stops and
     * releases every sequencer and pad player, and stops an active recording.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            beatSequence.handler?.removeCallbacks(beatSequence.stepRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            for (player in beatSequence.sounds) {
                // The try around each player lets one failing player leave the rest still stopped
                // and released. The outer try covers errors from iterating the collection itself.
                try {
                    // Entries in sounds can be null, and the safe call skips them.
                    player?.apply {
                        stop()
                        release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Entries in beatSounds are used without a null check.
            for (player in beatPad.beatSounds) {
                try {
                    player.apply {
                        stop()
                        release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            beatRecorder?.let {
                if (it.recording && it.recorder != null) {
                    it.stop()
                }
            }
        } catch (_: Exception) {
        }
    }

}
