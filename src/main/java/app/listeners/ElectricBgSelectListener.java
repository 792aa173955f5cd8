/*
 * Opens the background picker for the electric pad screen once an ad closes. It preloads the
 * picker with the stored "selectedBG_ELECTRIC" value, falling back to background 5. It passes that
 * same fallback to the ScoreNextOrElectricBgCallback that receives the result.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadElectricActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;

public final class ElectricBgSelectListener implements AdManager.AdClosedCallback {
    public final DrumPadElectricActivity activity;
    public final int defaultBg;

    public ElectricBgSelectListener(DrumPadElectricActivity drumPadElectricActivity) {
        this.activity = drumPadElectricActivity;
        // Fixed at 5 for this screen, unlike BgSelectListener, where the caller supplies the
        // default.
        this.defaultBg = 5;
    }

    @Override
    public final void onAdClosed() {
        DrumPadElectricActivity drumPadElectricActivity = this.activity;
        Intent intent = new Intent(drumPadElectricActivity.currentActivity, DrumPadSelectBgActivity.class);
        Object value = drumPadElectricActivity.getPrefsLazy().getValue();
        int i5 = this.defaultBg;
        // For example, with no saved value the "selectedBG" extra is 5.
        Intent putExtra = intent.putExtra("selectedBG", ((SharedPreferences) value).getInt("selectedBG_ELECTRIC", i5));
        drumPadElectricActivity.activityLauncher.launch(putExtra, new ScoreNextOrElectricBgCallback(i5, drumPadElectricActivity));
    }
}
