/*
 * Serves two screens through one index. On the beat score screen it is the completion listener of
 * the score view at that index and chains playback to the next view. On the electric drum pad it
 * handles the background picker result, using index as the fallback background. The constructor
 * used decides which screen activity holds, and calling the other screen's method throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;

import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatScoreView;

import java.util.ArrayList;

public final class ScoreNextOrElectricBgCallback implements BeatScoreView.PlayerCompleteListener, ResultLauncher.ResultCallback {
    /**
     * Position of the score view, or the default background number for the electric screen.
     */
    public final int index;
    public final BaseActivity activity;

    public ScoreNextOrElectricBgCallback(BeatMachineScoreActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public ScoreNextOrElectricBgCallback(int index, DrumPadElectricActivity drumPadElectricActivity) {
        this.index = index;
        this.activity = drumPadElectricActivity;
    }

    @Override
    public final void onComplete() {
        BeatMachineScoreActivity scoreActivity = (BeatMachineScoreActivity) activity;

        // Stop the finished score view, then play the next one if it holds a beat
        ArrayList<BeatScoreView> views = scoreActivity.beatScoreViews;
        BeatScoreView beatScoreView = views.get(index);
        Handler handler = beatScoreView.handler;
        if (handler != null) {
            handler.removeCallbacks(beatScoreView.playbackTask);
        }
        beatScoreView.playing = false;
        beatScoreView.playerCompleteListener = null;

        // Moves the selection past this view whether or not the next view starts.
        scoreActivity.selectedIndex = index + 1;

        if (index + 1 < scoreActivity.presetModels.size()) {
            // 8 is View.GONE: the next view starts only when it holds a beat rather than showing
            // its add slot.
            if (views.get(index + 1).addBeatLayout.getVisibility() == 8) {
                BeatScoreView nextView = views.get(index + 1);
                nextView.startPlayback(scoreActivity);
            }
        } else {
            // Past the last preset, the play button returns to its unselected state.
            scoreActivity.getPlayButton().setSelected(false);
        }
    }

    @Override
    public final void onResult(Object obj) {
        DrumPadElectricActivity electricActivity = (DrumPadElectricActivity) activity;
        ActivityResult result = (ActivityResult) obj;

        if (result.getResultCode() == -1) {
            int selectedBG = index;
            Intent data = result.getData();
            if (data != null) {
                // Keeps index when the result carries no selectedBG; for example, index 3 with an
                // extra of 5 stores 5.
                selectedBG = data.getIntExtra("selectedBG", selectedBG);
            }

            // The choice is saved with apply, which writes asynchronously, and is then shown on
            // both the main container and the selector image.
            Object value = electricActivity.getPrefsLazy().getValue();
            ((SharedPreferences) value).edit().putInt("selectedBG_ELECTRIC", selectedBG).apply();

            electricActivity.findViewById(R.id.mainContainer)
                    .setBackgroundResource(BaseActivity.getBackgroundResource(selectedBG));

            Object value2 = electricActivity.getSelectBgLazy().getValue();
            ((ImageView) value2).setBackgroundResource(BaseActivity.getBackgroundResource(selectedBG));
        }
    }
}
