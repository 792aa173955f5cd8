/*
 * Handles the record-permission result. On a grant, it creates one VoiceRecorder on first use,
 * stores it in the shared holder and in the activity's recorder field, then toggles recording. A
 * denial or a retry does nothing.
 */
package com.torderex.virtualdjmixer.Activity

import app.audio.PermissionChecker
import app.audio.VoiceRecorder
import kotlin.jvm.internal.Ref

class RecordStartListener(
    private val activity: DrumPadsActivity,
    private val ref: Ref.ObjectRef<VoiceRecorder?>) : PermissionChecker.Callback2 {
    override fun onResult(granted: Boolean) {
        if (granted) {
            if (ref.element == null) {
                ref.element = VoiceRecorder(activity, DrumPadsRecordStateListener(activity))
                activity.recorder = ref.element
            }
            val r = ref.element!!
            if (!r.recording) r.start(activity.recordingPath, "Drumpad")
            else r.stop()
        }
    }
    override fun onRetry() {}
}
