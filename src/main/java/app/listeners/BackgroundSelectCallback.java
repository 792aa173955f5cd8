/*
 * Serves two screens with one class, and the method that applies depends on the constructor used.
 * Built from the concert screen, it is an ad-closed callback that opens the background picker with
 * the concert's stored choice, default 2, and lets BgSelectListener handle the answer. Built from
 * the jazz screen, it is the picker's result callback. On RESULT_OK it stores the returned index
 * under selectedBG_JAZZ and applies the matching drawable to the main container and the preview
 * image.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.torderex.virtualdjmixer.Activity.DrumPadConcertActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadJazzActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;

public final class BackgroundSelectCallback implements AdManager.AdClosedCallback, ResultLauncher.ResultCallback {
    public final BaseActivity activity;
    /**
     * Fallback background index, used when preferences hold no value or the result intent carries
     * no selectedBG extra.
     */
    public final int defaultBg;

    @Override
    public final void onAdClosed() {
        // Valid only on an instance built with the concert constructor; otherwise this cast throws
        // ClassCastException.
        DrumPadConcertActivity drumPadConcertActivity = (DrumPadConcertActivity) this.activity;
        Intent intent = new Intent(drumPadConcertActivity.currentActivity, DrumPadSelectBgActivity.class);
        Object value = drumPadConcertActivity.pref.getValue();
        int defaultBg = this.defaultBg;
        Intent putExtra = intent.putExtra("selectedBG", ((SharedPreferences) value).getInt("selectedBG_CONCERT", defaultBg));
        BgSelectListener bgSelectListener = new BgSelectListener(defaultBg, drumPadConcertActivity);
        ResultLauncher resultLauncher = drumPadConcertActivity.activityLauncher;
        resultLauncher.launch(putExtra, bgSelectListener);
    }

    @Override
    public final void onResult(Object result) {
        // Valid only on an instance built with the jazz constructor, since the cast runs before
        // the result code is checked.
        DrumPadJazzActivity drumPadJazzActivity = (DrumPadJazzActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == -1) {
            int selectedBg = this.defaultBg;
            Intent intent = activityResult.getData();
            if (intent != null) {
                selectedBg = intent.getIntExtra("selectedBG", selectedBg);
            }
            Object value = drumPadJazzActivity.getPref();
            ((SharedPreferences) value).edit().putInt("selectedBG_JAZZ", selectedBg).apply();
            // The same index feeds both views through getBackgroundResource, so the screen and its
            // preview show the same background.
            drumPadJazzActivity.findViewById(R.id.mainContainer).setBackgroundResource(BaseActivity.getBackgroundResource(selectedBg));
            Object value2 = drumPadJazzActivity.getSelectBgIMG();
            ((ImageView) value2).setBackgroundResource(BaseActivity.getBackgroundResource(selectedBg));
        }
    }

    public BackgroundSelectCallback(int bg, DrumPadJazzActivity drumPadJazzActivity) {
        this.defaultBg = bg;
        this.activity = drumPadJazzActivity;
    }

    public BackgroundSelectCallback(DrumPadConcertActivity drumPadConcertActivity) {
        this.activity = drumPadConcertActivity;
        this.defaultBg = 2;
    }
}
