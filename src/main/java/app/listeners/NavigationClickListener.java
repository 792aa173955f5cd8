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

/**
 * Shared click listener. actionId picks the branch, and host must be the type cast there or a
 * ClassCastException is thrown.
 */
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
                activity.setToggleState(!activity.getToggleButton().isSelected());
                return;
            }
            case 2: {
                DrumPadJazzActivity activity = (DrumPadJazzActivity) this.host;
                activity.showPanel(false);
                return;
            }
            case 3: {
                ComponentActivity activity = (DrumPadsActivity) this.host;
                activity.onBackPressed();
                return;
            }
            case 4: {
                PlayerActivity activity = (PlayerActivity) this.host;
                activity.playPrevious();
                return;
            }
            case 5: {
                RingtonePreviewActivity activity = (RingtonePreviewActivity) this.host;
                activity.applyRingtone();
                return;
            }
            case 6: {
                SelectInstrumentActivity activity = (SelectInstrumentActivity) this.host;
                // Instrument selection waits for the interstitial. ActivityAdCallback built with 1
                // runs afterwards.
                AdManager.getInstance().showInterstitial(activity, new ActivityAdCallback(1, activity));
                return;
            }
            case 7:
                TablaActivity.onMusicButtonClick((TablaActivity) this.host);
                return;
            // Every remaining actionId expects a DiskView. Unlike the cues and EQ toggles, this
            // one passes true to showOptionPanel and refreshPanels.
            default: {
                DiskView diskView = (DiskView) this.host;
                ImageView playlistButton = diskView.playlistButton;
                // The button's state is flipped first and then read back to choose PLAYLIST or
                // NONE. The stored option therefore always matches the button.
                playlistButton.setSelected(!playlistButton.isSelected());
                Options options;
                if (diskView.playlistButton.isSelected()) {
                    options = Options.PLAYLIST;
                } else {
                    options = Options.NONE;
                }
                diskView.selectedOption = options;
                diskView.showOptionPanel(options, true);
                diskView.refreshPanels(true);
                return;
            }
        }
    }
}
