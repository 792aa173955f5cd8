/*
 * One click listener class serves seven screens and picks its action by actionId, casting the
 * stored activity per case. The beat machine branch stops a running sequence and builds the
 * preset-name dialog once, wiring its controls to listeners that take the same activity. On every
 * click it then empties the name field and shows the dialog. The other branches are short calls on
 * the cast activity or on static player state.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.SettingActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence;

import app.audio.AudioLibrary;

public final class SavePresetOrFillClick implements View.OnClickListener {
    public final int actionId;
    public final BaseActivity activity;

    public SavePresetOrFillClick(BaseActivity baseActivity, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        BaseActivity baseActivity = this.activity;
        // The action id tells which screen created this listener
        switch (actionId) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) baseActivity;
                // A selected play icon marks the sequence as running. Removing stepRunnable from
                // its handler cancels pending steps before the dialog opens, and the icon is then
                // reset to match.
                if (beatMachineActivity.getIvBeatPlay().isSelected()) {
                    BeatSequence beatSequence = beatMachineActivity.getBeatSequence();
                    Handler handler = beatSequence.handler;
                    // The handler can be null; then there is nothing to cancel.
                    if (handler != null) {
                        handler.removeCallbacks(beatSequence.stepRunnable);
                    }
                    beatMachineActivity.getIvBeatPlay().setSelected(false);
                }
                // The preset name dialog is built once and reused
                if (beatMachineActivity.presetDialog == null) {
                    beatMachineActivity.presetDialog = new Dialog(beatMachineActivity);
                    Dialog dialog = beatMachineActivity.presetDialog;
                    dialog.setContentView(R.layout.dialog_save_beat_preset);
                    Dialog dialog2 = beatMachineActivity.presetDialog;
                    Window window = dialog2.getWindow();
                    // A transparent ColorDrawable (color 0) removes the window's default
                    // background, so only the layout's content is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Dialog dialog3 = beatMachineActivity.presetDialog;
                    Window window2 = dialog3.getWindow();
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog takes the full
                    // width, with its height fitted to the content.
                    window2.setLayout(-1, -2);
                    Dialog dialog4 = beatMachineActivity.presetDialog;
                    View nameView = dialog4.findViewById(R.id.etName);
                    // Throws if the layout has no etName view, before any listener is wired.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "dialogPresetName!!.findViewById(R.id.etName)");
                    beatMachineActivity.presetNameInput = (EditText) nameView;
                    Dialog dialog5 = beatMachineActivity.presetDialog;
                    View okView = dialog5.findViewById(R.id.ivOk);
                    Dialog dialog6 = beatMachineActivity.presetDialog;
                    View cancelView = dialog6.findViewById(R.id.ivCancel);
                    Dialog dialog7 = beatMachineActivity.presetDialog;
                    // All four listeners here are built with this activity, and three of them also
                    // get action id 0.
                    dialog7.findViewById(R.id.llClick).setOnClickListener(new DialogActionClickListener(beatMachineActivity, 0));
                    beatMachineActivity.getPresetNameInput().addTextChangedListener(new PresetNameTrimWatcher(beatMachineActivity));
                    okView.setOnClickListener(new PresetActionClickListener(beatMachineActivity, 0));
                    cancelView.setOnClickListener(new PresetCancelOrPasswordClick(0, beatMachineActivity));
                }
                // Runs on every click, not only the first, so a reopened dialog starts with an
                // empty name.
                beatMachineActivity.getPresetNameInput().setText("");
                Dialog dialog8 = beatMachineActivity.presetDialog;
                dialog8.show();
                return;
            case 1:
                DrumPadAfricanActivity drumPadAfricanActivity = (DrumPadAfricanActivity) baseActivity;
                drumPadAfricanActivity.showAudioSelector(true);
                return;
            case 2:
                DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity) baseActivity;
                MediaPlayer mediaPlayer = drumPadConcertActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    // Rewinds to the start before playing, so this branch restarts the track. A
                    // null player skips the seek, but setPlaying still runs.
                    mediaPlayer.seekTo(0);
                }
                drumPadConcertActivity.setPlaying(true);
                return;
            case 3:
                DrumPadsActivity drumPadsActivity = (DrumPadsActivity) baseActivity;
                // Select point A and clear point B, so exactly one stays selected. Case 2 of
                // PatternsOrCueClearClick does the reverse.
                drumPadsActivity.getPointA().setSelected(true);
                Object value = drumPadsActivity.getPointB();
                ((ImageView) value).setSelected(false);
                drumPadsActivity.animateBeatLayouts(false);
                return;
            case 4:
                PlayerActivity playerActivity = (PlayerActivity) baseActivity;
                BaseActivity baseActivity2 = playerActivity.currentActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity2, "context");
                // Reads the static playlist at the static currentIndex, so the shared track is the
                // one the player currently points to. An index outside the list throws.
                Object obj = PlayerActivity.playlist.get(PlayerActivity.currentIndex);
                // Throws if that list slot is null, before sharing starts.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "audioList[position]");
                AudioLibrary.AudioHelper.shareAudio(baseActivity2, (AudioModel) obj);
                return;
            case 5:
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) baseActivity;
                // Opens SettingActivity as a new screen, with no ad and no result expected.
                selectInstrumentActivity.startActivity(new Intent(selectInstrumentActivity, (Class<?>) SettingActivity.class));
                return;
            default:
                // Any actionId other than 0 to 5 lands here and must come with a TablaActivity, or
                // the cast throws.
                TablaActivity.playFill((TablaActivity) baseActivity);
                return;
        }
    }
}
