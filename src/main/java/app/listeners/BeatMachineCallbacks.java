package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import com.torderex.virtualdjmixer.View.BeatMachine.BeatPresetPreview;

/**
 * One class serves two roles. updatePlayButton casts the activity to BeatMachinePatternActivity
 * and onAdClosed casts it to SelectInstrumentActivity. Each instance works only for the role
 * matching the activity it was built with, and the other method throws ClassCastException.
 */
public final class BeatMachineCallbacks implements BeatPresetPreview.PlayCallback, AdManager.AdClosedCallback {
    private final BaseActivity activity;

    public BeatMachineCallbacks(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads tvPlayMachine via the activity's lazy delegate and sets the drawable
     * according to the playing flag — when true the "pause" icon is shown,
     * when false the "play" icon.
     */
    @Override
    public void updatePlayButton(boolean isPlaying) {
        BeatMachinePatternActivity a = (BeatMachinePatternActivity) activity;
        Object lazy = a.getPlayButton();
        ((ImageView) lazy).setImageResource(isPlaying ? R.drawable.btn_pause_ : R.drawable.btn_play_);
    }

    /**
     * Ad-closed callback — opens DrumPadsActivity.
     */
    @Override
    public void onAdClosed() {
        Activity a = (SelectInstrumentActivity) activity;
        // The activity is started from an Activity context, so no new-task flag is needed.
        a.startActivity(new Intent(a, DrumPadsActivity.class));
    }
}
