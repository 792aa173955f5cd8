/*
 * Dispatches clicks on several screens by action index, casting the host activity to the subclass
 * each case needs. Action 4 is the OK button of the ringtone save dialog built by
 * ActivityClickListener. It validates the typed file name, refuses a name whose .wav already
 * exists and records outputFileName. When the engine is ready, it shows a progress dialog and
 * synthesizes the prefix, name and postfix text into that file, with TtsProgressListener receiving
 * the utterance events. The default branch opens the app's store page and shows a short toast if
 * no app can handle the link.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.AudioLibrary;
import app.toast.ToastHolder;
import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Activity.SettingActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.HashMap;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast per case; a host of the wrong subclass for its action throws ClassCastException on
     * click.
     */
    public final BaseActivity host;

    public ViewClickListener(BaseActivity activity, int i) {
        this.action = i;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only action 4 reads i. It serves as a blank-name flag that starts at 1 and is cleared to
        // 0 when StringsKt.trim(text) is non-empty.
        int i = 1;
        switch (this.action) {
            case 0:
                BeatMachineScoreActivity beatMachineScoreActivity = (BeatMachineScoreActivity) this.host;
                // Action 0 delegates to the score screen's back handling.
                beatMachineScoreActivity.onBackPressed();
                return;
            case 1:
                DrumPadBasicActivity drumPadBasicActivity = (DrumPadBasicActivity) this.host;
                // Passes the negation of the play/pause button's selected state, so each tap
                // requests the opposite of what the button shows.
                drumPadBasicActivity.setPlaying(!drumPadBasicActivity.getIvPlayPause().isSelected());
                return;
            case 2:
                DrumPadElectricActivity drumPadElectricActivity = (DrumPadElectricActivity) this.host;
                drumPadElectricActivity.pickAudioFile(false);
                return;
            case 3:
                DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) this.host;
                drumPadLudwingsActivity.pauseAndShowAd(true);
                return;
            case 4:
                final RingtoneMakerActivity ringtoneMakerActivity = (RingtoneMakerActivity) this.host;
                Editable text = ringtoneMakerActivity.getNewNameEditText().getText();
                // For example, "  tone " trims to "tone", so the flag clears, while "   " trims to
                // empty and keeps it at 1.
                if (StringsKt.trim(text).length() != 0) {
                    i = 0;
                }
                if (i != 0) {
                    ringtoneMakerActivity.getNewNameEditText().setError("Enter your Name!");
                    AudioLibrary.AudioHelper.showKeyboard(ringtoneMakerActivity, ringtoneMakerActivity.getNewNameEditText());
                } else if (new File(ringtoneMakerActivity.recordingPath, ((Object) ringtoneMakerActivity.getNewNameEditText().getText()) + ".wav").exists()) {
                    ringtoneMakerActivity.getNewNameEditText().setError("Already Exist!");
                    AudioLibrary.AudioHelper.showKeyboard(ringtoneMakerActivity, ringtoneMakerActivity.getNewNameEditText());
                } else {
                    // outputFileName is set, and the save dialog dismissed, whether or not speech is
                    // synthesized.
                    ringtoneMakerActivity.outputFileName = ((Object) ringtoneMakerActivity.getNewNameEditText().getText()) + ".wav";
                    if (ringtoneMakerActivity.isReady) {
                        // The progress dialog is created on first use and reused afterwards, with
                        // a transparent window background and a full-width, content-height layout
                        // (-1, -2).
                        if (ringtoneMakerActivity.progressDialog == null) {
                            (ringtoneMakerActivity.progressDialog = new Dialog(ringtoneMakerActivity)).setContentView(R.layout.dialog_progress);
                            Dialog dialog2 = ringtoneMakerActivity.progressDialog;
                            Window window = dialog2.getWindow();
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            Dialog dialog3 = ringtoneMakerActivity.progressDialog;
                            Window window2 = dialog3.getWindow();
                            window2.setLayout(-1, -2);
                        }
                        Dialog dialog4 = ringtoneMakerActivity.progressDialog;
                        dialog4.show();
                        // Spoken text is "<prefix> <name> <postfix>".
                        StringBuilder sb = new StringBuilder();
                        Object value = ringtoneMakerActivity.getPrefixText();
                        // The spoken words come from the main name field through getNameEditText,
                        // while the dialog's new-name field only names the file. With prefix "Hi",
                        // name "there", postfix "friend" and file name "tone", "Hi there friend"
                        // is written to tone.wav.
                        StringBuilder withPrefix = sb.append((Object) ((TextView) value).getText()).append(" ");
                        StringBuilder withName = withPrefix.append((Object) ringtoneMakerActivity.getNameEditText().getText()).append(" ");
                        Object value2 = ringtoneMakerActivity.getPostfixText();
                        String speechText = withName.append((Object) ((TextView) value2).getText()).toString();
                        TextToSpeech textToSpeech = ringtoneMakerActivity.textToSpeech;
                        // Each use of textToSpeech is guarded. If it is null, the lateinit error is thrown, and
                        // should that return, throw null raises a NullPointerException.
                        if (textToSpeech == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                        // Rate and pitch are reset to 1.0, the engine's normal values, before each
                        // save.
                        textToSpeech.setSpeechRate(1.0f);
                        TextToSpeech textToSpeech2 = ringtoneMakerActivity.textToSpeech;
                        if (textToSpeech2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                        textToSpeech2.setPitch(1.0f);
                        TextToSpeech textToSpeech3 = ringtoneMakerActivity.textToSpeech;
                        if (textToSpeech3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                        // The listener is attached before synthesizeToFile is called, so the
                        // events for this utterance reach it.
                        textToSpeech3.setOnUtteranceProgressListener(new TtsProgressListener(ringtoneMakerActivity));
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Passed under the "utteranceId" parameter key, this id is what the engine
                        // hands back to the progress listener's callbacks for this job.
                        hashMap.put("utteranceId", "save_audio_utterance");
                        // The output path is recordingPath plus outputFileName, the same name checked
                        // for existence above.
                        ringtoneMakerActivity.outputFile = new File(ringtoneMakerActivity.recordingPath, ringtoneMakerActivity.outputFileName);
                        TextToSpeech textToSpeech4 = ringtoneMakerActivity.textToSpeech;
                        if (textToSpeech4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                        // The file is scanned once it is written (SavedToastRunnable).
                        textToSpeech4.synthesizeToFile(speechText, hashMap, String.valueOf(ringtoneMakerActivity.outputFile));
                    }
                    Dialog dialog5 = ringtoneMakerActivity.saveDialog;
                    // Reached on the valid-name path whatever isReady is; on validation errors the
                    // dialog stays open so the name can be corrected.
                    dialog5.dismiss();
                }
                return;
            case 5:
                SelectAudioActivity selectAudioActivity = (SelectAudioActivity) this.host;
                // Action 5 asks the permission helper to request the permissions it finds missing.
                selectAudioActivity.permissionHelper.requestMissing();
                return;
            default:
                // Action 6 and any other value outside 0 to 5 land here, casting the host to
                // SettingActivity.
                Context context = (SettingActivity) this.host;
                try {
                    // Builds a store details URL from this app's package name and opens it with
                    // ACTION_VIEW; if no app can handle it, ActivityNotFoundException leads to the
                    // toast below.
                    String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    // Replace any toast still on screen before showing a new one.
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        try {
                            toast.cancel();
                        } catch (Exception e3) {
                        }
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast makeText = Toast.makeText(context, "Unable to find app", 0);
                    // Stored so a later call of this branch can cancel it.
                    ToastHolder.toast = makeText;
                    makeText.show();
                    return;
                } catch (Exception e4) {
                    return;
                }
        }
    }
}
