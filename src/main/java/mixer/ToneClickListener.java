package mixer;

import android.media.MediaPlayer;
import android.view.View;

import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

/**
 * A tone button: every tap plays the tone from its start over the decks, and the button stays
 * selected until ToneCompletionListener sees the tone end.
 */
public final class ToneClickListener implements View.OnClickListener {
    public final DiskView diskView;
    public final MediaPlayer mediaPlayer;

    public ToneClickListener(DiskView diskView, MediaPlayer mediaPlayer) {
        this.diskView = diskView;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onClick(View view) {
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        view.setSelected(true);
    }
}
