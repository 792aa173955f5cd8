/*
 * When playback ends, clears the selected state of the play view on the active screen:
 * TablaActivity.setEightImage while PlayerHolder.tablaMode is set, else
 * DrumPadsActivity.playPauseView. Both static views must be non-null.
 */
package app.audio;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override public final void onCompletion(MediaPlayer mediaPlayer) {
        if (PlayerHolder.tablaMode) {
            ImageView tablaView = TablaActivity.setEightImage;
            tablaView.setSelected(false);
        } else {
            ImageView padView = DrumPadsActivity.playPauseView;
            padView.setSelected(false);
        }
    }
}
