/*
 * Handles background selection for two drum pad screens through one class, whose working method
 * depends on the constructor used. onAdClosed expects the African constructor: it opens the
 * background picker preloaded with the saved "selectedBG_AFRICAN" value and hands the result to an
 * AfricanBgResultCallback. onResult expects the Concert constructor: on a successful result it
 * stores the chosen background under "selectedBG_CONCERT" and applies it to the main container and
 * the preview image. Calling either method on an instance from the other constructor throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

public final class BgSelectListener implements AdManager.AdClosedCallback, ResultLauncher.ResultCallback {
    public final BaseActivity activity;
    /**
     * Fallback background index, used when no saved preference or returned extra exists.
     */
    public final int defaultBg;

    public BgSelectListener(int i4, DrumPadAfricanActivity drumPadAfricanActivity) {
        this.activity = drumPadAfricanActivity;
        this.defaultBg = i4;
    }

    public BgSelectListener(int i4, DrumPadConcertActivity drumPadConcertActivity) {
        this.defaultBg = i4;
        this.activity = drumPadConcertActivity;
    }

    @Override
    public final void onAdClosed() {
        DrumPadAfricanActivity drumPadAfricanActivity = (DrumPadAfricanActivity) this.activity;
        Intent intent = new Intent(drumPadAfricanActivity.currentActivity, DrumPadSelectBgActivity.class);
        Object value = drumPadAfricanActivity.getPrefLazy().getValue();
        int i4 = this.defaultBg;
        // The saved choice, or defaultBg if nothing was saved, is passed to the picker as the
        // "selectedBG" extra.
        Intent putExtra = intent.putExtra("selectedBG", ((SharedPreferences) value).getInt("selectedBG_AFRICAN", i4));
        drumPadAfricanActivity.activityLauncher.launch(putExtra, new AfricanBgResultCallback(i4, drumPadAfricanActivity));
    }

    @Override
    public final void onResult(Object obj) {
        DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; a cancelled or other result leaves the preference and the
        // views untouched.
        if (activityResult.getResultCode() == -1) {
            int i5 = this.defaultBg;
            Intent data = activityResult.getData();
            if (data != null) {
                // Without a "selectedBG" extra, defaultBg is kept; for example, defaultBg 3 with
                // no extra stores and shows background 3.
                i5 = data.getIntExtra("selectedBG", i5);
            }
            Object value = drumPadConcertActivity.pref.getValue();
            ((SharedPreferences) value).edit().putInt("selectedBG_CONCERT", i5).apply();
            // The same index is mapped through BaseActivity.getBackgroundResource for both the
            // container and the preview image, so the two always match.
            drumPadConcertActivity.findViewById(R.id.mainContainer).setBackgroundResource(BaseActivity.getBackgroundResource(i5));
            Object value2 = drumPadConcertActivity.selectBgIMG.getValue();
            ((ImageView) value2).setBackgroundResource(BaseActivity.getBackgroundResource(i5));
        }
    }
}
