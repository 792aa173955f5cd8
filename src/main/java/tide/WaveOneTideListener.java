package tide;

import com.torderex.virtualdjmixer.View.DjMixerView.HeaderView;
import com.torderex.virtualdjmixer.View.WaveView.TideView;

/**
 * Deck one's wave as a seek bar. While the wave is dragged, draggingOne keeps the progress updater
 * off it; on release the player seeks to the dragged position.
 */
public final class WaveOneTideListener implements TideView.OnTideViewChangeListener {
    public final HeaderView headerView;

    public WaveOneTideListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onProgressChanged(TideView tideView, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(TideView tideView) {
        headerView.draggingOne = true;
    }

    @Override
    public void onStopTrackingTouch(TideView tideView) {
        if (headerView.playerOne != null) {
            headerView.playerOne.seekTo(tideView.getProgress());
        }
        headerView.draggingOne = false;
    }
}
