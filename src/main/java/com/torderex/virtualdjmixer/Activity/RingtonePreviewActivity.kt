/*
 * Plays one audio file named by the "audioPath" intent extra and shows its name and size, with
 * controls to seek, pause, share and delete it and to set it as ringtone, notification or alarm.
 * onCreate prepares a MediaPlayer synchronously without starting it, then starts a main-looper
 * Handler that runs a PlaybackProgressUpdater. The seek-bar listener keeps the isSeeking field up
 * to date. onResume closes the screen if the file has vanished, and onPause pauses through
 * togglePlayPause so the icon stays in step. onBackPressed and onDestroy both release the player
 * and cancel the progress task.
 */
package com.torderex.virtualdjmixer.Activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity

import app.listeners.ActivityClickListener
import app.listeners.MainActionClickListener
import app.listeners.ClickActionListener
import app.listeners.PatternsOrCueClearClick
import app.listeners.RecordingPickOrLoopClick
import app.listeners.ToolbarActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.PlaybackProgressUpdater
import app.listeners.PresetActionClickListener
import app.listeners.DialogActionClickListener
import app.listeners.RingtoneShareClickListener
import app.listeners.RingtonePreparedListener
import app.listeners.RingtonePreviewClickListener
import app.listeners.SetRingtoneClickListener
import app.listeners.PatternLoadOrLoopClick
import app.listeners.WriteSettingsClickListener

import app.audio.FileSizeFormatter

import app.dialogs.AudioDeleteListener

import ads.AdLoader

import app.toast.ToastHolder

import java.io.File

class RingtonePreviewActivity : BaseActivity() {
    val backIcon by lazy { findViewById<ImageView>(R.id.ivBack) }
    val playPauseIcon by lazy { findViewById<ImageView>(R.id.ivPlayPause) }
    val endTimeView by lazy { findViewById<TextView>(R.id.tvEnd) }
    val startTimeView by lazy { findViewById<TextView>(R.id.tvStart) }
    val seekBar by lazy { findViewById<SeekBar>(R.id.sbAudio) }
    val deleteIcon by lazy { findViewById<ImageView>(R.id.ivDelete) }
    val shareIcon by lazy { findViewById<ImageView>(R.id.ivShare) }
    val sizeView by lazy { findViewById<TextView>(R.id.tvSize) }
    val audioNameView by lazy { findViewById<TextView>(R.id.tvAudioName) }
    val alarmLayout by lazy { findViewById<View>(R.id.llAlarm) }
    val notificationLayout by lazy { findViewById<View>(R.id.llNotification) }
    val ringtoneLayout by lazy { findViewById<View>(R.id.llRingtone) }

