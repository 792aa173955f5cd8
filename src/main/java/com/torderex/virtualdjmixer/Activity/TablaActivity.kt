/*
 * Runs a tabla drum screen. onCreate loads twelve sound clips into players, then builds six touch
 * pads whose press listeners call playClip with a fixed index and bounce the pad's container with
 * up and down animations. The middle and last pad of each row pass a press reported as false to
 * the pad before it in that row. The companion functions start extra sounds by index.
 * RecordPermissionListener creates a VoiceRecorder on its first grant and then toggles recording
 * on each later grant. Lifecycle callbacks hide the system bars again, pause the shared
 * PlayerHolder player, and on destroy stop and release each clip in players.
 */
package com.torderex.virtualdjmixer.Activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher
import app.listeners.SavePresetOrFillClick
import app.listeners.MainActionClickListener
import app.listeners.ModeClickDispatcher
import app.listeners.ModeClickListener
import app.listeners.NavigationClickListener
import app.listeners.TablaPlayToggleListener
import app.listeners.ViewToggleClickListener
import app.listeners.TablaSelectAudioCallback
import app.audio.AudioLibrary
import app.audio.PermissionChecker
import app.audio.PlayerHolder
import app.audio.VoiceRecorder
import app.dialogs.AdManager
import kotlin.jvm.internal.Ref
import ads.BannerAdManager
import ui.drumpad.TouchMaskView

class TablaActivity : BaseActivity() {

    /**
     * onCreate creates the six pads in code, not in the layout: pads 1 to 3 go into container1 to
     * container3 and pads 4 to 6 into containerB1 to containerB3.
     */
    var pad1: TouchMaskView? = null
    var pad2: TouchMaskView? = null
    var pad3: TouchMaskView? = null
    var pad4: TouchMaskView? = null
    var pad5: TouchMaskView? = null
    var pad6: TouchMaskView? = null
    var container1: RelativeLayout? = null
    var container2: RelativeLayout? = null
    var container3: RelativeLayout? = null
    var containerB1: RelativeLayout? = null
    var containerB2: RelativeLayout? = null
    var containerB3: RelativeLayout? = null
    /**
     * Its selected state follows whether a recording is running; RecordingStateListener.onStop
     * sets it.
     */
    var recordButton: View? = null
    var setImage2: ImageView? = null
    var setImage3: ImageView? = null
    var setImage4: ImageView? = null
    var setImage5: ImageView? = null
    var setImage6: ImageView? = null
    var setImage7: ImageView? = null
    var backButton: ImageView? = null
    /**
     * Shows the running recording time. onCreate sets it to INVISIBLE, and it is shown only while
     * recording.
     */
    var setTimeText: TextView? = null

