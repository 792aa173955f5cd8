package com.torderex.virtualdjmixer.Activity

import android.view.View
import android.widget.Toast
import app.audio.AudioLibrary
import app.audio.VoiceRecorder

class DrumPadsRecordStateListener(private val activity: DrumPadsActivity) : VoiceRecorder.Callback2 {
    override fun onTick(e: Int) {
        activity.timeText!!.text = AudioLibrary.formatDuration(e)
    }

    /**
     * r means recording is still active, and the record layout's selection mirrors it. When
     * recording ends, the label resets, the recording path is rescanned, and a toast shows only if
     * s.
     */
    override fun onStop(r: Boolean, s: Boolean) {
        activity.recordLayout!!.isSelected = r
        if (r) {
            activity.timeText!!.visibility = View.VISIBLE
        } else {
            activity.timeText!!.text = "Rec"
            activity.timeText!!.visibility = View.INVISIBLE
            activity.scanRecordingPath()
            if (s) Toast.makeText(activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
