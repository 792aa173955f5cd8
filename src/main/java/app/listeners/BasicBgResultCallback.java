/*
 * Receives the result of a background picker. On success it stores the chosen background id in
 * preferences under "selectedBG_Basic" and applies it to the drum pad screen's main container and
 * its preview image.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

public final class BasicBgResultCallback implements ResultLauncher.ResultCallback {
    public final DrumPadBasicActivity activity;
    /**
     * Fallback id used when the result has no data intent or no "selectedBG" extra.
     */
    public final int defaultBackgroundId;

    public BasicBgResultCallback(int i, DrumPadBasicActivity drumPadBasicActivity) {
        this.defaultBackgroundId = i;
        this.activity = drumPadBasicActivity;
    }

    @Override
    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        DrumPadBasicActivity drumPadBasicActivity = this.activity;
        // -1 is Activity.RESULT_OK; a cancelled or other result changes nothing. Example:
        // RESULT_OK with null data and a default of 3 stores and shows background 3.
        if (activityResult.getResultCode() == -1) {
            int i2 = this.defaultBackgroundId;
            Intent intent = activityResult.getData();
            if (intent != null) {
                i2 = intent.getIntExtra("selectedBG", i2);
            }
            Object value = drumPadBasicActivity.pref.getValue();
            ((SharedPreferences) value).edit().putInt("selectedBG_Basic", i2).apply();
            drumPadBasicActivity.findViewById(R.id.mainContainer).setBackgroundResource(BaseActivity.getBackgroundResource(i2));
            Object value2 = drumPadBasicActivity.selectBgIMG.getValue();
            ((ImageView) value2).setBackgroundResource(BaseActivity.getBackgroundResource(i2));
        }
    }
}
