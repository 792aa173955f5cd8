/*
 * Opens the rename dialog for a MyCreationActivity row. The dialog goes into the activity's
 * permissionDialog field, which the mode 0 confirm step later dismisses and sets to null. Any
 * dialog already there is closed first.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import com.torderex.virtualdjmixer.Activity.LeadingSpaceTrimmer
import com.torderex.virtualdjmixer.Activity.MyCreationActivity
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R
import java.io.File

/**
 * Opens the rename dialog for a MyCreationActivity item; its OK button hands the typed name to
 * RenameConfirmOrDialogClick in mode 0.
 */
class RenameDialogClickListener(
    val activity: MyCreationActivity,
    private val adapter: MyCreationActivity.AudioListAdapter,
    private val audioModel: AudioModel,
    private val popupWindow: PopupWindow
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Dismissing and clearing an old dialog first keeps a single rename dialog per activity.
        if (activity.permissionDialog != null) {
            if (activity.permissionDialog!!.isShowing) {
                activity.permissionDialog!!.dismiss()
            }
            activity.permissionDialog = null
        }
        activity.permissionDialog = Dialog(adapter.activity)

        activity.permissionDialog!!.setContentView(R.layout.dialog_save)
        activity.permissionDialog!!.setCancelable(true)

        val window = activity.permissionDialog!!.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val etName: EditText = activity.permissionDialog!!.findViewById(R.id.etName)

        val ivOk: View = activity.permissionDialog!!.findViewById(R.id.ivOk)

        // This path uses LeadingSpaceTrimmer, while the SelectAudioActivity path uses
        // LeadingSpaceTrimmerAlt. It is attached before the prefill so that text is filtered too.
        etName.addTextChangedListener(LeadingSpaceTrimmer(etName))

        // The EditText itself is passed, not its text, so the confirm step reads whatever is typed
        // when OK is pressed.
        ivOk.setOnClickListener(
            RenameConfirmOrDialogClick(etName, activity, audioModel, adapter, 0)
        )
        // The current file name minus every ".wav" is prefilled; "beat.wav" shows as "beat".
        etName.setText(
            File(audioModel.audioPath).name.replace(".wav", "")
        )

        activity.permissionDialog!!.show()
        // The popup is closed only after the dialog is shown.
        popupWindow.dismiss()
    }
}
