package app.listeners;

import android.view.View;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;

/**
 * Click listener for {@link DrumPadBasicActivity}; shows an ad and then runs
 * {@link DrumPadBgCallback}.
 */
public final class BasicBgClickListener implements View.OnClickListener {

    private final DrumPadBasicActivity activity;

    public BasicBgClickListener(DrumPadBasicActivity activity) {
        this.activity = activity;
    }

    /**
     * DrumPadBgCallback is handed to the ad manager, so its work follows the ad step instead of
     * running directly on the click.
     */
    @Override
    public void onClick(View view) {
        DrumPadBasicActivity a = activity;
        AdManager.getInstance().showAdWithCallback(a, new DrumPadBgCallback(a));
    }
}
