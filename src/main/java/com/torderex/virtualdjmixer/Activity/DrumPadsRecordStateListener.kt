package com.torderex.virtualdjmixer.Activity

import android.view.View
import android.widget.Toast
import app.audio.AudioLibrary
import app.audio.VoiceRecorder

class DrumPadsRecordStateListener(private val activity: DrumPadsActivity) : VoiceRecorder.Callback2 {
    override fun onTick(millis: Int) {
        activity.timeText!!.text = AudioLibrary.formatDuration(millis)
    }

    /**
     * recording is true while a recording runs, and the record layout's selection mirrors it. When
     * recording ends, the label resets, the recording path is rescanned, and a toast shows only if
     * saved.
     */
    override fun onStop(recording: Boolean, saved: Boolean) {
        activity.recordLayout!!.isSelected = recording
        if (recording) {
            activity.timeText!!.visibility = View.VISIBLE
        } else {
            activity.timeText!!.text = "Rec"
            activity.timeText!!.visibility = View.INVISIBLE
            activity.scanRecordingPath()
            if (saved) Toast.makeText(activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
