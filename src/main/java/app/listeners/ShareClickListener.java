/*
 * Dispatches clicks by an action code, casting the host to the screen that code expects. One
 * branch toggles chained beat-score playback, and another rewinds the basic pad player. Others
 * build a permission checker, or show an ad before routing a result with code 2. The default
 * shares a store link to this app, with a guard against rapid repeat taps.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import app.dialogs.AdManager;
import app.audio.PermissionChecker;
import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Activity.SettingActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatScoreView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; any value other than 0 to 3 selects the share branch.
     */
    public final int action;
    public final BaseActivity host;

    public ShareClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.host = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BeatMachineScoreActivity beatMachineScoreActivity = (BeatMachineScoreActivity) this.host;
                // The selected state is flipped first, and the branch below depends on the new
                // state: selected starts playback, deselected only resets.
                beatMachineScoreActivity.getPlayButton().setSelected(!beatMachineScoreActivity.getPlayButton().isSelected());
                if (beatMachineScoreActivity.getPlayButton().isSelected()) {
                    beatMachineScoreActivity.resetBeatScores();
                    ArrayList<BeatScoreView> arrayList = beatMachineScoreActivity.beatScoreViews;
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        // Each view receives a completion callback holding its own index. For
                        // example, with four views the callbacks carry 0, 1, 2 and 3.
                        arrayList.get(i3).setPlayerComplete(new ScoreNextOrElectricBgCallback(beatMachineScoreActivity, i3));
                    }
                    // Only the first view is started directly. An empty beatScoreViews list throws
                    // IndexOutOfBoundsException here.
                    arrayList.get(0).startPlayback(beatMachineScoreActivity);
                    return;
                }
                beatMachineScoreActivity.resetBeatScores();
                return;
            case 1:
                DrumPadBasicActivity drumPadBasicActivity = (DrumPadBasicActivity) this.host;
                // The rewind happens only when a player exists, but setPlaying(true) runs in
                // either case.
                MediaPlayer mediaPlayer = drumPadBasicActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                }
                drumPadBasicActivity.setPlaying(true);
                return;
            case 2:
                DrumPadLudwingsActivity drumPadLudwingsActivity = (DrumPadLudwingsActivity) this.host;
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add("android.permission.RECORD_AUDIO");
                // Android 13+ uses the media permission instead of storage access.
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList2.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList2.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList2.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = drumPadLudwingsActivity.currentActivity;
                Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                // The inner PermissionCallback is created on this activity instance, so the
                // callback is tied to the screen that was clicked.
                drumPadLudwingsActivity.permissionHelper = new PermissionChecker(baseActivity, arrayList2, true, drumPadLudwingsActivity.new PermissionCallback());
                return;
            case 3:
                SelectAudioActivity selectAudioActivity = (SelectAudioActivity) this.host;
                // The router runs only through the ad callback, with code 2 selecting its
                // behaviour.
                AdManager.getInstance().showAdWithCallback(selectAudioActivity, new ActivityResultRouter(selectAudioActivity, 2));
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.host;
                // Ignore taps that come within clickDelay of the previous one.
                long currentTimeMillis = System.currentTimeMillis();
                // Only accepted taps update lastClickTime. For example, with clickDelay 1000 and a
                // last tap at 5000, a tap at 5600 is ignored, while a tap at 6200 is accepted and
                // stores 6200.
                if (currentTimeMillis - settingActivity.lastClickTime >= settingActivity.clickDelay) {
                    settingActivity.lastClickTime = currentTimeMillis;
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", "share app");
                        // The link ends with this app's package name, so it points to this app's
                        // own store listing.
                        intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + settingActivity.getPackageName());
                        // Failures such as a missing share target are only printed and then the
                        // method returns.
                        settingActivity.startActivity(Intent.createChooser(intent, "choose one"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
