/*
 * Dispatches clicks by action index: 0 opens the Ludwings drum pad through the list activity's
 * permission check, 1 starts or stops a spoken preview of the ringtone text, and any other value
 * toggles the 64 loop on a LoopView. The speak button's selected state acts as the toggle. A
 * selected button stops speech and its pending updates; an unselected one starts speech and leaves
 * icon handling to updatePlayIcon.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpeakClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public SpeakClickListener(KeyEvent.Callback obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DrumPadListActivity drumPadListActivity = (DrumPadListActivity) this.target;
                drumPadListActivity.requestPermissionAndOpen(DrumPadLudwingsActivity.class);
                return;
            case 1:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) this.target;
                Editable text = ringtoneMakerActivity.getNameEditText().getText();
                // Trimmed check, so "  " counts as empty; unlike the save path in
                // ActivityClickListener, no keyboard is raised.
                if (StringsKt.trim(text).length() == 0) {
                    ringtoneMakerActivity.getNameEditText().setError("Enter your Name!");
                    return;
                }
                // A selected speak button means speech is running; tapping again stops it.
                if (ringtoneMakerActivity.getPlayButton().isSelected()) {
                    TextToSpeech textToSpeech = ringtoneMakerActivity.textToSpeech;
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                        ringtoneMakerActivity.getPlayButton().setSelected(false);
                        // Removing the update runnable drops its pending posts on the activity's
                        // handler along with the speech.
                        ringtoneMakerActivity.handler.removeCallbacks(ringtoneMakerActivity.getUpdateRunnable());
                        return;
                    }
                    // A selected button with a null textToSpeech leads to throwUninitializedPropertyAccessException followed by a
                    // NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                    throw null;
                }
                TextToSpeech textToSpeech2 = ringtoneMakerActivity.textToSpeech;
                if (textToSpeech2 != null) {
                    Object value = ringtoneMakerActivity.getPrefixText();
                    String prefix = String.valueOf(((TextView) value).getText());
                    String name = String.valueOf(ringtoneMakerActivity.getNameEditText().getText());
                    Object value2 = ringtoneMakerActivity.getPostfixText();
                    // Queue mode 0 is QUEUE_FLUSH, replacing anything still queued. The text is
                    // prefix, name and postfix joined by single spaces, so "Hi", "there" and
                    // "friend" give "Hi there friend".
                    textToSpeech2.speak(prefix + " " + name + " " + ((Object) ((TextView) value2).getText()), 0, null, null);
                    ringtoneMakerActivity.updatePlayIcon();
                    return;
                }
                // Starting speech with no engine hits the same uninitialized-property failure as
                // the stop path.
                Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                throw null;
            default:
                // Every action other than 0 and 1 lands here.
                LoopView.toggleLoop64((LoopView) this.target);
                return;
        }
    }
}
