/*
 * Plays one song from a shared, static playlist, with seek, play/pause, previous/next, share and
 * delete controls. The companion's playlist and currentIndex are the shared state:
 * checkCurrentSong prunes entries whose files are gone, and loadSong builds a fresh MediaPlayer
 * for playlist[currentIndex]. In onCreate the order is: wire the listeners, check the current
 * song, load it only if the screen is not already closing, then start the progress ticks on a
 * main-looper Handler. DeleteSongListener removes the file and its entry, moves the index, and
 * calls loadSong again.
 */
package com.torderex.virtualdjmixer.Activity

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity

import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher
import app.listeners.SavePresetOrFillClick
import app.listeners.ModeClickListener
import app.listeners.NavigationClickListener
import app.listeners.PlayerPreparedListener
import app.listeners.PlayerProgressUpdater
import app.listeners.PatternsOrCueClearClick
import app.audio.FileSizeFormatter
import app.dialogs.AudioDeleteListener

import app.toast.ToastHolder
import ads.AdLoader

import java.io.File

class PlayerActivity(
) : BaseActivity() {
    /**
     * The player for the current song. It is replaced on every loadSong and set to null when the
     * current file is missing or the playlist is empty.
     */
    @JvmField
    var mediaPlayer2: MediaPlayer? = null
    /**
     * Set from the seek bar's fromUser flag while the thumb moves, and cleared when the drag ends.
     * It is a plain field so other classes can read it.
     */
    @JvmField
    var isUserSeeking = false
    /**
     * False only for the first load, so the screen opens paused. loadSong then sets it to true, so
     * later loads start playing at once.
     */
    var autoPlay= false
    @JvmField
    var progressHandler: Handler? = null
    @JvmField
    var progressUpdater: PlayerProgressUpdater? = null
    /**
     * The lazy view lookups resolve on first use, so they must not be touched before
     * setContentView in onCreate.
     */
    private val nextButton by lazy {
        findViewById<ImageView>(
            R.id.ivNext
        )
    }

    private val backButton by lazy {
        findViewById<ImageView>(
            R.id.ivBack
        )
    }
    private val playPauseView by lazy {
        findViewById<ImageView>(
            R.id.ivPlayPause
        )
    }

    private val previousButton by lazy {
        findViewById<ImageView>(
            R.id.ivPrevious
        )
    }

    /**
     * These views are public so code outside this class can write the time labels and move the
     * bar.
     */
    val endTimeText by lazy {
        findViewById<TextView>(
            R.id.tvEnd
        )
    }

    val startTimeText by lazy {
        findViewById<TextView>(
            R.id.tvStart
        )
    }

    val seekBar by lazy {
        findViewById<SeekBar>(
            R.id.sbAudio
        )
    }

    private val deleteButton by lazy {
        findViewById<ImageView>(
            R.id.ivDelete
        )
    }

    private val shareButton by lazy {
        findViewById<ImageView>(
            R.id.ivShare
        )
    }

    private val sizeText by lazy {
        findViewById<TextView>(
            R.id.tvSize
        )
    }

    private val audioNameText by lazy {
        findViewById<TextView>(
            R.id.tvAudioName
        )
    }

    /**
     * Handles the answer from a delete confirmation. It works on the companion playlist and
     * currentIndex, not on the activity's own state.
     */
    class DeleteSongListener(
        val activity: PlayerActivity
    ) : AudioDeleteListener {
        override fun onConfirmDelete() {
            val audioPath: String = playlist[currentIndex].audioPath
            // The list and index change only when the file is really removed. If the delete fails,
            // nothing happens and no toast is shown.
            if (File(audioPath).delete()) {
                playlist.removeAt(currentIndex)
                val currentActivity = activity.currentActivity
                // Cancels any toast still on screen so messages do not queue up. Errors from
                // cancel are ignored.
                val previous = ToastHolder.toast
                if (previous != null) {
                    try {
                        previous.cancel()
                    } catch (_: Exception) {
                    }
                }
                val toast = Toast.makeText(currentActivity, "Deleted!", Toast.LENGTH_SHORT)
                ToastHolder.toast = toast
                toast.show()
                // Step back to the previous song when the deleted one was the last in the list
                if (currentIndex >= playlist.size) {
                    // For example, in a 3-song list, deleting index 2 leaves size 2, so the index
                    // moves to 1.
                    currentIndex--
                    if (currentIndex < 0 || currentIndex > playlist.size - 1) {
                        currentIndex = 0
                    }
                }
                if (playlist.size == 0) {
                    // finish() does not stop the next line from running. loadSong then sees the
                    // empty list, nulls the player and backs out.
                    activity.finish()
                }
                // Loads whatever song now sits at currentIndex. For example, deleting B from
                // [A,B,C] at index 1 leaves [A,C], so C plays.
                activity.loadSong()
            }
        }

        override fun onCancelDelete() {
        }
    }

    // Drops songs whose files are gone and leaves the screen if the current one is missing
    fun checkCurrentSong() {
        // The path is read before the list is rebuilt, so currentIndex must be in range here. An
        // empty playlist throws at this line.
        val audioPath: String = playlist[currentIndex].audioPath
        val arrayList: ArrayList<AudioModel> = ArrayList()
        val size: Int = playlist.size
        var i = 0
        // Keeps, in their order, only the entries whose file still exists.
        while (i < size) {
            if (File(playlist[i].audioPath).exists()) {
                arrayList.add(playlist[i])
            }
            i++
        }
        // The companion now refers to a new list object.
        playlist = arrayList
        val size2: Int = playlist.size
        var i2 = 0
        // Finds where the current song moved to. For example, from [A,B,C] at index 2 with B
        // missing, the list becomes [A,C] and the index becomes 1. If the song itself is gone, the
        // index is left as it was and the block below closes the screen.
        while (true) {
            if (i2 >= size2) {
                break
            } else if (playlist[i2].audioPath == audioPath) {
                currentIndex = i2
                break
            } else {
                i2++
            }
        }
        if (!File(audioPath).exists()) {
            try {
                mediaPlayer2!!.stop()
                mediaPlayer2!!.release()
            } catch (_: Exception) {
            }
            mediaPlayer2 = null
            val previous = ToastHolder.toast
            if (previous != null) {
                try {
                    previous.cancel()
                } catch (_: Exception) {
                }
            }
            val toast = Toast.makeText(this, "Song not exits.", Toast.LENGTH_SHORT)
            ToastHolder.toast = toast
            toast.show()
            // By default this finishes the activity, which is what onCreate checks with
            // isFinishing.
            onBackPressed()
        }
    }

    /**
     * Stops and releases the player but leaves the field set. It also removes pending progress
     * ticks. Every exception is swallowed, so a second call does no harm.
     */
    fun releasePlayer() {
        try {
            if (mediaPlayer2 != null) {
                try {
                    mediaPlayer2!!.stop()
                    mediaPlayer2!!.release()
                } catch (_: Exception) {
                }
            }
            progressHandler?.removeCallbacks(progressUpdater!!)
        } catch (_: Exception) {
        }
    }

    fun getPlayPauseButton(): ImageView {
        return playPauseView
    }

    /**
     * The button's selected state decides the action: flip it, then start or pause to match. The
     * player must not be null here.
     */
    fun togglePlayPause() {
        getPlayPauseButton().isSelected = !getPlayPauseButton().isSelected
        if (getPlayPauseButton().isSelected) {
            mediaPlayer2!!.start()
        } else {
            mediaPlayer2!!.pause()
        }
    }

    fun loadSong() {
        try {
            // Releases the previous player before a new one replaces it. The error raised when it
            // is null is swallowed.
            mediaPlayer2!!.stop()
            mediaPlayer2!!.release()
        } catch (_: Exception) {
        }
        if (playlist.size == 0) {
            mediaPlayer2 = null
            onBackPressed()
            return
        }
        mediaPlayer2 = MediaPlayer()
        mediaPlayer2!!.setDataSource(playlist[currentIndex].audioPath)
        mediaPlayer2!!.setOnPreparedListener(PlayerPreparedListener(this))
        // prepare() blocks until the file is ready, so start() can follow at once.
        mediaPlayer2!!.prepare()
        if (autoPlay) {
            mediaPlayer2!!.start()
        }
        audioNameText!!.text = playlist[currentIndex].audioName
        sizeText!!.text = FileSizeFormatter.format(playlist[currentIndex].audioSize)
        val playPauseButton: ImageView = getPlayPauseButton()
        // The button reflects the actual playing state, so it shows paused after the first load.
        playPauseButton.isSelected = mediaPlayer2!!.isPlaying
        autoPlay = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        releasePlayer()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_player)
        nextButton.setOnClickListener(ModeClickListener(this, 3))
        backButton.setOnClickListener(ClickDispatcher(4, this))
        previousButton.setOnClickListener(ClickActionListener(this, 2))
        getPlayPauseButton().setOnClickListener(NavigationClickListener(this, 4))
        // Programmatic progress updates set isUserSeeking back to false. The player seeks only
        // when the drag ends, and seekTo takes milliseconds, so the bar's progress is read as a
        // position in milliseconds.
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                isUserSeeking = fromUser
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
                mediaPlayer2?.seekTo(seekBar!!.progress)
            }
        })
        shareButton.setOnClickListener(
            SavePresetOrFillClick(
                this,
                4
            )
        )
        deleteButton.setOnClickListener(
            PatternsOrCueClearClick(
                this,
                3
            )
        )
        // A missing file closes the screen here, before the player is set up on it.
        checkCurrentSong()
        // checkCurrentSong may already have called onBackPressed. In that case there is nothing to
        // load.
        if (isFinishing) return
        loadSong()
        // Drops any earlier tick loop before a new handler and updater replace it. On a first
        // create the handler is null, so nothing runs.
        progressHandler?.removeCallbacks(progressUpdater!!)
        progressHandler = Handler(mainLooper)
        progressUpdater = PlayerProgressUpdater(this)
        // The first progress tick runs 10 ms from now.
        progressHandler!!.postDelayed(progressUpdater!!, 10)
        AdLoader.load(
            this,
            findViewById<FrameLayout>(R.id.framSmall),
            findViewById<RelativeLayout>(R.id.rlBanner),
            1
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Pauses through togglePlayPause, so the button stays in step with the player. It acts only
     * when the player is playing.
     */
    public override fun onPause() {
        super.onPause()
        try {
            if (mediaPlayer2 != null && mediaPlayer2!!.isPlaying) {
                togglePlayPause()
            }
        } catch (_: Exception) {
        }
    }

    public override fun onResume() {
        super.onResume()
        // Files may be deleted while the screen is away. onResume also follows onCreate, so the
        // check runs twice on launch.
        checkCurrentSong()
    }

    /**
     * The list and index are shared by every instance and by outside callers. They must hold a
     * valid entry before this screen opens, because onCreate reads playlist[currentIndex] straight
     * away.
     */
    companion object {
        @JvmField
        var currentIndex: Int = 0

        @JvmField
        var playlist: ArrayList<AudioModel> = ArrayList()
    }
}
