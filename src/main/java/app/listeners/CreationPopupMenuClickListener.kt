/*
 * Shows a dropdown menu under a list row's more button with share, rename, delete and info actions
 * for one AudioModel. Each click inflates a fresh popup_layout into a new PopupWindow. Each icon
 * is then wired to its own listener, and every listener receives the same popupWindow. The delete
 * icon uses AudioPickClickListener with mode 0 and the row's position.
 */
package app.listeners

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.torderex.virtualdjmixer.Activity.MyCreationActivity
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.R

class CreationPopupMenuClickListener(
    val adapter: MyCreationActivity.AudioListAdapter,
    val holder: MyCreationActivity.AudioListAdapter.AudioViewHolder,
    val audioModel: AudioModel,
    val activity: MyCreationActivity,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The popup is built with the adapter's activity as its context, while the activity field
        // is only passed on to the rename listener.
        val context = adapter.activity
        val popupWindow = PopupWindow(context)
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        val layout = (context.getSystemService("layout_inflater") as LayoutInflater)
            .inflate(R.layout.popup_layout, null as ViewGroup?)

        val shareButton = layout.findViewById<ImageView>(R.id.ivShare)
        val deleteButton = layout.findViewById<ImageView>(R.id.ivDelete)
        val infoButton = layout.findViewById<ImageView>(R.id.ivInfo)
        val renameButton = layout.findViewById<ImageView>(R.id.ivRename)

        popupWindow.isFocusable = true
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the size of the inflated
        // layout.
        popupWindow.width = -2
        popupWindow.height = -2
        // A transparent ColorDrawable means only the layout's own drawing is visible around the
        // icons.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.contentView = layout
        popupWindow.showAsDropDown(holder.moreButton, 0, 0)

        // The listeners are attached after showAsDropDown, but before any tap can reach them.
        shareButton.setOnClickListener(CreationShareClickListener(adapter, audioModel, popupWindow))
        renameButton.setOnClickListener(RenameDialogClickListener(activity, adapter, audioModel, popupWindow))
        deleteButton.setOnClickListener(AudioPickClickListener(adapter, popupWindow, audioModel, position, 0))
        infoButton.setOnClickListener(InfoClickListener(adapter, audioModel, popupWindow))
    }
}
