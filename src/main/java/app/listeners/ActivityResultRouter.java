/*
 * Handles picker results for two screens, with the mode fixed at construction. Mode 0 adds a
 * returned beat preset to the score screen and lays out its slots; any other mode loads a returned
 * audio file into the electric drum pad's player and starts it. Both branches parse a JSON extra
 * from the result intent with Gson. The same object also serves as an ad-closed callback that
 * reopens the audio selector in storage-track mode, which needs the activity to be a
 * SelectAudioActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ActivityResultRouter implements ResultLauncher.ResultCallback, AdManager.AdClosedCallback {
    /**
     * 0 selects the score-screen branch; every other value treats activity as the electric drum
     * pad.
     */
    public final int mode;
    public final BaseActivity activity;

    public ActivityResultRouter(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (mode) {
            case 0:
                BeatMachineScoreActivity scoreActivity = (BeatMachineScoreActivity) activity;
                ActivityResult result = (ActivityResult) obj;

                // -1 is RESULT_OK. On cancel, or with all slots filled, nothing changes.
                if (result.getResultCode() == -1 && scoreActivity.presetModels.size() < scoreActivity.beatScoreViews.size()) {
                    Intent data = result.getData();
                    // A missing intent or extra becomes the text "null" below, which Gson reads as
                    // null, so the not-null check that follows throws.
                    String stringExtra = data != null ? data.getStringExtra("beatMachinePresetModel") : null;

                    Object b = new Gson().fromJson(String.valueOf(stringExtra), BeatMachinePresetModel.class);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(b, "Gson().fromJson(temp, Be\u2026ePresetModel::class.java)");

                    BeatMachinePresetModel item = (BeatMachinePresetModel) b;
                    ArrayList<BeatMachinePresetModel> models = scoreActivity.presetModels;
                    models.add(item);

                    int size = models.size();
                    // Needs at least as many score views as presets, which the check above keeps.
                    for (int i = 0; i < size; i++) {
                        scoreActivity.beatScoreViews.get(i).setBeatMachinePresetModel(models.get(i));
                    }

                    // Hidden while the slots are redrawn; its final state is set after the loop.
                    scoreActivity.getPlayButton().setVisibility(View.INVISIBLE);

                    // Show filled slots and the next empty one; hide every slot after it
                    int size2 = scoreActivity.beatScoreViews.size();
                    // Set once the add slot has been passed; every view after it is then hidden.
                    boolean z = false;
                    int viewsBeforeSlot = 0;
                    // Example with four views and two presets: views 0 and 1 stay shown with no
                    // add button and are counted, view 2 shows the add button, and view 3 is
                    // hidden. When the presets fill every view, no add button appears and all
                    // views stay shown.
                    for (int i2 = 0; i2 < size2; i2++) {
                        scoreActivity.beatScoreViews.get(i2).backgroundLayout.setVisibility(View.VISIBLE);
                        if (i2 == models.size()) {
                            scoreActivity.beatScoreViews.get(i2).addBeatLayout.setVisibility(View.VISIBLE);
                            z = true;
                        } else {
                            scoreActivity.beatScoreViews.get(i2).addBeatLayout.setVisibility(View.GONE);
                            if (z) {
                                scoreActivity.beatScoreViews.get(i2).backgroundLayout.setVisibility(View.GONE);
                            } else {
                                viewsBeforeSlot++;
                            }
                        }
                    }

                    // A preset was just added, so view 0 is always counted and the button ends up
                    // visible.
                    scoreActivity.getPlayButton().setVisibility(viewsBeforeSlot > 0 ? View.VISIBLE : View.GONE);
                }
                return;

            default:
                DrumPadElectricActivity electricActivity = (DrumPadElectricActivity) activity;
                ActivityResult result2 = (ActivityResult) obj;

                // Any other result code leaves the current audio and player untouched.
                if (result2.getResultCode() == -1) {
                    Intent data2 = result2.getData();
                    String stringExtra2 = data2 != null ? data2.getStringExtra("audioModel") : null;

                    Gson gson = new Gson();
                    // The stored model is replaced before the old player is torn down. A null
                    // model makes getAudioPath throw inside the try below, where the error is only
                    // printed.
                    electricActivity.audioModel = (AudioModel) gson.fromJson(String.valueOf(stringExtra2), AudioModel.class);

                    try {
                        // Teardown errors are swallowed so that a fresh player is always created
                        // next.
                        if (electricActivity.mediaPlayer != null) {
                            MediaPlayer mediaPlayer = electricActivity.mediaPlayer;
                            // A player left unloaded by a failed pick can't stop; it is still
                            // released.
                            try {
                                mediaPlayer.stop();
                            } catch (IllegalStateException ignored) {}
                            MediaPlayer mediaPlayer1 = electricActivity.mediaPlayer;
                            mediaPlayer1.release();
                            electricActivity.mediaPlayer = null;
                        }
                    } catch (Exception ignored) {}

                    // Assigned before setup so that the next pick can release it even if loading
                    // fails.
                    electricActivity.mediaPlayer = new MediaPlayer();

                    try {
                        MediaPlayer mediaPlayer2 = electricActivity.mediaPlayer;
                        AudioModel audioModel = electricActivity.audioModel;

                        mediaPlayer2.setDataSource(audioModel.getAudioPath());

                        MediaPlayer mediaPlayer3 = electricActivity.mediaPlayer;
                        mediaPlayer3.setOnPreparedListener(new ElectricPreparedListener(electricActivity));

                        MediaPlayer mediaPlayer4 = electricActivity.mediaPlayer;
                        // A synchronous prepare blocks until the file is ready or throws; a throw
                        // skips the icon update and the start.
                        mediaPlayer4.prepare();

                        // The icon is shown and marked selected to match the playback that starts
                        // below.
                        electricActivity.getIvPlayPause().setVisibility(View.VISIBLE);
                        electricActivity.getIvPlayPause().setSelected(true);

                        MediaPlayer mediaPlayer5 = electricActivity.mediaPlayer;
                        mediaPlayer5.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        // The cast means this callback works only when it was built with a SelectAudioActivity.
        Context selectAudioActivity = (SelectAudioActivity) activity;

        // Opens a new selector screen with the storage-track flag set; the current screen is not
        // finished here.
        selectAudioActivity.startActivity(
                new Intent(selectAudioActivity, SelectAudioActivity.class)
                        .putExtra("storageTrackList", true)
        );
    }
}
