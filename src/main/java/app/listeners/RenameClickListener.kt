/*
 * Checks the name typed into nameInput and renames the audio file to that name plus .wav through
 * SelectAudioActivity.renameRecording. On success it replaces the entry in the adapter's audioList
 * with AudioLibrary.replaceAudioEntry, notifies the listener and redraws the list. The dialog in
 * permissionDialog is then dismissed and cleared.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.audio.AudioLibrary
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity
import com.torderex.virtualdjmixer.Model.AudioModel
import java.io.File

class RenameClickListener(
    val nameInput: EditText,
    val activity: SelectAudioActivity,
    val audioModel: AudioModel,
    val holder: SelectAudioActivity.AudioListAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val renameInput = nameInput

        // isBlank also rejects a name made only of spaces, and the early return keeps the dialog
        // open so the user can correct it.
        if (renameInput.text.isBlank()) {
            renameInput.error = "Enter your Name!"
            return
        }

        // This uses the same name plus .wav in the same folder that the rename produces, so a clash
        // is reported before renameRecording runs.
        if (File(File(audioModel.audioPath).parentFile, "${renameInput.text}.wav").exists()) {
            renameInput.error = "Already Exist!"
            return
        }

        val newName = "${renameInput.text}.wav"
        val audioFile = File(audioModel.audioPath)
        val updatedAudio = activity.renameRecording(audioFile, newName)

        // When renameRecording returns null, the list is left unchanged and no toast is shown, but
        // the dialog is still closed below.
        if (updatedAudio != null) {
            holder.audioList = AudioLibrary.replaceAudioEntry(
                audioFile,
                updatedAudio, holder.audioList
            )
            holder.listener.onListChanged()
            holder.notifyDataSetChanged()
            Toast.makeText(holder.activity, "Rename successfully", Toast.LENGTH_SHORT).show()
        }

        // permissionDialog must be set while this listener is reachable; the !! throws if it is
        // null.
        activity.permissionDialog!!.dismiss()
        activity.permissionDialog = null
    }
}
