/*
 * Click handler for one playlist row that forwards the row's AudioModel and the adapter's
 * alternateStyle flag to onAudioSelected on the listener held by the adapter's DiskView.
 */
package ui.list;

import android.view.View;

import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import com.torderex.virtualdjmixer.View.DjMixerView.PlaylistView;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
        AudioModel audioModel = this.audioModel;
        Intrinsics.checkNotNullParameter(audioModel, "$audioModel");
        // The listener and style flag are read at click time, so they can be set after the row was
        // bound. The listener must be a DiskView or the cast fails. If it is still null, the click
        // throws UninitializedPropertyAccessException naming playlistViewClick.
        PlaylistView.PlaylistClickListener playlistClickListener = playlistAdapter.playlistListener;
        if (playlistClickListener != null) {
            ((DiskView) playlistClickListener).listener.onAudioSelected(audioModel, playlistAdapter.alternateStyle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playlistViewClick");
            throw null;
        }
    }
}
