/*
 * Handles a record-permission result for the drum pad screen. On grant, it creates the activity's
 * VoiceRecorder on first use with a RecordStateListener, then starts a recording into
 * recordingPath, or stops one in progress. A denial does nothing, and onRetry is empty.
 */
package com.torderex.virtualdjmixer.Activity

import app.audio.PermissionChecker
import app.audio.VoiceRecorder

class RecordPermissionListener(
    val activity: DrumPadAfricanActivity
) : PermissionChecker.Callback2 {
    // Starts recording, or stops a running one, once the permission is granted.
    override fun onResult(granted: Boolean) {
        if (granted) {
            if (activity.recorder == null) {
                activity.recorder = VoiceRecorder(activity, RecordStateListener(activity))
            }
            val recorder = activity.recorder!!
            if (!recorder.recording) {
                recorder.start(activity.recordingPath, "African_Drumpad")
            }else recorder.stop()
        }
    }

    override fun onRetry() {
    }
}
