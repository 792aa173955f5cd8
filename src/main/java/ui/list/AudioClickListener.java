package ui.list;

import android.view.View;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import com.torderex.virtualdjmixer.View.DjMixerView.PlaylistView;

import g7.f_2;

/**
 * Click handler for one playlist row, holding the AudioModel bound to that row rather than its
 * index.
 */
public final class AudioClickListener implements View.OnClickListener {

    public final PlaylistAdapter owner;
    public final AudioModel audioModel;

    public AudioClickListener(PlaylistAdapter playlistAdapter, AudioModel audioModel) {
        owner = playlistAdapter;
        this.audioModel = audioModel;
    }

    @Override
    public final void onClick(View view) {
        PlaylistAdapter playlistAdapter = owner;
        f_2.f("this$0", playlistAdapter);
        AudioModel audioModel = this.audioModel;
        f_2.f("$audioModel", audioModel);
        // The listener must be a DiskView or the cast fails, and if it was never set the click
        // throws.
        PlaylistView.PlaylistClickListener playlistClickListener = playlistAdapter.playlistListener;
        if (playlistClickListener != null) {
            ((DiskView) playlistClickListener).listener.onAudioSelected(audioModel, playlistAdapter.alternateStyle);
        } else {
            f_2.m("playlistViewClick");
            throw null;
        }
    }
}
