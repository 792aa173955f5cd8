/*
 * Handles the answer to a delete dialog for one row of the audio picker list. On confirm it
 * deletes the file, removes the row from the adapter's list, shows a short toast, tells the
 * adapter's listener and redraws the list. On cancel it does nothing. The model, adapter and row
 * index are fixed when the callback is built.
 */
package com.torderex.virtualdjmixer.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.torderex.virtualdjmixer.Model.AudioModel;

import app.dialogs.AudioDeleteListener;

import app.toast.ToastHolder;

import java.io.File;

public final class SelectAudioDeleteCallback implements AudioDeleteListener
{
    /**
     * Index into owner.audioList of the row to remove; it must still point at the same row when
     * the user confirms.
     */
    public final int position;
    public final SelectAudioActivity.AudioListAdapter owner;
    public final AudioModel audioModel;

    @Override
    public final void onCancelDelete() {
    }

    public SelectAudioDeleteCallback(AudioModel model, SelectAudioActivity.AudioListAdapter audioSelectAudioAdapter, int position) {
        this.audioModel = model;
        this.owner = audioSelectAudioAdapter;
        this.position = position;
    }

    @Override
    public final void onConfirmDelete() {
        // The list, toast and refresh only happen when File.delete returns true; if the delete
        // fails, the row stays and nothing is shown.
        if (new File(this.audioModel.getAudioPath()).delete()) {
            owner.audioList.remove(position);
            Activity context = this.owner.activity;
            // Cancel any toast that is still showing before showing a new one
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                try {
                    toast.cancel();
                } catch (Exception e) {
                }
            }
            Toast makeText = Toast.makeText(context, "Deleted!", Toast.LENGTH_SHORT);
            ToastHolder.toast = makeText;
            makeText.show();
            // The row is removed before the listener and adapter are told, so both see the
            // shortened list.
            this.owner.listener.onListChanged();
            this.owner.notifyDataSetChanged();
        }
    }
}
