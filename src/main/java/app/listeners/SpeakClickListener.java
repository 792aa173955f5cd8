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
import g7.f_2;
import m7.m_2;

/**
 * Click handler keyed by action: 0 expects a DrumPadListActivity, 1 a RingtoneMakerActivity, and
 * any other value a LoopView.
 */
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
                int i = DrumPadListActivity.DEFAULT_MODE;
                f_2.f("this$0", drumPadListActivity);
                drumPadListActivity.requestPermissionAndOpen(DrumPadLudwingsActivity.class);
                return;
            case 1:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) this.target;
                int i2 = RingtoneMakerActivity.DEFAULT_VALUE;
                f_2.f("this$0", ringtoneMakerActivity);
                Editable text = ringtoneMakerActivity.getNameEdit().getText();
                f_2.e("etName.text", text);
                // Unlike the save path, a blank name only sets the error; the keyboard is not
                // shown.
                if (m_2.M(text).length() == 0) {
                    ringtoneMakerActivity.getNameEdit().setError("Enter your Name!");
                    return;
                }
                // A selected speak button means speech is running; tapping again stops it.
                if (ringtoneMakerActivity.getSpeakButton().isSelected()) {
                    TextToSpeech textToSpeech = ringtoneMakerActivity.textToSpeech;
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                        ringtoneMakerActivity.getSpeakButton().setSelected(false);
                        ringtoneMakerActivity.handler.removeCallbacks(new SplashRunnable(0, ringtoneMakerActivity.splashHost));
                        return;
                    }
                    // A selected button with a null textToSpeech leads to f_2.m followed by a
                    // NullPointerException.
                    f_2.m("textToSpeech");
                    throw null;
                }
                TextToSpeech textToSpeech2 = ringtoneMakerActivity.textToSpeech;
                if (textToSpeech2 != null) {
                    Object value = ringtoneMakerActivity.prefixLazy.getValue();
                    f_2.e("<get-tvPrefix>(...)", value);
                    String prefix = String.valueOf(((TextView) value).getText());
                    String name = String.valueOf(ringtoneMakerActivity.getNameEdit().getText());
                    Object value2 = ringtoneMakerActivity.postfixLazy.getValue();
                    f_2.e("<get-tvPostfix>(...)", value2);
                    // Queue mode 0 is QUEUE_FLUSH, which drops anything already queued. The text
                    // is built the same way as when saving: prefix, name and postfix separated by
                    // spaces.
                    textToSpeech2.speak(prefix + " " + name + " " + ((Object) ((TextView) value2).getText()), 0, null, null);
                    ringtoneMakerActivity.startSpeakAnimation();
                    return;
                }
                f_2.m("textToSpeech");
                throw null;
            default:
                LoopView.toggleLoop64((LoopView) this.target);
                return;
        }
    }
}
