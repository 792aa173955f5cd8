package tide;

import com.torderex.virtualdjmixer.View.DjMixerView.HeaderView;
import com.torderex.virtualdjmixer.View.WaveView.TideView;

/**
 * Deck two's wave as a seek bar. While the wave is dragged, draggingTwo keeps the progress updater
 * off it; on release the player seeks to the dragged position.
 */
public final class WaveTwoTideListener implements TideView.OnTideViewChangeListener {
    public final HeaderView headerView;

    public WaveTwoTideListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onProgressChanged(TideView tideView, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(TideView tideView) {
        headerView.draggingTwo = true;
    }

    @Override
    public void onStopTrackingTouch(TideView tideView) {
        if (headerView.playerTwo != null) {
            headerView.playerTwo.seekTo(tideView.getProgress());
        }
        headerView.draggingTwo = false;
    }
}
