/*
 * Reacts to the storage permission result on the audio picker screen. It shows either the track
 * list or the permission prompt and fills the screen's audioList. On a grant, "my creation" mode
 * loads the recordings folder the first time and later drops entries whose files are gone. Other
 * modes load every audio file only when data is not yet loaded. After the list is replaced,
 * updateAudioList refreshes the screen.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.AudioLibrary;
import app.audio.PermissionChecker;

import java.io.File;
import java.util.ArrayList;

public final class StoragePermissionCallback implements PermissionChecker.Callback2 {
    public final SelectAudioActivity activity;

    public StoragePermissionCallback(SelectAudioActivity selectAudioActivity) {
        this.activity = selectAudioActivity;
    }

    @Override
    public final void onResult(boolean granted) {
        SelectAudioActivity selectAudioActivity = activity;
        // The two layouts are always switched as a pair, so exactly one of the list and the
        // permission prompt is visible.
        if (granted) {
            selectAudioActivity.audioListLayout.setVisibility(View.VISIBLE);
            selectAudioActivity.permissionLayout.setVisibility(View.GONE);
            ArrayList<AudioModel> arrayList;
            if (selectAudioActivity.isMyCreation) {
                if (!selectAudioActivity.dataLoaded) {
                    BaseActivity context = selectAudioActivity.currentActivity;
                    String path = selectAudioActivity.recordingPath;

                    // loadAudioLibrary fills AudioLibrary's static lists from the given context
                    // and recording path, and the code below reads the folder list.
                    AudioLibrary.AudioHelper.loadAudioLibrary(context, path);
                    arrayList = AudioLibrary.folderAudios;
                } else {
                    // Keep only the entries whose files still exist
                    arrayList = new ArrayList<AudioModel>();
                    int n = selectAudioActivity.audioList.size();
                    for (int i = 0; i < n; ++i) {
                        // Each path is checked on disk every time this runs, so files deleted
                        // while the screen was away drop out of the list.
                        if (!new File(selectAudioActivity.audioList.get(i).getAudioPath()).exists()) continue;
                        arrayList.add(selectAudioActivity.audioList.get(i));
                    }
                }
                // The new list replaces the old one before updateAudioList runs, so the refresh
                // sees the filtered or freshly loaded entries.
                selectAudioActivity.audioList = arrayList;
                SelectAudioActivity.updateAudioList(selectAudioActivity);
            } else if (!selectAudioActivity.dataLoaded) {
                BaseActivity context = selectAudioActivity.currentActivity;
                String path = selectAudioActivity.recordingPath;

                AudioLibrary.AudioHelper.loadAudioLibrary(context, path);
                // This mode lists allAudios, meaning every audio file found, not only the
                // recordings folder.
                ArrayList<AudioModel> allAudios = AudioLibrary.allAudios;
                selectAudioActivity.audioList = allAudios;
                SelectAudioActivity.updateAudioList(selectAudioActivity);
            }
        } else {
            selectAudioActivity.audioListLayout.setVisibility(View.GONE);
            selectAudioActivity.permissionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRetry() {
        // After a retry the allow button reads "Setting", which matches the permission flow that
        // opens the system settings.
        TextView tvAllow = activity.allowButton;
        tvAllow.setText("Setting");
    }
}
