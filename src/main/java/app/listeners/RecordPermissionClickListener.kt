/*
 * On click, builds a PermissionChecker that asks for recording and media permissions for
 * DrumPadsActivity's currentActivity, and stores it in permissionHelper. RecordStartListener
 * receives the activity and the recorder reference that is shared with other code.
 */
package app.listeners

import android.Manifest
import android.os.Build
import android.view.View
import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity
import com.torderex.virtualdjmixer.Activity.RecordStartListener
import kotlin.jvm.internal.Ref

class RecordPermissionClickListener(
    val activity: DrumPadsActivity,
    val mediaRecording: Ref.ObjectRef<VoiceRecorder?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.permissionHelper = PermissionChecker(
            activity.currentActivity,
            arrayListOf<String>().apply {
                add(Manifest.permission.RECORD_AUDIO)
                // SDK_INT > 32 means API 33 and above, which is asked for READ_MEDIA_AUDIO in
                // place of the older read and write storage permissions.
                if (Build.VERSION.SDK_INT > 32) {
                    add(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            },
            true,
            RecordStartListener(activity, mediaRecording)
        )
    }
}
