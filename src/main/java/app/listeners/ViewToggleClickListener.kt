/*
 * One click listener serves two screens, and mode decides how the view and owner fields are read.
 * With mode 0, view is the toggle button and owner is DrumPadConcertActivity; a click flips which
 * of mainView and the pad view is visible. Any other mode treats view as TablaActivity and owner
 * as the shared recorder reference. It then asks for the same permission set that
 * RecordPermissionClickListener requests, with TablaActivity.RecordPermissionListener as the
 * callback.
 */
package app.listeners

import android.Manifest
import android.os.Build
import android.view.KeyEvent
import android.view.View
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity
import com.torderex.virtualdjmixer.Activity.TablaActivity
import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import kotlin.jvm.internal.Ref

class ViewToggleClickListener(
    val view: KeyEvent.Callback,
    val owner: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Switches between the main view and the pad view
            0 -> {
                val targetView = view as View
                val activity = owner as DrumPadConcertActivity
                // The toggle's selected flag is the only state kept; for example, a first click on
                // an unselected toggle selects it and shows the pad view. INVISIBLE keeps each
                // hidden view's layout space.
                targetView.isSelected = !targetView.isSelected
                if (targetView.isSelected) {
                    activity.mainView.value.visibility = View.INVISIBLE
                    activity.getPadView().visibility = View.VISIBLE
                } else {
                    activity.getPadView().visibility = View.INVISIBLE
                    activity.mainView.value.visibility = View.VISIBLE
                }
            }

            // Asks for the recording permissions before recording starts
            else -> {
                val activity = view as TablaActivity
                // Generic types are erased at run time, so this cast only checks that owner is a
                // Ref.ObjectRef, not what it holds.
                val state = owner as Ref.ObjectRef<VoiceRecorder?>
                activity.permissionHelper = PermissionChecker(
                    activity.currentActivity,
                    arrayListOf<String>().apply {
                        add(Manifest.permission.RECORD_AUDIO)
                        // As in RecordPermissionClickListener, API 33 and above asks for
                        // READ_MEDIA_AUDIO in place of the storage permissions.
                        if (Build.VERSION.SDK_INT > 32) {
                            add(Manifest.permission.READ_MEDIA_AUDIO)
                        } else {
                            add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    },
                    true,
                    TablaActivity.RecordPermissionListener(state, activity)
                )
            }
        }
    }
}