    /**
     * The order of the create calls in onCreate fixes every index used by playClip: 0 dha, 1 din,
     * 2 tun, 3 to 5 big_1 to big_3, 6 fill, 7 gong, 8 tabla_gungru, 9 gungru, 10 chalangai, 11
     * chimes. Inserting or reordering a create call shifts all later indices and breaks the pad
     * and companion mappings.
     */
    val players: ArrayList<MediaPlayer> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tabla)
        hideSystemBars()
        val activity: BaseActivity = currentActivity
        // The window background is the tabla image, and status bar colour 0 is fully transparent,
        // so the image shows behind the status bar.
        val drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.bg_tabla)
        window.setBackgroundDrawable(drawable)
        val window: Window = window
        window.setStatusBarColor(0)
        container1 = findViewById<RelativeLayout>(R.id.rl_1_tab)
        container2 = findViewById<RelativeLayout>(R.id.rl_2_tab)
        container3 = findViewById<RelativeLayout>(R.id.rl_3_tab)
        containerB1 = findViewById<RelativeLayout>(R.id.rl_b1_tab)
        containerB2 = findViewById<RelativeLayout>(R.id.rl_b2_tab)
        containerB3 = findViewById<RelativeLayout>(R.id.rl_b3_tab)
        recordButton = findViewById<View>(R.id.llRecord)
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val players = this.players
        val coreMediaPlayer3 = MediaPlayer.create(this as Context, R.raw.tabla_tab_dha)
        players.add(coreMediaPlayer3)
        val coreMediaPlayer4 = MediaPlayer.create(this as Context, R.raw.tabla_tab_din)
        players.add(coreMediaPlayer4)
        val coreMediaPlayer5 = MediaPlayer.create(this as Context, R.raw.tabla_tab_tun)
        players.add(coreMediaPlayer5)
        val coreMediaPlayer6 = MediaPlayer.create(this as Context, R.raw.tabla_big_1)
        players.add(coreMediaPlayer6)
        val coreMediaPlayer7 = MediaPlayer.create(this as Context, R.raw.tabla_big_2)
        players.add(coreMediaPlayer7)
        val coreMediaPlayer8 = MediaPlayer.create(this as Context, R.raw.tabla_big_3)
        players.add(coreMediaPlayer8)
        val coreMediaPlayer9 = MediaPlayer.create(this as Context, R.raw.tabla_fill)
        players.add(coreMediaPlayer9)
        val coreMediaPlayer10 = MediaPlayer.create(this as Context, R.raw.tabla_gong)
        players.add(coreMediaPlayer10)
        val coreMediaPlayer11 = MediaPlayer.create(this as Context, R.raw.tabla_gungru)
        players.add(coreMediaPlayer11)
        val coreMediaPlayer12 = MediaPlayer.create(this as Context, R.raw.gungru)
        players.add(coreMediaPlayer12)
        val coreMediaPlayer13 = MediaPlayer.create(this as Context, R.raw.tabla_chalangai)
        players.add(coreMediaPlayer13)
        val coreMediaPlayer14 = MediaPlayer.create(this as Context, R.raw.tabla_chimes)
        players.add(coreMediaPlayer14)
        val count = players.size
        // Each prepare has its own try, so one clip that throws only logs its stack trace and the
        // remaining clips are still prepared.
        for (i in 0 until count) {
            try {
                players[i].prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val cardBAnner: RelativeLayout? = findViewById<RelativeLayout>(R.id.cardBAnner)
        BannerAdManager.getInstance()
            .loadBanner(this, findViewById<FrameLayout>(R.id.admobBanner), cardBAnner, true)
        val activity2: BaseActivity = currentActivity
        val bitmap: Bitmap =
            BitmapFactory.decodeResource(activity2.getResources(), R.drawable.right_tabla3)
        // Pad 1 plays index 2 (tun) and bounces container1 only when the listener reports true; it
        // has no false branch, so a false report does nothing here.
        val pressed = TouchMaskView.OnPressedListener { z ->
            if (z) {
                this@TablaActivity.playClip(2)
                this@TablaActivity.container1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            }
        }
        // Each released listener plays action_down on the same container that its pressed listener
        // animated for the same flag, so every press and release pair targets one container.
        val released = TouchMaskView.OnReleasedListener { z ->
            if (z) {
                this@TablaActivity.container1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            }
        }
        pad1 = TouchMaskView(this as Context, bitmap, pressed, released)
        pad1!!.setDrawingCacheEnabled(true)
        // LayoutParams(-1, -1) is MATCH_PARENT for width and height, so the mask fills its
        // container and moves with the container's animation.
        container1!!.addView(pad1, ViewGroup.LayoutParams(-1, -1))
        // Only container1 is passed to setupPadTouch, together with the tun clip that index 2 also
        // holds.
        setupPadTouch(container1!!.getId(), R.raw.tabla_tab_tun)
        val activity3: BaseActivity = currentActivity
        val bitmap2: Bitmap =
            BitmapFactory.decodeResource(activity3.getResources(), R.drawable.right_tabla2)
        // A true press plays pad 2's own clip. A false press is handled as pad 1: for example, it
        // calls playClip(2) and bounces container1 instead of calling playClip(1) on container2.
        val pressed2 = TouchMaskView.OnPressedListener { z ->
            if (z) {
                this@TablaActivity.playClip(1)
                this@TablaActivity.container2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            } else {
                this@TablaActivity.playClip(2)
                this@TablaActivity.container1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            }
        }
        // The false branch releases container1, matching the container that pressed2 animated in
        // the same case.
        val released2 = TouchMaskView.OnReleasedListener { z ->
            if (z) {
                this@TablaActivity.container2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            } else {
                this@TablaActivity.container1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            }
        }
        pad2 = TouchMaskView(this as Context, bitmap2, pressed2, released2)
        pad2!!.setDrawingCacheEnabled(true)
        container2!!.addView(pad2, ViewGroup.LayoutParams(-1, -1))
        val activity4: BaseActivity = currentActivity
        val bitmap3: Bitmap =
            BitmapFactory.decodeResource(activity4.getResources(), R.drawable.right_tabla1)
        // Pad 3 plays index 0 (dha) on true. A false press goes back one pad only, to pad 2's clip
        // 1 and container2, and never reaches pad 1.
        val pressed3 = TouchMaskView.OnPressedListener { z ->
            if (z) {
                this@TablaActivity.playClip(0)
                this@TablaActivity.container3!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            } else {
                this@TablaActivity.playClip(1)
                this@TablaActivity.container2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            }
        }
        val released3 = TouchMaskView.OnReleasedListener { z ->
            if (z) {
                this@TablaActivity.container3!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            } else {
                this@TablaActivity.container2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            }
        }
        pad3 = TouchMaskView(this as Context, bitmap3, pressed3, released3)
        pad3!!.setDrawingCacheEnabled(true)
        container3!!.addView(pad3, ViewGroup.LayoutParams(-1, -1))
        val activity5: BaseActivity = currentActivity
        val bitmap4: Bitmap =
            BitmapFactory.decodeResource(activity5.getResources(), R.drawable.right_tabla3)
        // The bottom row repeats the top-row pattern using indices 5, 4 and 3. Pad 4 plays 5
        // (big_3) on true and ignores false, like pad 1.
        val pressed4 = TouchMaskView.OnPressedListener { z ->
            if (z) {
                this@TablaActivity.playClip(5)
                this@TablaActivity.containerB1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            }
        }
        val released4 = TouchMaskView.OnReleasedListener { z ->
            if (z) {
                this@TablaActivity.containerB1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            }
        }
        pad4 = TouchMaskView(this as Context, bitmap4, pressed4, released4)
        pad4!!.setDrawingCacheEnabled(true)
        containerB1!!.addView(pad4, ViewGroup.LayoutParams(-1, -1))
        val activity6: BaseActivity = currentActivity
        val bitmap5: Bitmap =
            BitmapFactory.decodeResource(activity6.getResources(), R.drawable.right_tabla2)
        // Pad 5 plays clip 4 (big_2) on true; a false press goes to pad 4's clip 5 and
        // containerB1.
        val pressed5 = TouchMaskView.OnPressedListener { z ->
            if (z) {
                this@TablaActivity.playClip(4)
                this@TablaActivity.containerB2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            } else {
                this@TablaActivity.playClip(5)
                this@TablaActivity.containerB1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            }
        }
        val released5 = TouchMaskView.OnReleasedListener { z ->
            if (z) {
                this@TablaActivity.containerB2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            } else {
                this@TablaActivity.containerB1!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            }
        }
        pad5 = TouchMaskView(this as Context, bitmap5, pressed5, released5)
        pad5!!.setDrawingCacheEnabled(true)
        containerB2!!.addView(pad5, ViewGroup.LayoutParams(-1, -1))
        val activity7: BaseActivity = currentActivity
        val bitmap6: Bitmap =
            BitmapFactory.decodeResource(activity7.getResources(), R.drawable.right_tabla1)
        // Pad 6 plays clip 3 (big_1) on true; a false press goes to pad 5's clip 4 and
        // containerB2.
        val pressed6 = TouchMaskView.OnPressedListener { z ->
            if (z) {
                this@TablaActivity.playClip(3)
                this@TablaActivity.containerB3!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            } else {
                this@TablaActivity.playClip(4)
                this@TablaActivity.containerB2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_up
                    )
                )
            }
        }
        val released6 = TouchMaskView.OnReleasedListener { z ->
            if (z) {
                this@TablaActivity.containerB3!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            } else {
                this@TablaActivity.containerB2!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@TablaActivity.currentActivity,
                        R.anim.action_down
                    )
                )
            }
        }
        pad6 = TouchMaskView(this as Context, bitmap6, pressed6, released6)
        pad6!!.setDrawingCacheEnabled(true)
        containerB3!!.addView(pad6, ViewGroup.LayoutParams(-1, -1))
        backButton = findViewById<ImageView>(R.id.ivBack)
        setImage2 = findViewById<ImageView>(R.id.iv_set_2)
        setImage3 = findViewById<ImageView>(R.id.iv_set_3)
        setImage4 = findViewById<ImageView>(R.id.iv_set_4)
        setImage5 = findViewById<ImageView>(R.id.iv_set_5)
        setImage6 = findViewById<ImageView>(R.id.iv_set_6)
        setImage7 = findViewById<ImageView>(R.id.iv_set_7)
        // setEightImage is a companion field, so all instances share it and each onCreate
        // overwrites it. onPause and onDestroy dereference it with !!, so it must be assigned here
        // before either of them runs.
        setEightImage = findViewById<ImageView>(R.id.iv_set_8)
        // Visibility 4 is View.INVISIBLE: the view keeps its layout space but is not drawn. The
        // timer text below starts hidden the same way.
        setEightImage!!.setVisibility(4)
        setTimeText = findViewById<TextView>(R.id.textSetTime)
        setTimeText!!.setVisibility(4)
        backButton!!.setOnClickListener(ModeClickDispatcher(2, this))
        setImage2!!.setOnClickListener(ModeClickListener(this, 4))
        setImage3!!.setOnClickListener(ClickDispatcher(5, this))
        setImage4!!.setOnClickListener(ClickActionListener(this, 4))
        setImage5!!.setOnClickListener(NavigationClickListener(this, 7))
        setImage6!!.setOnClickListener(SavePresetOrFillClick(this, 6))
        // The ref starts with a null element. RecordPermissionListener, which takes a ref of this
        // type, creates a recorder in it once and then reuses that recorder.
        val objectRef = Ref.ObjectRef<VoiceRecorder?>()
        recordButton!!.setOnClickListener(ViewToggleClickListener(this, objectRef, 1))
        setImage7!!.setOnClickListener(MainActionClickListener(this, 6))
        setEightImage!!.setOnClickListener(TablaPlayToggleListener())
    }

    /**
     * Pauses the shared player and stops any recording before releasing the clips, and calls super
     * last.
     */
    override fun onDestroy() {
        val corePlayer: MediaPlayer? = PlayerHolder.player
        if (corePlayer != null && corePlayer.isPlaying()) {
            corePlayer.pause()
        }
        setEightImage!!.setSelected(false)
        stopRecorder()
        val players = this.players
        val count: Int
        // If reading size throws, super.onDestroy is still called before returning, so the
        // lifecycle call chain still completes.
        try {
            count = players.size
        } catch (e: Exception) {
            super.onDestroy()
            return
        }
        // Each player is stopped and released inside its own try, so one failure does not leave
        // the remaining players unreleased; errors are dropped silently.
        for (i in 0 until count) {
            try {
                players[i].stop()
                players[i].release()
            } catch (e: Exception) {
            }
        }
        super.onDestroy()
    }


    /**
     * Pauses the shared PlayerHolder player when the screen leaves the foreground, and clears
     * setEightImage's selected state to match.
     */
    override fun onPause() {
        super.onPause()
        val corePlayer: MediaPlayer? = PlayerHolder.player
        if (corePlayer != null && corePlayer.isPlaying()) {
            corePlayer.pause()
        }
        setEightImage!!.setSelected(false)
    }

    /**
     * The system bars are hidden again whenever the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    /**
     * The system bars are hidden again on every focus change, gained or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    /**
     * seekTo(0) before start restarts a clip that is already playing, so fast repeated taps
     * retrigger it from the beginning. Any exception, such as an index above 11 or a player that
     * is already released, is swallowed, so a tap cannot crash the screen.
     */
    private fun playClip(i: Int) {
        try {
            val players = this.players
            players[i].seekTo(0)
            players[i].start()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles the result of a permission check. On grant it toggles recording; on denial it does
     * nothing, and onRetry is empty.
     */
    class RecordPermissionListener(
        private val recorderRef: Ref.ObjectRef<VoiceRecorder?>,
        private val activity: TablaActivity
    ) : PermissionChecker.Callback2 {
        override fun onResult(granted: Boolean) {
            if (granted) {
                val ref: Ref.ObjectRef<VoiceRecorder?> = this.recorderRef
                // The recorder is built only while the ref is empty. The new recorder is also
                // stored in activity.recorder, so later grants reuse the same instance.
                if (ref.element == null) {
                    ref.element = VoiceRecorder(this.activity, RecordingStateListener(this.activity))
                    this.activity.recorder = ref.element
                }
                val recorder: VoiceRecorder? = ref.element
                // Each grant toggles the recorder: an idle recorder starts recording to
                // recordingPath under the name Tabla, and a running recorder is stopped.
                if (!recorder!!.recording) {
                    recorder.start(this.activity.recordingPath, "Tabla")
                    return
                }
                recorder.stop()
            }
        }

        override fun onRetry() {
        }

        class RecordingStateListener(private val activity: TablaActivity) : VoiceRecorder.Callback2 {
            /**
             * Called as recording time advances; formatDuration turns millis into the timer text.
             */
            override fun onTick(millis: Int) {
                this.activity.setTimeText!!.setText(
                    AudioLibrary.AudioHelper.formatDuration(millis)
                )
            }

            /**
             * When recording is true, the record button is marked selected and the timer is
             * shown. When it is false, the label resets to "Rec", scanRecordingPath runs and the
             * timer is hidden. The toast appears only when saved is true.
             */
            override fun onStop(recording: Boolean, saved: Boolean) {
                this.activity.recordButton!!.setSelected(recording)
                if (recording) {
                    this.activity.setTimeText!!.setVisibility(View.VISIBLE)
                    return
                }
                this.activity.setTimeText!!.setText("Rec")
                this.activity.scanRecordingPath()
                this.activity.setTimeText!!.setVisibility(View.INVISIBLE)
                if (saved) {
                    Toast.makeText(this.activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * On grant, tablaMode is set on PlayerHolder before the ad is requested, so
     * TablaSelectAudioCallback already sees it as true. Denial leaves everything unchanged.
     */
    class ConsentListener(private val activity: TablaActivity) : PermissionChecker.Callback2 {
        override fun onResult(granted: Boolean) {
            if (granted) {
                PlayerHolder.tablaMode = true
                AdManager.getInstance()
                    .showAdWithCallback(this.activity, TablaSelectAudioCallback(this.activity))
            }
        }

        override fun onRetry() {
        }
    }

    companion object {
        @JvmField
        var setEightImage: ImageView? = null

        // Each plays one of the extra sounds by its index in players
        @JvmStatic
        fun playChalangai(activity: TablaActivity) {
            // Index 10 is tabla_chalangai, the eleventh clip created.
            activity.playClip(10)
        }

        @JvmStatic
        fun playGong(activity: TablaActivity) {
            // Index 7 is tabla_gong.
            activity.playClip(7)
        }

        @JvmStatic
        fun playGungru(activity: TablaActivity) {
            // Index 9 is the plain gungru clip, not tabla_gungru at index 8.
            activity.playClip(9)
        }

        @JvmStatic
        fun playFill(activity: TablaActivity) {
            // Index 6 is tabla_fill.
            activity.playClip(6)
        }

        @JvmStatic
        fun playChimes(activity: TablaActivity) {
            // Index 11 is tabla_chimes, the last clip in players.
            activity.playClip(11)
        }
    }
}
