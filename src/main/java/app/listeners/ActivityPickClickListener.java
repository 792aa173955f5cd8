/*
 * Handles a tap on a background choice in one of two screens, chosen by actionId. With 0 the host
 * is a DrumPadAfricanActivity, and the choice goes to a BgSelectListener that AdManager runs
 * through showAdWithCallback. Any other id treats the host as a DrumPadSelectBgActivity and
 * returns the index to whatever started it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialogs.AdManager;

import com.torderex.virtualdjmixer.Activity.DrumPadAfricanActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadSelectBgActivity;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

public final class ActivityPickClickListener implements View.OnClickListener {
    public final int actionId;
    public final BaseActivity activity;
    public final int index;

    public ActivityPickClickListener(BaseActivity baseActivity, int index, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                DrumPadAfricanActivity africanActivity = (DrumPadAfricanActivity) this.activity;
                AdManager.getInstance().showAdWithCallback(africanActivity, new BgSelectListener(this.index, africanActivity));
                return;
            }
            default: {
                Activity selectBgActivity = (DrumPadSelectBgActivity) this.activity;
                // -1 is Activity.RESULT_OK. The caller must read the index under the same
                // "selectedBG" key.
                selectBgActivity.setResult(-1, new Intent().putExtra("selectedBG", this.index));
                selectBgActivity.finish();
                return;
            }
        }
    }
}
