/*
 * Sends a click to one of nine actions chosen by actionId, casting the generic host to the screen
 * or view that action needs. The ids cover going back from the African and drum pads screens,
 * toggling playback on the concert pad, player and ringtone preview, and pausing the jazz pad with
 * an ad. They also cover opening instrument selection after an ad, playing the tabla gong, and
 * toggling a DiskView playlist panel. The id and host type must be paired at construction, or the
 * click throws ClassCastException.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.PlayerActivity;
import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

public final class NavigationClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback host;

    public NavigationClickListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.host = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                DrumPadAfricanActivity activity = (DrumPadAfricanActivity) this.host;
                activity.onBackPressed();
                return;
            }
            case 1: {
                DrumPadConcertActivity activity = (DrumPadConcertActivity) this.host;
                // The play/pause icon's selected state is read as playing, so its negation flips
                // playback.
                activity.setPlaying(!activity.getIvPlayPause().isSelected());
                return;
            }
            case 2: {
                DrumPadJazzActivity activity = (DrumPadJazzActivity) this.host;
                activity.pauseAndShowAd(false);
                return;
            }
            case 3: {
                ComponentActivity activity = (DrumPadsActivity) this.host;
                activity.onBackPressed();
                return;
            }
            case 4: {
                PlayerActivity activity = (PlayerActivity) this.host;
                // The player and the ringtone preview each own their toggle logic, so these cases
                // only forward the click.
                activity.togglePlayPause();
                return;
            }
            case 5: {
                RingtonePreviewActivity activity = (RingtonePreviewActivity) this.host;
                activity.togglePlayPause();
                return;
            }
            case 6: {
                SelectInstrumentActivity activity = (SelectInstrumentActivity) this.host;
                // Instrument selection waits for the interstitial. ActionCallback built with 1
                // runs afterwards.
                AdManager.getInstance().showAdWithCallback(activity, new ActionCallback(1, activity));
                return;
            }
            case 7:
                // playGong is static and takes the activity as an argument instead of being called
                // on it.
                TablaActivity.playGong((TablaActivity) this.host);
                return;
            // Every remaining actionId expects a DiskView. Unlike the cues and EQ toggles, this
            // one passes true to showOption and clearButtonSelection.
            default: {
                DiskView diskView = (DiskView) this.host;
                ImageView playlistButton = diskView.playlistButtonOne;
                // Flipping the button first lets its new state decide the panel: selected shows
                // PLAYLIST, unselected shows NONE.
                playlistButton.setSelected(!playlistButton.isSelected());
                Options options;
                if (diskView.playlistButtonOne.isSelected()) {
                    options = Options.PLAYLIST;
                } else {
                    options = Options.NONE;
                }
                diskView.selectedOption = options;
                diskView.showOption(options, true);
                diskView.clearButtonSelection(true);
                return;
            }
        }
    }
}
