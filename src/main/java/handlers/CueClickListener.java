package handlers;

import android.view.View;

import com.torderex.virtualdjmixer.Model.CuesListModel;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.CuesView;

/**
 * One hot cue slot. In clear mode a tap empties a set slot. Otherwise an empty slot stores the
 * player's current position and a set slot seeks the player to it.
 */
public final class CueClickListener implements View.OnClickListener {
    public final CuesView cuesView;
    public final int slot;

    public CueClickListener(CuesView cuesView, int slot) {
        this.cuesView = cuesView;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        CuesListModel model = cuesView.cuesModels.get(slot);
        if (cuesView.clearLayout.isSelected()) {
            if (model.getCuesLongData() != -1L) {
                model.setCuesLongData(-1L);
                model.getCuesIVClearClick().setVisibility(View.GONE);
                cuesView.refreshCues();
            }
            return;
        }
        if (cuesView.mediaPlayer == null) return;
        if (model.getCuesLongData() == -1L) {
            model.setCuesLongData(cuesView.mediaPlayer.getCurrentPosition());
            cuesView.refreshCues();
        } else {
            cuesView.mediaPlayer.seekTo((int) model.getCuesLongData());
        }
    }
}
