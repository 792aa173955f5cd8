/*
 * Sends a click to one of six actions chosen by actionId. host is typed only as KeyEvent.Callback,
 * so activities and views alike can be passed, and each case casts it to the type it needs. Ids
 * switch the beat machine to pad mode, go back from the concert pad, toggle jazz pad playback,
 * advance the player, and play the tabla chalangai; the default toggles the EQ panel of a
 * DiskView.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.Enum.ViewMode;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

public final class ModeClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback host;

    public ModeClickListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.host = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                BeatMachineActivity activity = (BeatMachineActivity) this.host;
                activity.viewMode = ViewMode.PAD;
                activity.updateViewMode();
                return;
            }
            case 1: {
                DrumPadConcertActivity activity = (DrumPadConcertActivity) this.host;
                activity.onBackPressed();
                return;
            }
            case 2: {
                DrumPadJazzActivity activity = (DrumPadJazzActivity) this.host;
                // The play/pause icon's selected state stands for playing, so passing its negation
                // flips playback; for example, selected true gives setPlaying(false).
                activity.setPlaying(!activity.getIvPlayPause().isSelected());
                return;
            }
            case 3: {
                PlayerActivity activity = (PlayerActivity) this.host;
                // Vanished files are dropped first; loadSong releases the old player itself, so
                // on the last song the current one keeps playing.
                activity.checkCurrentSong();
                // currentIndex and playlist are static, so every PlayerActivity instance shares
                // them.
                if (PlayerActivity.currentIndex + 1 < PlayerActivity.playlist.size()) {
                    // Reached only when a next song exists. With 5 songs, index 3 moves to 4 and
                    // loads it, while at index 4 the check 5 < 5 fails and nothing changes.
                    PlayerActivity.currentIndex++;
                    activity.loadSong();
                }
                return;
            }
            case 4:
                TablaActivity.playChalangai((TablaActivity) this.host);
                return;
            default: {
                DiskView diskView = (DiskView) this.host;
                ImageView eqButton = diskView.eqButtonTwo;
                // Same toggle pattern as the cues button, but for eqButtonTwo: selected maps to
                // EQ, unselected to NONE. false is passed to both showOption and
                // clearButtonSelection.
                eqButton.setSelected(!eqButton.isSelected());
                Options options;
                if (diskView.eqButtonTwo.isSelected()) {
                    options = Options.EQ;
                } else {
                    options = Options.NONE;
                }
                diskView.selectedOption = options;
                diskView.showOption(options, false);
                diskView.clearButtonSelection(false);
                return;
            }
        }
    }
}
