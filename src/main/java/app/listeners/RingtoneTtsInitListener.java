/*
 * Finishes text-to-speech setup for the ringtone maker once the engine reports its init status. On
 * success it sets the language to Hindi (India), falling back to the device locale, marks the
 * activity ready, enables the save button and sets pitch and rate to normal. On any other status
 * nothing changes, so the save button keeps its earlier state.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.View.Bg.ShapeButton;

import java.util.Locale;

public final class RingtoneTtsInitListener implements TextToSpeech.OnInitListener {
    public final RingtoneMakerActivity activity;

    public RingtoneTtsInitListener(RingtoneMakerActivity activity) {
        this.activity = activity;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        RingtoneMakerActivity ringtoneMakerActivity = this.activity;
        // 0 is TextToSpeech.SUCCESS; any other status, such as ERROR (-1), skips all setup.
        if (status == 0) {
            TextToSpeech textToSpeech = ringtoneMakerActivity.textToSpeech;
            // textToSpeech is a late-initialized Kotlin property; reading it before assignment
            // throws UninitializedPropertyAccessException, and the same guard repeats before each
            // use below.
            if (textToSpeech == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                throw null;
            }
            int language = textToSpeech.setLanguage(new Locale("hi", "IN"));
            // Fall back to the device locale when the preferred language is unavailable
            if (language == -2 || language == -1) {
                TextToSpeech textToSpeech2 = ringtoneMakerActivity.textToSpeech;
                if (textToSpeech2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                    throw null;
                }
                textToSpeech2.setLanguage(Locale.getDefault());
            }
            ringtoneMakerActivity.isReady = true;
            Object value = ringtoneMakerActivity.getSaveButton();
            ((ShapeButton) value).setEnabled(true);
            TextToSpeech textToSpeech3 = ringtoneMakerActivity.textToSpeech;
            if (textToSpeech3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                throw null;
            }
            // 1.0 is the normal value for both pitch and speech rate.
            textToSpeech3.setPitch(1.0f);
            TextToSpeech textToSpeech4 = ringtoneMakerActivity.textToSpeech;
            if (textToSpeech4 != null) {
                textToSpeech4.setSpeechRate(1.0f);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                throw null;
            }
        }
    }
}
