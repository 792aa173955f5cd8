/*
 * Applies the result of the background picker on the African drum pad screen. On an OK result it
 * takes the chosen background id, saves it in shared preferences, and shows it on the main
 * container and on the preview image. Both views are mapped through
 * BaseActivity.getBackgroundResource.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.ResultLauncher;

public final class AfricanBgResultCallback implements ResultLauncher.ResultCallback {
    /**
     * Fallback id, used when the result has no intent or the intent has no "selectedBG" extra.
     */
    public final int defaultBackground;
    public final DrumPadAfricanActivity activity;

    public AfricanBgResultCallback(int defaultBackground, DrumPadAfricanActivity drumPadAfricanActivity) {
        this.defaultBackground = defaultBackground;
        this.activity = drumPadAfricanActivity;
    }

    @Override
    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        DrumPadAfricanActivity drumPadAfricanActivity = this.activity;
        // Only an OK result changes the saved background
        if (activityResult.getResultCode() == -1) {
            int background = this.defaultBackground;
            Intent data = activityResult.getData();
            if (data != null) {
                // getIntExtra returns the passed default when the key is absent, so a missing
                // extra keeps defaultBackground.
                background = data.getIntExtra("selectedBG", background);
            }
            // apply writes in the background, while the two view updates below happen at once.
            Object value = drumPadAfricanActivity.getPrefLazy().getValue();
            ((SharedPreferences) value).edit().putInt("selectedBG_AFRICAN", background).apply();
            drumPadAfricanActivity.findViewById(R.id.mainContainer).setBackgroundResource(BaseActivity.getBackgroundResource(background));
            Object value2 = drumPadAfricanActivity.getSelectBgImgLazy().getValue();
            ((ImageView) value2).setBackgroundResource(BaseActivity.getBackgroundResource(background));
        }
    }
}
