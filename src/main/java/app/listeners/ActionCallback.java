/*
 * Turns a closed ad, or a request for a color filter, into one of several actions on a shared
 * target object. The kind passed to the constructor decides which ad action runs, and the target
 * is cast to whatever type that action needs. A mismatched cast throws ClassCastException. The
 * color filter path does not look at kind.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.BeatMachinePatternActivity;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.dialogs.AdManager;
import app.graphics.ColorFilterSupplier;
import ui.list.PlaylistAdapter;

public final class ActionCallback implements AdManager.AdClosedCallback, ColorFilterSupplier {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        // Every kind except 0 takes the default branch, so the target must be a
        // SelectInstrumentActivity for those kinds.
        switch (kind) {
            default: {
                Context context = (SelectInstrumentActivity)target;
                // The storageTrackList extra is always true here, so MyCreationActivity is opened
                // in its storage track list mode.
                context.startActivity(new Intent(context, MyCreationActivity.class).putExtra("storageTrackList", true));
                return;
            }
            case 0: {
                BaseActivity baseActivity = (BeatMachineActivity)target;
                // The intent is built from currentActivity rather than the activity itself, and it
                // goes through activityLauncher so the result can be delivered to the handler.
                Intent intent = new Intent(baseActivity.currentActivity, BeatMachinePatternActivity.class);
                // ActivityCallbackHandler with kind 0 receives the pattern screen's result once
                // that screen finishes.
                ActivityCallbackHandler activityCallbackHandler = new ActivityCallbackHandler(baseActivity, 0);
                baseActivity.activityLauncher.launch(intent, activityCallbackHandler);
            }
        }
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        // This ignores kind, so the target must be a PlaylistAdapter whenever the object is used
        // as a ColorFilterSupplier.
        PlaylistAdapter playlistAdapter = (PlaylistAdapter)target;
        // SRC_ATOP tints only the drawn pixels of the image with diskColor1, which is resolved
        // from the adapter's activity.
        return new PorterDuffColorFilter(playlistAdapter.activity.getColor(R.color.diskColor1), PorterDuff.Mode.SRC_ATOP);
    }
}
