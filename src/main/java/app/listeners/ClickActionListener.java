/*
 * Dispatches a click to one of six actions chosen by actionType, and each action casts the stored
 * target to a different class. Type 0 clears every pad in a beat machine sequence, and type 1
 * builds a permission request for the concert pad screen. Type 2 steps the player back one song,
 * type 3 runs back navigation on the ringtone preview, and type 4 calls TablaActivity.playGungru.
 * Any other value toggles the playlist option on a DiskView. The caller must pair each type with
 * the matching target class, or the cast throws on click.
 */
package app.listeners;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import app.audio.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ClickActionListener implements View.OnClickListener {
    // Selects which target type and click action this listener handles
    public final int actionType;
    /**
     * Typed as KeyEvent.Callback, which activities and views both implement, so one field can hold
     * any of the targets.
     */
    public final KeyEvent.Callback target;

    public ClickActionListener(KeyEvent.Callback callback, int i4) {
        this.actionType = i4;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i4 = 0;
        Options options = Options.NONE;
        int i5 = this.actionType;
        KeyEvent.Callback callback = this.target;
        switch (i5) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) callback;
                BeatSequence beatSequence = beatMachineActivity.getBeatSequence();
                int size = beatSequence.pads.size();
                // Walks every row and column of the pad grid. After a pad is deselected, its new
                // state (false) is copied into beatPreset at the same position, so beatPreset must
                // have at least the shape of pads.
                while (i4 < size) {
                    int size2 = beatSequence.pads.get(i4).size();
                    for (int i7 = 0; i7 < size2; i7++) {
                        beatSequence.pads.get(i4).get(i7).setSelected(false);
                        beatSequence.beatPreset.get(i4).set(i7, Boolean.valueOf(beatSequence.pads.get(i4).get(i7).isSelected()));
                    }
                    i4++;
                }
                return;
            case 1:
                DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity) callback;
                ArrayList arrayList = new ArrayList();
                arrayList.add("android.permission.RECORD_AUDIO");
                // API level 33 and above asks for READ_MEDIA_AUDIO, while older levels ask for
                // read and write external storage instead; RECORD_AUDIO is requested in both
                // cases.
                if (Build.VERSION.SDK_INT > 32) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity baseActivity = drumPadConcertActivity.currentActivity;
                Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
                // The new PermissionChecker is stored on the activity, with a
                // RecordingToggleListener bound to that activity as its callback.
                drumPadConcertActivity.permissionHelper = new PermissionChecker(baseActivity, arrayList, true, new DrumPadConcertActivity.RecordingToggleListener(drumPadConcertActivity));
                return;
            case 2:
                PlayerActivity playerActivity = (PlayerActivity) callback;
                playerActivity.checkCurrentSong();
                int i10 = PlayerActivity.currentIndex;
                // currentIndex is static, and checkCurrentSong runs even at index 0, where nothing
                // else happens, so the index never goes below 0; for example, index 2 becomes 1
                // and loadSong runs.
                if (i10 > 0) {
                    int i11 = i10 - 1;
                    PlayerActivity.currentIndex = i11;
                    playerActivity.loadSong();
                    return;
                }
                return;
            case 3:
                RingtonePreviewActivity ringtonePreviewActivity = (RingtonePreviewActivity) callback;
                ringtonePreviewActivity.onBackPressed();
                return;
            case 4:
                TablaActivity.playGungru((TablaActivity) callback);
                return;
            default:
                DiskView diskView = (DiskView) callback;
                ImageView imageView = diskView.playlistButtonTwo;
                // Flips the playlist button; if it ends up selected the option becomes PLAYLIST,
                // otherwise the NONE set at the top of onClick stays.
                imageView.setSelected(!imageView.isSelected());
                if (diskView.playlistButtonTwo.isSelected()) {
                    options = Options.PLAYLIST;
                }
                diskView.selectedOption = options;
                diskView.showOption(options, false);
                diskView.clearButtonSelection(false);
                return;
        }
    }
}
