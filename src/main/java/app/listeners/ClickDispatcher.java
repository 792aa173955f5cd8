/*
 * Routes a click to one of eight actions selected by kind, and each action casts the stored target
 * to its own class. Kinds 0 to 6 do the following: switch the beat machine to SEQ mode, open the
 * concert pad audio picker, restart jazz playback from the start, run back navigation on the
 * background picker or on the player, call TablaActivity.playChimes, or toggle the DiskView FX
 * option. Any other kind casts the target to com.google.android.material.textfield.n_2 and calls
 * u(). The constructor's int must match the target's class, or the cast throws on click.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.Enum.ViewMode;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which target type and click action this listener handles
    public final int kind;
    /**
     * Held as Object because the kinds target unrelated classes; a wrong pairing only shows up
     * when the click happens.
     */
    public final Object target;

    public ClickDispatcher(int i4, Object obj) {
        this.kind = i4;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Options options;
        int i4 = this.kind;
        Object obj = this.target;
        switch (i4) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) obj;
                // viewMode is assigned first, so updateViewMode runs with SEQ already in place.
                beatMachineActivity.viewMode = ViewMode.SEQ;
                beatMachineActivity.updateViewMode();
                return;
            case 1:
                DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity) obj;
                drumPadConcertActivity.pickAudioFile(true);
                return;
            case 2:
                DrumPadJazzActivity drumPadJazzActivity = (DrumPadJazzActivity) obj;
                MediaPlayer mediaPlayer = drumPadJazzActivity.mediaPlayer;
                // With no player, the rewind is skipped and only setPlaying(true) runs.
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                }
                drumPadJazzActivity.setPlaying(true);
                return;
            case 3:
                DrumPadSelectBgActivity drumPadSelectBgActivity = (DrumPadSelectBgActivity) obj;
                drumPadSelectBgActivity.onBackPressed();
                return;
            case 4:
                PlayerActivity playerActivity = (PlayerActivity) obj;
                playerActivity.onBackPressed();
                return;
            case 5:
                TablaActivity.playChimes((TablaActivity) obj);
                return;
            case 6:
                DiskView diskView = (DiskView) obj;
                ImageView imageView = diskView.fxButtonTwo;
                // Same toggle pattern as the playlist button: selected gives FX and deselected
                // gives NONE. The option is stored before showOption and clearButtonSelection run.
                imageView.setSelected(!imageView.isSelected());
                if (diskView.fxButtonTwo.isSelected()) {
                    options = Options.FX;
                } else {
                    options = Options.NONE;
                }
                diskView.selectedOption = options;
                diskView.showOption(options, false);
                diskView.clearButtonSelection(false);
                return;
            default:
                ((com.google.android.material.textfield.n_2) obj).u();
                return;
        }
    }
}
