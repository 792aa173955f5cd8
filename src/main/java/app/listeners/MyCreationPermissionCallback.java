/*
 * Receives the permission outcome for the creations screen and switches it between the audio list
 * and the permission prompt. When permission is granted, it chooses the new list from two flags.
 * isStorageTrackList selects storage audios or all audios. dataLoaded decides between filtering
 * the list already held and loading the library again. onRetry only relabels the allow button. If
 * the screen's views are still unset, the code throws an uninitialized-property exception instead
 * of continuing.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.AudioLibrary;
import app.audio.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class MyCreationPermissionCallback implements PermissionChecker.Callback2 {

    public final MyCreationActivity activity;

    public MyCreationPermissionCallback(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public final void onResult(boolean granted) {
        MyCreationActivity activity = this.activity;
        // Granted: show the list and hide the prompt before the data is refreshed.
        if (granted) {
            View audioListLayout = activity.audioListLayout;
            if (audioListLayout != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the prompt takes no layout space.
                audioListLayout.setVisibility(0);
                View permissionLayout = activity.permissionLayout;
                if (permissionLayout != null) {
                    permissionLayout.setVisibility(8);
                    // Chooses the storage-folder source; the flag is reused below to hold per-file
                    // results.
                    boolean hasAudio = activity.isStorageTrackList;
                    if (hasAudio) {
                        ArrayList audioList;
                        // When data is already loaded, no reload happens and entries whose files
                        // have vanished are dropped. For example, 5 entries with 2 deleted files
                        // leave 3, in their original order.
                        if (activity.dataLoaded) {
                            // keep only the entries whose files still exist
                            audioList = new ArrayList();
                            int count = activity.audioList.size();
                            for (int index = 0; index < count; index = index + 1) {
                                File file = new File(activity.audioList.get(index).getAudioPath());
                                hasAudio = file.exists();
                                if (hasAudio) {
                                    audioList.add(activity.audioList.get(index));
                                }
                            }
                        } else {
                            hasAudio = AudioLibrary.shareReady;
                            BaseActivity context = activity.currentActivity;
                            Intrinsics.checkNotNullExpressionValue((Object) context, "context");
                            String storagePath = activity.recordingPath;
                            Intrinsics.checkNotNullExpressionValue((Object) storagePath, "storageFilePath");
                            // Loads the library from the recording path, then reads the
                            // folder-only list that the load fills in.
                            AudioLibrary.AudioHelper.loadAudioLibrary(context, storagePath);
                            audioList = AudioLibrary.folderAudios;
                        }
                        // Throws if the chosen list is null; otherwise it replaces the activity's
                        // list, and the screen is redrawn.
                        Intrinsics.checkNotNullParameter((Object) audioList, "<set-?>");
                        activity.audioList = audioList;
                        MyCreationActivity.updateAudioList(activity);
                    } else {
                        // For the non-storage source, nothing changes when data is already loaded;
                        // the current list stays as it is.
                        if (!activity.dataLoaded) {
                            BaseActivity context = activity.currentActivity;
                            Intrinsics.checkNotNullExpressionValue((Object) context, "context");
                            String storagePath = activity.recordingPath;
                            Intrinsics.checkNotNullExpressionValue((Object) storagePath, "storageFilePath");
                            AudioLibrary.AudioHelper.loadAudioLibrary(context, storagePath);
                            // Uses the full library list rather than the folder-only one.
                            ArrayList<AudioModel> validAudioList = AudioLibrary.allAudios;
                            Intrinsics.checkNotNullParameter((Object) validAudioList, "<set-?>");
                            activity.audioList = validAudioList;
                            MyCreationActivity.updateAudioList(activity);
                        }
                    }
                } else {
                    // The view was never assigned; this throws before any list work is done.
                    Intrinsics.throwUninitializedPropertyAccessException("llPermission");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("llAudioList");
                throw null;
            }
        } else {
            // Denied: hide the list and show the permission prompt instead.
            View audioListLayout = activity.audioListLayout;
            if (audioListLayout != null) {
                audioListLayout.setVisibility(8);
                View permissionLayout = activity.permissionLayout;
                if (permissionLayout != null) {
                    permissionLayout.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("llPermission");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("llAudioList");
                throw null;
            }
        }
    }

    @Override
    public final void onRetry() {
        // Only changes the allow button's label; no new request is made here.
        TextView allowView = this.activity.allowView;
        if (allowView != null) {
            allowView.setText("Setting");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvAllow");
            throw null;
        }
    }
}