    /**
     * Empty until onCreate reads the intent extra.
     */
    var audioPath = ""
    @JvmField
    var isSeeking = false
    @JvmField
    var mediaPlayer3: MediaPlayer? = null
    /**
     * onCreate runs once per instance, so this is still false at its check and playback does not
     * start on its own there.
     */
    var isStarted = false
    @JvmField
    var progressHandler: Handler? = null
    /**
     * Set only in onCreate; an access before that throws, which releasePlayer's outer catch
     * absorbs.
     */
    lateinit var progressTask: PlaybackProgressUpdater
    @JvmField
    var setRingtoneDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ringtone_preview)
        // A missing extra becomes the text "null" through toString, which normally names no file,
        // so onResume then closes the screen.
        audioPath = (intent.getStringExtra("audioPath") as String?).toString()

        backIcon.setOnClickListener(ClickActionListener(this, 3))
        playPauseIcon.setOnClickListener(NavigationClickListener(this, 5))

        AdLoader.load(
            this,
            findViewById<FrameLayout>(R.id.framSmall),
            findViewById<RelativeLayout>(R.id.rlBanner),
            1
        )

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                bar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Any change made by code (fromUser false) also clears the flag.
                this@RingtonePreviewActivity.isSeeking =
                    fromUser
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {
                this@RingtonePreviewActivity.isSeeking = false
                // The bar's progress goes straight to seekTo, which takes milliseconds.
                mediaPlayer3?.seekTo(bar!!.progress)
            }
        })

        val audioModel = AudioModel()
        audioModel.audioPath = audioPath
        shareIcon.setOnClickListener(RingtoneShareClickListener(this, audioModel))
        deleteIcon.setOnClickListener(PatternsOrCueClearClick(this, 4))

        // On a fresh instance the player is null, so the !! throws and the catch swallows it.
        try {
            mediaPlayer3!!.stop()
            mediaPlayer3!!.release()
        } catch (e: Exception) {
        }
        mediaPlayer3 = MediaPlayer()
        // A missing file is not opened; onResume then closes the screen.
        if (File(audioPath).exists()) mediaPlayer3?.apply {
            setDataSource(audioPath)
            setOnPreparedListener(RingtonePreparedListener(this@RingtonePreviewActivity))
            // prepare() blocks until the file is ready.
            prepare()
            if (isStarted) {
                start()
            }
        }
        audioNameView.text = File(audioPath).name
        // File.length returns 0 for a missing file, so the size still formats.
        sizeView.text = FileSizeFormatter.format(File(audioPath).length())

        // After prepare without start, isPlaying is false and the icon starts unselected; the
        // first toggle then selects it and starts playback.
        playPauseIcon.isSelected = mediaPlayer3?.isPlaying == true

        isStarted = true
        // The safe call skips this when the handler is still null, so the uninitialized
        // progressTask is never read.
        progressHandler?.removeCallbacks(progressTask)
        // Periodically refreshes the playback progress on the main thread
        progressHandler = Handler(mainLooper)
        progressTask = PlaybackProgressUpdater(this)
        // The first progress update runs 10 ms after onCreate.
        progressHandler?.postDelayed(progressTask, 10)

        alarmLayout.setOnClickListener(MainActionClickListener(this, 4))
        notificationLayout.setOnClickListener(ToolbarActionClickListener(this, 3))
        ringtoneLayout.setOnClickListener(DialogActionClickListener(this, 1))
    }

    fun showSetRingtoneDialog(type: Int, title: String) {
        // Dismissing first keeps two set-ringtone dialogs from stacking.
        setRingtoneDialog?.dismiss()
        setRingtoneDialog = Dialog(this@RingtonePreviewActivity)
        setRingtoneDialog?.apply {
            setContentView(R.layout.dialog_set_ringtone)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val okBtn = findViewById<ImageView>(R.id.ivOk)
            val cancelBtn = findViewById<ImageView>(R.id.ivCancel)
            val subText = findViewById<TextView>(R.id.tvSubText)
            findViewById<TextView>(R.id.tvHeader).text = title

            findViewById<View>(R.id.llClick).setOnClickListener(
                PresetActionClickListener(this@RingtonePreviewActivity, 2)
            )
            findViewById<View>(R.id.llExit).setOnClickListener(RingtonePreviewClickListener())

            // The type picks the label, e.g. 2 gives "Notification" and 4 gives "Alarm"; 1 and any
            // other value, such as 3, give "Ringtone".
            val set = when(type){
                1 -> {
                    "Ringtone"
                }
                2 -> {
                    "Notification"
                }
                4 -> {
                    "Alarm"
                }
                else -> {
                    "Ringtone"
                }
            }

            // For "/music/beat.mp3" with type 4 this reads "Set beat.mp3 as Alarm".
            subText.text = "Set ${File(audioPath).name} as $set"

            // The listener gets both the numeric type and its label.
            okBtn.setOnClickListener(SetRingtoneClickListener(this@RingtonePreviewActivity, type, set))
            cancelBtn.setOnClickListener(ActivityClickListener(this@RingtonePreviewActivity, 2))
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        val file = File(audioPath)
        // The file can be deleted while the screen is away, so this check runs on every resume,
        // not only the first.
        if (!file.exists()) {
            try {
                // The player of a file that was missing at start never loaded and can't stop; it
                // is still released.
                try {
                    mediaPlayer3!!.stop()
                } catch (e: IllegalStateException) {
                }
                // Still runs when stop fails; the outer catch covers a null player.
                mediaPlayer3!!.release()
            } catch (e: Exception) {

            }
            // Cleared so onPause finds no player to pause.
            mediaPlayer3 = null
            try {
                // Cancelling the shared toast first keeps messages from queuing behind each other.
                ToastHolder.toast?.cancel()
            } catch (e: Exception) {

            }
            ToastHolder.toast = Toast.makeText(this, "Song not exits.", Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
            // Leaves the screen, and releasePlayer runs again on an already released player, where
            // its catch absorbs the error.
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (mediaPlayer3 != null) {
                // isPlaying on a released player throws IllegalStateException, which the catch
                // absorbs.
                if (mediaPlayer3?.isPlaying!!) {
                    // Goes through togglePlayPause rather than pause so the icon's selected state
                    // keeps matching the player.
                    togglePlayPause()
                }
            }
        } catch (e: Exception) {
        }
    }


    @SuppressLint("SetTextI18n")
    fun showPermissionDialog() {
        Dialog(this@RingtonePreviewActivity)
            .apply {
                setContentView(R.layout.dialog_permission)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val tvOk = findViewById<TextView>(R.id.tvOk)
                val tvCancel = findViewById<TextView>(R.id.tvCancel)
                val ivCancel = findViewById<ImageView>(R.id.ivCancel)
                val ivOk = findViewById<ImageView>(R.id.ivOk)
                val llExit = findViewById<RelativeLayout>(R.id.llExit)
                val llOk = findViewById<LinearLayout>(R.id.llClick)
                findViewById<TextView>(R.id.tvSubText).text =
                    "Allow permission set ringtone from dj mixer."
                llExit.setOnClickListener(RingtonePreviewClickListener())
                llOk.setOnClickListener(RecordingPickOrLoopClick(this, 4))
                ivOk.setOnClickListener(WriteSettingsClickListener(this@RingtonePreviewActivity, this))
                tvOk.text = "Setting"
                tvCancel.text = "Cancel"
                ivCancel.setOnClickListener(PatternLoadOrLoopClick(this, 5))
                show()
            }
    }


    /**
     * The icon's selected state records whether playback should run: selected means started,
     * unselected means paused. A null player throws here.
     */
    fun togglePlayPause() {
        playPauseIcon.isSelected = !playPauseIcon.isSelected
        if (playPauseIcon.isSelected) {
            mediaPlayer3!!.start()
        } else {
            mediaPlayer3!!.pause()
        }
    }

    /**
     * Stops and releases the player, then cancels pending progress runs. A second call, as happens
     * when onBackPressed is followed by onDestroy, throws inside stop and is swallowed.
     */
    fun releasePlayer() {
        try {
            if (mediaPlayer3 != null) {
                try {
                    mediaPlayer3!!.stop()
                    mediaPlayer3!!.release()
                } catch (e: Exception) {
                }
            }
            progressHandler?.removeCallbacks(progressTask)
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes the activity first; the release here runs before onDestroy repeats it.
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Deletes the previewed file once the user confirms and leaves the screen on success; if
     * File.delete returns false, nothing happens and no message is shown.
     */
    class DeleteConfirmListener(val activity: RingtonePreviewActivity) : AudioDeleteListener {
        override fun onConfirmDelete() {
            val file = File(activity.audioPath)
            if (file.delete()) {
                val currentActivity = activity.currentActivity
                try {
                    ToastHolder.toast?.cancel()
                } catch (e: Exception) {
                }
                // The toast uses the base activity's currentActivity as its context, not the
                // preview activity itself.
                ToastHolder.toast = Toast.makeText(currentActivity, "Deleted!", Toast.LENGTH_SHORT)
                ToastHolder.toast?.show()
                activity.onBackPressed()
            }
        }

        /**
         * Cancelling leaves the file and the screen untouched.
         */
        override fun onCancelDelete() {}
    }
}
