/*
 * Drives the drum pad screen's recording controls from VoiceRecorder callbacks. onTick writes the
 * elapsed milliseconds into the timer text after formatting them with AudioLibrary, and onStop
 * updates the record button and the timer's visibility.
 */
package com.torderex.virtualdjmixer.Activity

import android.view.View
import android.widget.Toast

import app.audio.AudioLibrary
import app.audio.VoiceRecorder

class RecordStateListener(
    val activity: DrumPadAfricanActivity
) : VoiceRecorder.Callback2 {
    override fun onTick(millis: Int) {
        activity.textSetTime.text = AudioLibrary.formatDuration(millis)
    }

    override fun onStop(recording: Boolean, fileSaved: Boolean) {
        // While recording, the button is selected and the timer shown.
        activity.llRecordLazy.value.isSelected = recording
        if (recording) {
            activity.textSetTime.visibility = View.VISIBLE
        } else {
            activity.textSetTime.visibility = View.INVISIBLE
            // When recording ends, the recordings folder is rescanned. The toast only appears when
            // a file was saved, and it uses currentActivity as its context.
            activity.scanRecordingPath()
            if (fileSaved) Toast.makeText(activity.currentActivity, "Recording saved.", Toast.LENGTH_SHORT).show()
        }
    }
}
