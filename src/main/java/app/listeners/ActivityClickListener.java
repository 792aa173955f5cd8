/*
 * Dispatches a view click to one of four behaviours, chosen by the action index given at
 * construction, and casts the stored target to the type that behaviour needs. Action 0 opens the
 * electric drum pad through the drum pad list's permission check. Action 1 validates the ringtone
 * name and opens a save dialog whose OK button hands off to ViewClickListener action 4. Action 2
 * closes the ringtone preview dialog, and any other value toggles the 128 loop on a LoopView. A
 * target of the wrong type for its action fails with a ClassCastException on click.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.audio.AudioLibrary;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadListActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life; values 0 to 2 pick a case and every other value falls to the
     * LoopView branch.
     */
    public final int action;
    /**
     * Held only as KeyEvent.Callback; each case casts it to the type that case needs.
     */
    public final KeyEvent.Callback target;

    public ActivityClickListener(KeyEvent.Callback obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DrumPadListActivity drumPadListActivity = (DrumPadListActivity) this.target;
                drumPadListActivity.requestPermissionAndOpen(DrumPadElectricActivity.class);
                return;
            case 1:
                RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) this.target;
                Editable text = ringtoneMakerActivity.getNameEditText().getText();
                // Trimming means a name of only spaces, such as "   ", has length 0 and is
                // rejected like an empty one.
                if (StringsKt.trim(text).length() == 0) {
                    ringtoneMakerActivity.getNameEditText().setError("Enter your Name!");
                    // On a blank name the dialog is not opened; the error is shown and the
                    // keyboard is raised on the name field.
                    AudioLibrary.AudioHelper.showKeyboard(ringtoneMakerActivity, ringtoneMakerActivity.getNameEditText());
                    return;
                }
                // The save dialog is built once and reused on later taps.
                if (ringtoneMakerActivity.saveDialog == null) {
                    (ringtoneMakerActivity.saveDialog = new Dialog(ringtoneMakerActivity)).setCancelable(true);
                    Dialog dialog2 = ringtoneMakerActivity.saveDialog;
                    dialog2.setContentView(R.layout.dialog_save);
                    Dialog dialog3 = ringtoneMakerActivity.saveDialog;
                    Window window = dialog3.getWindow();
                    // Color 0 is fully transparent, so the window's default dialog background is
                    // removed.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Dialog dialog4 = ringtoneMakerActivity.saveDialog;
                    Window window2 = dialog4.getWindow();
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted
                    // to the content.
                    window2.setLayout(-1, -2);
                    Dialog dialog5 = ringtoneMakerActivity.saveDialog;
                    View cancelView = dialog5.findViewById(R.id.ivCancel);
                    cancelView.setVisibility(0);
                    Dialog dialog6 = ringtoneMakerActivity.saveDialog;
                    View nameView = dialog6.findViewById(R.id.etName);
                    // Throws a NullPointerException with this message if the layout has no etName
                    // view.
                    Intrinsics.checkNotNullExpressionValue(nameView, "dialogSave!!.findViewById(R.id.etName)");
                    // Stored on the activity because ViewClickListener action 4 later reads this
                    // field through getNewNameEditText to validate the file name.
                    ringtoneMakerActivity.newNameEditText = (EditText) nameView;
                    Dialog dialog7 = ringtoneMakerActivity.saveDialog;
                    View okView = dialog7.findViewById(R.id.ivOk);
                    // The cancel, tap-outside area, text watcher and OK listeners are attached
                    // only on the first build, so reusing the dialog does not stack them.
                    cancelView.setOnClickListener(new DialogCancelListener(ringtoneMakerActivity, 3));
                    Dialog dialog8 = ringtoneMakerActivity.saveDialog;
                    dialog8.findViewById(R.id.llClickToClose).setOnClickListener(new DialogCloseListener(ringtoneMakerActivity, 3));
                    ringtoneMakerActivity.getNewNameEditText().addTextChangedListener(new LeadingSpaceTrimWatcher(ringtoneMakerActivity));
                    okView.setOnClickListener(new ViewClickListener(ringtoneMakerActivity, 4));
                }
                // Runs on every tap, including reuse, so the dialog always opens with an empty
                // file name field.
                ringtoneMakerActivity.getNewNameEditText().setText("");
                Dialog dialog9 = ringtoneMakerActivity.saveDialog;
                dialog9.show();
                return;
            case 2:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) this.target;
                Dialog dialog10 = ringtonePreviewActivity.setRingtoneDialog;
                // Action 2 only dismisses the preview activity's set-ringtone dialog.
                dialog10.dismiss();
                return;
            default:
                // Every action other than 0, 1 and 2 lands here.
                LoopView.toggleLoop128((LoopView) this.target);
                return;
        }
    }
}
