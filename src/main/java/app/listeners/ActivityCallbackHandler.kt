/*
 * Turns results delivered through ResultLauncher into updates of the screen that hosts this
 * handler, and opens DrumPadListActivity when AdManager reports a closed ad. For type 0 it reads a
 * preset as JSON from the returned intent and hands its beatPreset to beatSequence. For type 1 it
 * reads an AudioModel as JSON, tears down the current player and starts playing the chosen path.
 * Any other type passes the work to ActivityResultPoster on the main thread. Every branch ignores
 * results whose code is not RESULT_OK.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import app.audio.ResultLauncher
import app.dialogs.AdManager
import com.torderex.virtualdjmixer.Activity.BeatMachineActivity
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.google.gson.Gson

/**
 * The type picks the branch and the expected activity. 0 needs BeatMachineActivity, 1 needs
 * DrumPadAfricanActivity, and any other value needs DrumPadsActivity. onAdClosed needs
 * SelectInstrumentActivity. A mismatch throws ClassCastException.
 */
class ActivityCallbackHandler(
    val activity: BaseActivity,
    val type: Int
) : ResultLauncher.ResultCallback<Any?>, AdManager.AdClosedCallback {

    /**
     * Every branch casts result to ActivityResult, so a payload of any other type throws
     * ClassCastException before the result code is checked.
     */
    override fun onResult(result: Any?) {
        when (type) {
            0 -> {
                val beatActivity = activity as BeatMachineActivity
                val data = result as ActivityResult
                if (data.resultCode == Activity.RESULT_OK) {
                    // The preset is read as JSON from the "beatMachinePresetModel" extra, and only
                    // its beatPreset field reaches beatSequence.
                    beatActivity.beatSequence.setBeatPreset(
                        Gson()
                            .fromJson(
                                data.data?.getStringExtra("beatMachinePresetModel").toString(),
                                BeatMachinePresetModel::class.java
                            )
                            .beatPreset
                    )
                }
            }

            1 -> {
                val africanActivity = activity as DrumPadAfricanActivity
                val data = result as ActivityResult
                if (data.resultCode == Activity.RESULT_OK) {
                    // The picked track arrives as JSON in the "audioModel" extra, and only its
                    // audioPath is used below.
                    val selectedAudio = Gson().fromJson(
                        data.data?.getStringExtra("audioModel").toString(),
                        AudioModel::class.java
                    ) as AudioModel
                    // selectedName is updated before the player is rebuilt, so it changes even if
                    // playback fails below.
                    africanActivity.selectedName = selectedAudio.audioPath
                    // The outer catch swallows any error from releasing the old player, so a
                    // broken old player does not stop the new one from being built.
                    try {
                        if (africanActivity.mediaPlayer != null) {
                            // A player left unloaded by a failed pick can't stop; it is still
                            // released.
                            try {
                                africanActivity.mediaPlayer!!.stop()
                            } catch (_: IllegalStateException) {
                            }
                            africanActivity.mediaPlayer!!.release()
                            africanActivity.mediaPlayer = null
                        }
                    } catch (_: Exception) {
                    }
                    // The new player is stored on the activity before any loading, so the activity
                    // still holds it if setDataSource or prepare fails, and the next pick releases
                    // it.
                    val player = MediaPlayer().also {
                        africanActivity.mediaPlayer = it
                    }
                    try {
                        player.setDataSource(africanActivity.selectedName)
                        player.setOnPreparedListener(
                            AfricanPreparedListener(africanActivity)
                        )
                        player.prepare()
                        // The play/pause icon is shown and selected only after prepare() returns,
                        // so a file that cannot be loaded leaves the icon as it was.
                        africanActivity.ivPlayPause.visibility = View.VISIBLE
                        africanActivity.ivPlayPause.setSelected(true)
                        player.start()
                    } catch (e: Exception) {
                        // Failures are only logged, and selectedName and mediaPlayer keep their
                        // new values.
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val drumPadActivity = activity as DrumPadsActivity
                val data = result as ActivityResult
                if (data.resultCode == Activity.RESULT_OK) {
                    // Posting to the main looper makes ActivityResultPoster run on a later pass of
                    // the main message loop, after onResult has returned.
                    Handler(Looper.getMainLooper()).post(
                        ActivityResultPoster(data, drumPadActivity)
                    )
                }
            }
        }
    }

    override fun onAdClosed() {
        // This does not depend on type; it only launches DrumPadListActivity and does not finish
        // the selection screen, so that screen stays on the back stack.
        val selectInstrumentActivity = activity as SelectInstrumentActivity
        selectInstrumentActivity.startActivity(
            Intent(
                selectInstrumentActivity,
                DrumPadListActivity::class.java
            )
        )
    }
}
