/*
 * Shows an action popup for one audio row, anchored under that row's more button, and connects its
 * share, rename, delete and info icons to their own listeners. Each listener gets the same
 * PopupWindow so it can close the popup once it acts. A new popup and new listeners are built on
 * every click.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R

class PopupMenuClickListener(
    private val adapter: SelectAudioActivity.AudioListAdapter,
    private val holder: SelectAudioActivity.AudioListAdapter.AudioViewHolder,
    private val audioModel: AudioModel,
    private val activity: SelectAudioActivity,
    private val position: Int
) : View.OnClickListener {

    /**
     * Builds and shows the popup first, then attaches the icon listeners, all before the user can
     * tap an icon.
     */
    override fun onClick(v: View) {
        val popupWindow = PopupWindow(adapter.activity)
        val popupView: View = (adapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popup_layout, null)

        val ivShare: ImageView = popupView.findViewById(R.id.ivShare)

        val ivDelete: ImageView = popupView.findViewById(R.id.ivDelete)

        val ivInfo: ImageView = popupView.findViewById(R.id.ivInfo)

        val ivRename: ImageView = popupView.findViewById(R.id.ivRename)

        // Being focusable lets the popup take input such as the back key; the transparent
        // background leaves only the inflated layout's own drawing visible.
        popupWindow.setFocusable(true)
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        popupWindow.setContentView(popupView)

        // Zero offsets place the popup directly below the more button, aligned with its left edge.
        popupWindow.showAsDropDown(holder.moreButton, 0, 0)

        ivShare.setOnClickListener(AudioShareClickListener(adapter, audioModel, popupWindow))

        // Mode 1 selects the branch that opens the rename dialog; any value other than 0 would do
        // the same.
        ivRename.setOnClickListener(
            RenameConfirmOrDialogClick(activity, adapter, audioModel, popupWindow, 1)
        )

        // The row position goes to the delete listener with the model.
        ivDelete.setOnClickListener(
            AudioPopupClickListener(adapter, popupWindow, audioModel, position)
        )

        ivInfo.setOnClickListener(
            AudioItemClickListener(adapter, audioModel, popupWindow)
        )
    }
}
