/*
 * Dispatches toolbar clicks by an action code fixed at construction and casts the target to the
 * type each code needs. Code 0 toggles beat sequence playback, 1 rewinds and plays the African
 * drum pad, and 2 requests storage or media permission. Code 3 opens a notification ringtone
 * dialog or a permission prompt, 4 shows an ad before the beat machine callbacks run, and any
 * other code toggles a loop view's selection.
 */
package app.listeners;

import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import app.audio.PermissionChecker;
import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.StorageGrantListener;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequencePlaybackTask;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

import java.util.ArrayList;

public final class ToolbarActionClickListener implements View.OnClickListener {
    /**
     * A code that doesn't match the target's type fails with ClassCastException when clicked.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public ToolbarActionClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) target;
                // The icon's selected state is the play flag; it is flipped first and then read to
                // choose between start and stop.
                beatMachineActivity.getIvBeatPlay().setSelected(!beatMachineActivity.getIvBeatPlay().isSelected());

                if (beatMachineActivity.getIvBeatPlay().isSelected()) {
                    // Restart the sequence from the first step
                    BeatSequence beatSequence = beatMachineActivity.getBeatSequence();
                    beatSequence.currentStep = 0;
                    Handler handler = beatSequence.handler;
                    if (handler != null) {
                        // Cancels the step pending on the old handler before that handler is
                        // replaced.
                        handler.removeCallbacks(beatSequence.stepRunnable);
                    }
                    // A no-argument Handler binds to the current thread's looper, here the UI
                    // thread that handles the click.
                    beatSequence.handler = new Handler();
                    BeatSequencePlaybackTask beatSequencePlaybackTask = new BeatSequencePlaybackTask(beatSequence);
                    beatSequence.stepRunnable = beatSequencePlaybackTask;
                    // The first step runs 350 ms after the press.
                    beatSequence.handler.postDelayed(beatSequencePlaybackTask, 350L);
                    return;
                }
                BeatSequence beatSequence2 = beatMachineActivity.getBeatSequence();
                Handler handler2 = beatSequence2.handler;
                if (handler2 != null) {
                    // Stopping only removes pending steps; currentStep keeps its value until the
                    // next start resets it.
                    handler2.removeCallbacks(beatSequence2.stepRunnable);
                    return;
                }
                return;

            case 1:
                DrumPadAfricanActivity africanActivity = (DrumPadAfricanActivity) target;
                if (africanActivity.mediaPlayer != null) {
                    // Rewinds only when a player exists; setPlaying(true) runs either way.
                    africanActivity.mediaPlayer.seekTo(0);
                }
                africanActivity.setPlaying(true);
                return;

            case 2:
                DrumPadsActivity drumPadsActivity = (DrumPadsActivity) target;
                ArrayList<String> arrayList = new ArrayList<>();
                // API 33 and above use the READ_MEDIA_AUDIO permission; older versions need the
                // read and write storage permissions.
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = drumPadsActivity.currentActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                StorageGrantListener storageGrantListener = new StorageGrantListener(drumPadsActivity);
                // The checker gets the screen's current activity as context and
                // StorageGrantListener as its result handler, and is kept in permissionHelper.
                drumPadsActivity.permissionHelper = new PermissionChecker(baseActivity, arrayList, true, storageGrantListener);
                return;

            case 3:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) target;
                // Settings.System.canWrite reports whether the app may modify system settings; the
                // ringtone dialog opens only when it may, otherwise the permission dialog does.
                if (Settings.System.canWrite(ringtonePreviewActivity.currentActivity)) {
                    ringtonePreviewActivity.showSetRingtoneDialog(2, "Notification");
                    return;
                } else {
                    ringtonePreviewActivity.showPermissionDialog();
                    return;
                }

            case 4:
                SelectInstrumentActivity instrumentActivity = (SelectInstrumentActivity) target;
                AdManager adManager = AdManager.getInstance();
                // The beat machine callbacks run from the ad-closed callback, not on the click
                // itself.
                adManager.showAdWithCallback(instrumentActivity, new BeatMachineCallbacks(instrumentActivity));
                return;

            default:
                LoopView loopView = (LoopView) target;
                // Any code above 4 reaches here, so the target must be a LoopView.
                LoopView.toggleSelectedLoop(loopView);
                return;
        }
    }
}
