/*
 * Counts recording time for a VoiceRecorder: each one-second tick of this near-endless countdown
 * reports elapsedSeconds times 1000 (0, 1000, 2000, ...) to its callback, stores it in startTime,
 * then advances the count.
 */
package app.audio;

import android.os.CountDownTimer;

public final class RecordTimer extends CountDownTimer {
    public final VoiceRecorder recorder;

    public RecordTimer(VoiceRecorder recorder) {
        super(Integer.MAX_VALUE, 1000);
        this.recorder = recorder;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        VoiceRecorder voiceRecorder = recorder;
        int elapsed = voiceRecorder.elapsedSeconds;
        voiceRecorder.startTime = elapsed * 1000;
        voiceRecorder.callback.onTick(elapsed * 1000);
        voiceRecorder.elapsedSeconds++;
    }
}
