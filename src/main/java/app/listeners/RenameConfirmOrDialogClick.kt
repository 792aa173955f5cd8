/*
 * Handles two rename steps, chosen by mode. Any non-zero mode opens the rename dialog for a
 * SelectAudioActivity row, and that dialog's OK button goes to RenameClickListener. Mode 0 is the
 * OK handler for the dialog that RenameDialogClickListener opens: it checks the typed name,
 * renames the file, updates the list and closes the dialog. Both steps work through the activity's
 * permissionDialog field, which must hold the open dialog when mode 0 runs.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import app.audio.AudioLibrary
import com.torderex.virtualdjmixer.Activity.LeadingSpaceTrimmerAlt
import com.torderex.virtualdjmixer.Activity.MyCreationActivity
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import java.io.File

/**
 * Parameters are untyped and read by mode. Mode 0: nameOrScreen EditText, screenOrAdapter
 * MyCreationActivity, adapterOrPopup MyCreationActivity.AudioListAdapter. Any other mode:
 * nameOrScreen SelectAudioActivity, screenOrAdapter SelectAudioActivity.AudioListAdapter,
 * adapterOrPopup PopupWindow. A mismatched set throws ClassCastException at the casts.
 */
class RenameConfirmOrDialogClick(
    val nameOrScreen: Any,
    private val screenOrAdapter: Any,
    private val audioModel: AudioModel,
    private val adapterOrPopup: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // mode 0: confirm a rename in MyCreationActivity; otherwise open the rename dialog from SelectAudioActivity
        when (mode) {
            0 -> {
                val etNewName = nameOrScreen as EditText
                val mcActivity = screenOrAdapter as MyCreationActivity
                val adapter = adapterOrPopup as MyCreationActivity.AudioListAdapter
                val text = etNewName.text
                // Text made only of spaces counts as empty, so the error is shown on the field and
                // the dialog stays open.
                if (text.trim().isEmpty()) {
                    etNewName.error = "Enter your Name!"
                } else if (File(File(audioModel.audioPath).parentFile, "${etNewName.text}.wav").exists()) {
                    // The check uses the untrimmed text plus ".wav" in the current file's folder,
                    // so typing "song" for song.wav, which is unchanged, also lands here.
                    etNewName.error = "Already Exist!"
                } else {
                    // A typed "mix1" becomes "mix1.wav"; the extension is always ".wav", whatever
                    // the original was.
                    val newName = "${etNewName.text}.wav"
                    val file = File(audioModel.audioPath)
                    // A null result is taken as failure: the list and toast are skipped, but the
                    // dialog below is still closed.
                    val newFile = mcActivity.renameRecording(file, newName)
                    if (newFile != null) {
                        // The replaced list is assigned back before the listener and the adapter
                        // are told, so both see the new entry.
                        adapter.audioList = AudioLibrary.replaceAudioEntry(file, newFile, adapter.audioList)
                        adapter.listener.onListChanged()
                        adapter.notifyDataSetChanged()
                        Toast.makeText(adapter.activity, "Rename successfully", Toast.LENGTH_SHORT).show()
                    }
                    // The !! needs the dialog stored by RenameDialogClickListener. Clearing the
                    // field afterwards lets the next rename start fresh.
                    mcActivity.permissionDialog!!.dismiss()
                    mcActivity.permissionDialog = null
                }
            }
            else -> {
                var selectedAudioActivity: SelectAudioActivity = nameOrScreen as SelectAudioActivity
                var adapter: SelectAudioActivity.AudioListAdapter =
                    screenOrAdapter as SelectAudioActivity.AudioListAdapter
                var popupWindow: PopupWindow = adapterOrPopup as PopupWindow
                // An earlier dialog still on screen is dismissed before the field is overwritten,
                // so two rename dialogs never stack.
                if (selectedAudioActivity.permissionDialog != null) {
                    if (selectedAudioActivity.permissionDialog!!.isShowing) {
                        selectedAudioActivity.permissionDialog!!.dismiss()
                    }
                    selectedAudioActivity.permissionDialog = null
                }
                selectedAudioActivity.permissionDialog = Dialog(adapter.activity)

                selectedAudioActivity.permissionDialog!!.setContentView(R.layout.dialog_save)
                selectedAudioActivity.permissionDialog!!.setCancelable(true)

                var window = selectedAudioActivity.permissionDialog!!.getWindow()
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                var etName: EditText = selectedAudioActivity.permissionDialog!!.findViewById(R.id.etName)

                var ivOk: View = selectedAudioActivity.permissionDialog!!.findViewById(R.id.ivOk)

                // The watcher is attached before setText, so the prefilled name passes through it
                // as well.
                etName.addTextChangedListener(LeadingSpaceTrimmerAlt(etName))

                ivOk.setOnClickListener(
                    RenameClickListener(
                        etName,
                        selectedAudioActivity,
                        audioModel,
                        adapter
                    )
                )

                // replace removes every ".wav", not just the ending: "my.wavy.wav" prefills as
                // "myy".
                etName.setText(
                    File(audioModel.audioPath).name.replace(".wav", "")
                )

                // The dialog is shown before the popup closes, so the popup is never left open
                // under the dialog.
                selectedAudioActivity.permissionDialog!!.show()
                popupWindow.dismiss()
            }
        }
    }
}
