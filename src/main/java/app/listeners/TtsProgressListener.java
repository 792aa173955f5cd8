/*
 * Reports text-to-speech progress for the ringtone maker back to its UI. Completion posts a
 * SavedToastRunnable and an error posts a TryAgainToastRunnable. Both go through runOnUiThread
 * because UtteranceProgressListener callbacks can arrive off the main thread. The start event is
 * ignored.
 */
package app.listeners;

import android.speech.tts.UtteranceProgressListener;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final RingtoneMakerActivity activity;

    public TtsProgressListener(RingtoneMakerActivity ringtoneMakerActivity) {
        this.activity = ringtoneMakerActivity;
    }

    @Override
    public final void onDone(String str) {
        RingtoneMakerActivity ringtoneMakerActivity = this.activity;
        ringtoneMakerActivity.runOnUiThread(new SavedToastRunnable(ringtoneMakerActivity));
    }

    @Override
    public final void onError(String str) {
        RingtoneMakerActivity ringtoneMakerActivity = this.activity;
        ringtoneMakerActivity.runOnUiThread(new TryAgainToastRunnable(ringtoneMakerActivity));
    }

    @Override
    public final void onStart(String str) {
    }
}
