/*
 * Handles confirmed deletion of one recording in the creations list. The file is deleted from
 * storage first. Only when that succeeds is the entry dropped from the adapter's list, a toast
 * shown, and the listener and adapter told of the change; cancelling does nothing.
 */
package com.torderex.virtualdjmixer.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.torderex.virtualdjmixer.Model.AudioModel;

import app.toast.ToastHolder;

import java.io.File;

import app.dialogs.AudioDeleteListener;

public final class MyCreationDeleteCallback implements AudioDeleteListener {
    public final MyCreationActivity.AudioListAdapter creationHolder;
    public final AudioModel audio;
    public final int position;

    public MyCreationDeleteCallback(final AudioModel audio, final MyCreationActivity.AudioListAdapter creationHolder, final int position) {
        this.audio = audio;
        this.creationHolder = creationHolder;
        this.position = position;
    }

    @Override
    public final void onConfirmDelete() {
        if (new File(this.audio.getAudioPath()).delete()) {
            // The position was captured when this callback was built, so the list must not have
            // shifted since then, or a different entry is removed.
            this.creationHolder.audioList.remove(this.position);
            final Activity activity = this.creationHolder.activity;
            // Any earlier toast kept in the shared holder is cancelled first so messages do not
            // queue up; an exception from cancel is ignored.
            final Toast previous = ToastHolder.toast;
            if (previous != null) {
                try {
                    previous.cancel();
                } catch (Exception ex) {}
            }
            final Toast toast = Toast.makeText(activity, "Deleted!", Toast.LENGTH_SHORT);
            // The new toast is stored back in the holder so the next message can cancel it.
            ToastHolder.toast = toast;
            toast.show();
            this.creationHolder.listener.onListChanged();
            this.creationHolder.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCancelDelete() {
    }
}
