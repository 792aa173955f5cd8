/*
 * Runs a two-deck DJ mixer screen in which each deck has its own MediaPlayer and AudioModel, and
 * the isAudioOneClicked flag picks which deck a callback acts on. Picking a track stores the
 * model, gives it to the disk view, rebuilds that deck's player in playAudio and then binds the
 * header view. Play/pause, cue and player-swap callbacks from the views come back into these
 * fields, so the fields and both views must point at the same players. Recording starts or stops
 * once the needed permissions are granted, and RecordingListener sends the elapsed time to the
 * header. Back first closes any open deck panel, and only when every panel is already closed does
 * it finish the screen and release players, effects and animations.
 */
package com.torderex.virtualdjmixer.Activity

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import app.dialogs.AdManager
import app.dialogs.InfoDialog
import app.listeners.ActivityLaunchCallback
import app.listeners.DjMixerPreparedListener
import app.listeners.MediaPreparedListener
import app.listeners.ProgressUpdater
import com.torderex.virtualdjmixer.Enum.Options
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.Model.MediaModel
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView
import com.torderex.virtualdjmixer.View.DjMixerView.HeaderView
import mixer.EqualizerSettings

class DjMixerActivity : BaseActivity(), HeaderView.HeaderActionListener,
    DiskView.DjMixerListener, EqualizerSettings {
    /**
     * The lookup runs once, on first access, and the result is cached, so that first access must
     * come after a layout holding this id is on screen.
     */
    val headerView by lazy { findViewById<HeaderView>(R.id.headerView) }
    val diskView by lazy { findViewById<DiskView>(R.id.diskView) }
    /**
     * On back, each entry's player is stopped and released, each in its own try, before the two
     * deck players are.
     */
    var mediaPlayerList = ArrayList<MediaModel>()
    @JvmField
    var mediaPlayerOne: MediaPlayer? = MediaPlayer()
    @JvmField
    var mediaPlayerTwo: MediaPlayer? = MediaPlayer()
    @JvmField
    var audioModelOne: AudioModel? = null
    @JvmField
    var audioModelTwo: AudioModel? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var progressRunnable: ProgressUpdater? = null

    companion object {
        /**
         * Passed to MediaPreparedListener for deck one.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Rebuilds the chosen deck's player synchronously: prepare() blocks until the file is ready
     * and start() begins playback. The deck's audioModel must be non-null, or the !! throws after
     * the old player has already been released. Exceptions from setDataSource or prepare are not
     * caught here and reach the caller.
     */
    fun playAudio(isAudioOneClicked: Boolean) {
        if (isAudioOneClicked) {
            // A playing player is paused and stopped, and the old player is always released; any
            // exception from those calls is swallowed so the new player still gets created.
            mediaPlayerOne?.let {
                try {
                    if (it.isPlaying) {
                        it.pause()
                        it.stop()
                    }
                    it.release()
                } catch (e: Exception) { }
            }
            mediaPlayerOne = MediaPlayer()
            mediaPlayerOne!!.apply {
                setDataSource(audioModelOne!!.audioPath)
                prepare()
                start()
            }

            // Both views get the new reference because the one they held has just been released.
            headerView.setMediaPlayerAudioOne(mediaPlayerOne)
            diskView.setMediaPlayerAudioOne(mediaPlayerOne)

        } else {
            mediaPlayerTwo?.let {
                try {
                    if (it.isPlaying) {
                        it.pause()
                        it.stop()
                    }
                    it.release()
                } catch (e: Exception) { }
            }

            mediaPlayerTwo = MediaPlayer()
            mediaPlayerTwo!!.apply {
                setDataSource(audioModelTwo!!.audioPath)
                prepare()
                start()
            }

            headerView.setMediaPlayerAudioTwo(mediaPlayerTwo)
            diskView.setMediaPlayerAudioTwo(mediaPlayerTwo)
        }

        // Each deck gets a different prepared listener: MediaPreparedListener with DEFAULT_INDEX
        // for deck one, and DjMixerPreparedListener for deck two.
        if (isAudioOneClicked) {
            mediaPlayerOne!!.setOnPreparedListener(MediaPreparedListener(this, DEFAULT_INDEX))
        } else {
            mediaPlayerTwo!!.setOnPreparedListener(DjMixerPreparedListener(this))
        }
    }

    /**
     * A nested, not inner, class, so it reaches the activity only through the reference passed in.
     */
    class RecordingListener(private val activity: DjMixerActivity): VoiceRecorder.Callback2 {
        override fun onTick(timeMillis: Int) {
            // Reads recorder with !!, so it must already be assigned when ticks arrive.
            // onRecordingClick sets it before start().
            activity.headerView.setRecordingTime(timeMillis.toLong(), activity.recorder!!.recording)
        }

        /**
         * Always resets the header timer to 0. The toast shows only when recording has ended and
         * the file was saved; every other combination is silent.
         */
        override fun onStop(isRecording: Boolean, wasSaved: Boolean) {
            activity.headerView.setRecordingTime(0L, isRecording)
            when {
                !isRecording && wasSaved -> {
                    Toast.makeText(activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Does nothing while the deck has no track. Otherwise it resumes or pauses the existing player
     * without preparing it again, then mirrors the state on the disk view, where true means deck
     * one.
     */
    override fun onPlayStateChanged(isPlaying: Boolean, isAudioOneClicked: Boolean) {
        if (isAudioOneClicked) {
            if (audioModelOne != null) {
                if (isPlaying) {
                    mediaPlayerOne!!.start()
                } else {
                    mediaPlayerOne!!.pause()
                }
                diskView.setPlayState(isPlaying, true)
                // only touches the lazy header view
                headerView
            }
        } else {
            if (audioModelTwo != null) {
                if (isPlaying) {
                    mediaPlayerTwo!!.start()
                } else {
                    mediaPlayerTwo!!.pause()
                }
                diskView.setPlayState(isPlaying, false)
                // only touches the lazy header view
                headerView
            }
        }
    }

    /**
     * Only the two views are pointed at the given player. mediaPlayerOne and mediaPlayerTwo keep
     * their current values, so later start/pause calls in this class still go to those fields.
     */
    override fun applyTo(mediaPlayer: MediaPlayer, isAudioOneClicked: Boolean) {
        if (isAudioOneClicked) {
            headerView.setMediaPlayerAudioOne(mediaPlayer)
            diskView.setMediaPlayerAudioOne(mediaPlayer)
        } else {
            headerView.setMediaPlayerAudioTwo(mediaPlayer)
            diskView.setMediaPlayerAudioTwo(mediaPlayer)
        }
    }

    /**
     * Cues go to the header waveform of the chosen deck. If that wave view is null, the list is
     * dropped.
     */
    override fun onCuesChanged(cueList: ArrayList<Long>, isAudioOneClicked: Boolean) {
        headerView.apply {
            if (isAudioOneClicked) {
                waveOne?.setCuesList(cueList)
            } else {
                waveTwo?.setCuesList(cueList)
            }
        }
    }

    /**
     * The static picker state is reset first, so a deck with no track opens with nothing selected.
     * For example, deck two with a track gives selectedAudio = audioModelTwo, isPlaying read from
     * player two, and no highlight, while deck one with a track sets the highlight. The ad manager
     * then gets an ActivityLaunchCallback built from this activity, the deck flag and 0.
     */
    override fun selectAudio(isAudioOneClicked: Boolean) {
        SelectAudioActivity.selectedAudio = null
        SelectAudioActivity.isPlaying = false
        SelectAudioActivity.isDiskHighlighted = false

        if (audioModelOne != null && isAudioOneClicked) {
            SelectAudioActivity.selectedAudio = audioModelOne
            SelectAudioActivity.isPlaying = mediaPlayerOne!!.isPlaying
            SelectAudioActivity.isDiskHighlighted = true
        }

        if (audioModelTwo != null && !isAudioOneClicked) {
            SelectAudioActivity.selectedAudio = audioModelTwo
            SelectAudioActivity.isPlaying = mediaPlayerTwo!!.isPlaying
            SelectAudioActivity.isDiskHighlighted = false
        }

        AdManager.getInstance().showAdWithCallback(this, ActivityLaunchCallback(this, isAudioOneClicked, 0))
    }

    override fun onBack() {
        onBackPressed()
    }

    /**
     * The permission set depends on the API level, and S_V2 is API 32. On API 33 or higher it asks
     * for RECORD_AUDIO and READ_MEDIA_AUDIO; on 32 or lower it asks for RECORD_AUDIO plus the read
     * and write external storage permissions.
     */
    override fun onRecordingClick() {
        val permissions = ArrayList<String>().apply {
            add(Manifest.permission.RECORD_AUDIO)
            when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 -> {
                    add(Manifest.permission.READ_MEDIA_AUDIO)
                }

                else -> {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }

        // When everything is granted, the click toggles recording. The recorder is made once and
        // reused; if it is idle it starts writing to recordingPath with "DJMixer", and if it is
        // recording it stops. If any permission is denied, nothing happens.
        permissionHelper = PermissionChecker(currentActivity, permissions, true, object : PermissionChecker.Callback2 {
            override fun onResult(allGranted: Boolean) {
                if (allGranted) {
                    if (recorder == null) {
                        recorder = VoiceRecorder(this@DjMixerActivity, RecordingListener(this@DjMixerActivity))
                    }

                    if (!recorder!!.recording) {
                        recorder!!.start(recordingPath, "DJMixer")
                    } else {
                        recorder!!.stop()
                    }
                }
            }

            override fun onRetry() {

            }
        })
    }

    /**
     * audio must be non-null. The model is stored before playAudio because playAudio reads it,
     * and the disk view gets it first so the new player's cues belong to the new track.
     */
    override fun onAudioSelected(audio: AudioModel?, isAudioOneClicked: Boolean) {
        if (isAudioOneClicked) {
            audioModelOne = audio
            diskView.setAudio(audio, true)
            playAudio(true)
            headerView.bindAudio(audio!!, true)
        } else {
            audioModelTwo = audio
            diskView.setAudio(audio, false)
            playAudio(false)
            headerView.bindAudio(audio!!, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the loader layout, then runs DjMixerSetup after 500 ms.
        setContentView(R.layout.view_loader)
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate, so DjMixerSetup runs on the UI thread.
        android.os.Handler().postDelayed(DjMixerSetup(this, 1), 500L)
    }

    /**
     * An active recording ends whenever the activity pauses. The inner null check skips stop()
     * when the recorder object exists but holds no recorder, and any exception is swallowed so the
     * pause still finishes.
     */
    override fun onPause() {
        super.onPause()

        try {
            if (recorder != null) {
                if (recorder!!.recording) {
                    if (recorder!!.recorder != null) {
                        recorder!!.stop()
                    }
                }
            }
        } catch (e: Exception) { }
    }

    override fun onResume() {
        super.onResume()
        // Hiding is applied again on resume and on every focus change, because the system bars can
        // show again once the window returns.
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    /**
     * Back works in two stages. The condition is true if any of the twelve panels is not GONE; for
     * example, with only cuesTwo visible, every panel is hidden, both disk layouts are shown, the
     * selections are cleared and the screen stays. The next back, with all panels GONE, finishes
     * the screen and runs the teardown below.
     */
    override fun onBackPressed() {
        var finishOnBack = true

        diskView.apply {
            when {
                (equalizerOne.visibility == View.GONE && bassOne.visibility == View.GONE && cuesOne.visibility == View.GONE && loopOne.visibility == View.GONE && moreTonesOne.visibility == View.GONE && playlistOne.visibility == View.GONE && equalizerTwo.visibility == View.GONE && bassTwo.visibility == View.GONE && cuesTwo.visibility == View.GONE && loopTwo.visibility == View.GONE && moreTonesTwo.visibility == View.GONE && playlistTwo.visibility == View.GONE).not() -> {
                    finishOnBack = false

                    equalizerOne.visibility = View.GONE
                    bassOne.visibility = View.GONE
                    cuesOne.visibility = View.GONE
                    loopOne.visibility = View.GONE
                    moreTonesOne.visibility = View.GONE
                    playlistOne.visibility = View.GONE

                    equalizerTwo.visibility = View.GONE
                    bassTwo.visibility = View.GONE
                    cuesTwo.visibility = View.GONE
                    loopTwo.visibility = View.GONE
                    moreTonesTwo.visibility = View.GONE
                    playlistTwo.visibility = View.GONE

                    diskTwoLayout.visibility = View.VISIBLE
                    diskOneLayout.visibility = View.VISIBLE

                    moreTunesButton.isSelected = false
                    selectedOption = Options.NONE

                    clearButtonSelection(true)
                    clearButtonSelection(false)
                }
            }
        }

        if (finishOnBack) {
            // Teardown runs after the back is handled. Most releases have their own try, so one
            // throw, for example isPlaying on a player that is already released, does not skip the
            // rest.
            super.onBackPressed()
            handler?.removeCallbacks(progressRunnable!!)

            mediaPlayerList.forEach { model ->
                try {
                    if (model.mediaPlayer.isPlaying) {
                        model.mediaPlayer.stop()
                    }
                } catch (e: Exception) { }
                try {
                    model.mediaPlayer.release()
                } catch (e: Exception) { }
            }

            // Stopping and releasing are in separate trys, so the release still runs when
            // isPlaying or stop throws.
            try {
                if (mediaPlayerOne!!.isPlaying) {
                    mediaPlayerOne!!.stop()
                }
            } catch (e: Exception) { }

            try {
                mediaPlayerOne!!.release()
            } catch (e: Exception) { }

            try {
                if (mediaPlayerTwo!!.isPlaying) {
                    mediaPlayerTwo!!.stop()
                }
            } catch (e: Exception) { }

            try {
                mediaPlayerTwo!!.release()
            } catch (e: Exception) { }

            try {
                if (recorder != null) {
                    if (recorder!!.recording) {
                        if (recorder!!.recorder != null) {
                            recorder!!.stop()
                        }
                    }
                }
            } catch (e: Exception) { }

            // equalizerTwo's release is guarded only by the outer try, so a throw there ends just
            // this block.
            try {
                diskView.apply {
                    try {
                        equalizerOne.equalizer?.release()
                    } catch (e: Exception) { }

                    equalizerTwo.equalizer?.release()
                }
            } catch (e: Exception) { }

            // Any throw from bassTwo.bassBoost is caught by the outer try, after the other three
            // releases have run.
            try {
                diskView.apply {
                    try {
                        bassOne.virtualizer?.release()
                    } catch (e: Exception) { }
                    try {
                        bassOne.bassBoost?.release()
                    } catch (e: Exception) { }
                    try {
                        bassTwo.virtualizer?.release()
                    } catch (e: Exception) { }
                    bassTwo.bassBoost?.release()
                }
            } catch (e: Exception) { }

            try {
                diskView.apply {
                    loudnessOne.release()
                    loudnessTwo.release()
                }
            } catch (e: Exception) { }

            // Each volume bar is marked as not playing and its bounce animation is cancelled, each
            // bar in its own try.
            try {
                diskView.apply {
                    volumeBarOne.apply {
                        isPlaying = false
                        bounceAnimator?.cancel()
                    }
                }
            } catch (e: Exception) { }

            try {
                diskView.apply {
                    volumeBarTwo.apply {
                        isPlaying = false
                        bounceAnimator?.cancel()
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Adds nothing to the default. Players and effects are released only in the back path above,
     * not here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onInfoClick() {
        // The Context constructor is the app-info mode; it shows itself.
        InfoDialog(this as Context)
    }
}
