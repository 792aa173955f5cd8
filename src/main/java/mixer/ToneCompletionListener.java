package mixer;

import android.media.MediaPlayer;

import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

/**
 * Clears the selection of the tone button whose player has finished. toneList and toneViews
 * share their indexes.
 */
public final class ToneCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DiskView diskView;

    public ToneCompletionListener(DiskView diskView) {
        this.diskView = diskView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        for (int i = 0; i < diskView.toneViews.size(); i++) {
            if (diskView.toneList.get(i).getMediaPlayer() == mediaPlayer) {
                diskView.toneViews.get(i).setSelected(false);
            }
        }
    }
}
