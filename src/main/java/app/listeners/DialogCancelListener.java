package app.listeners;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.SettingActivity;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

/**
 * Shared {@link View.OnClickListener}; {@code action} selects the behaviour.
 *
 * <p>0 — DrumPadBasicActivity starts recording.
 * <p>1 — DrumPadElectricActivity rewinds its MediaPlayer and plays.
 * <p>2 — MyCreationActivity shows an ad, then runs {@link CreationAudioListener}.
 * <p>3 — RingtoneMakerActivity dismisses its dialog.
 * <p>4 — back navigation in SettingActivity.
 * <p>Other — LoopView toggle.
 */
public final class DialogCancelListener implements View.OnClickListener {

    /**
     * action decides which class target is cast to. A mismatched pair fails with
     * ClassCastException on click.
     */
    private final int action;
    private final KeyEvent.Callback target;

    public DialogCancelListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                DrumPadBasicActivity activity = (DrumPadBasicActivity) target;
                activity.pickAudioFile(true);
                break;
            }
            case 1: {
                DrumPadElectricActivity activity = (DrumPadElectricActivity) target;
                MediaPlayer mp = activity.mediaPlayer;
                // With a null player the rewind is skipped, but playing is still set to true
                // below.
                if (mp != null) {
                    // seekTo(0) makes playback start from the beginning instead of resuming at the
                    // last position.
                    mp.seekTo(0);
                }
                activity.setPlaying(true);
                break;
            }
            case 2: {
                com.torderex.virtualdjmixer.Activity.MyCreationActivity activity = (MyCreationActivity) target;
                // CreationAudioListener is handed to the ad manager, so its work follows the ad
                // step instead of running on the click.
                AdManager.getInstance().showAdWithCallback(activity, new CreationAudioListener(activity));
                break;
            }
            case 3: {
                RingtoneMakerActivity activity = (RingtoneMakerActivity) target;
                Dialog dialog = activity.saveDialog;
                // This dismisses the save dialog, the same as case 3 of DialogCloseListener.
                dialog.dismiss();
                break;
            }
            case 4: {
                SettingActivity activity = (SettingActivity) target;
                activity.onBackPressed();
                break;
            }
            // Any action other than 0 to 4 assumes target is a LoopView and toggles it through
            // toggleLoop2.
            default: {
                LoopView.toggleLoop2((LoopView) target);
                break;
            }
        }
    }
}
