/*
 * Acts as both an ad-closed callback and a color-filter supplier, with target typed by use:
 * onAdClosed picks a destination by mode (0 the beat machine score, 1 the audio picker for the
 * drum pads, any other value the tabla screen), while getValue treats target as a PlaylistAdapter.
 * An instance only works for the method matching its target type.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.torderex.virtualdjmixer.Activity.BeatMachineActivity;
import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;
import com.torderex.virtualdjmixer.Activity.SelectAudioActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.TablaActivity;
import com.torderex.virtualdjmixer.R;

import app.dialogs.AdManager;
import ui.list.PlaylistAdapter;
import app.graphics.ColorFilterSupplier;

public final class ScreenLauncher implements AdManager.AdClosedCallback, ColorFilterSupplier {
    public final int mode;
    public final Object target;

    public ScreenLauncher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // app.dialogs.AdManager.AdClosedCallback
    public final void onAdClosed() {
        switch (this.mode) {
            case 0:
                BeatMachineActivity beatMachineActivity = (BeatMachineActivity) this.target;
                Intent intent = new Intent((Context) beatMachineActivity, (Class<?>) BeatMachineScoreActivity.class);
                beatMachineActivity.startActivity(intent);
                return;
            case 1:
                DrumPadsActivity drumPadsActivity = (DrumPadsActivity) this.target;
                // The picker goes through activityLauncher rather than startActivity, so its
                // result reaches an ActivityCallbackHandler in mode 2 for the drum pads activity.
                Intent intent2 = new Intent(drumPadsActivity.currentActivity, (Class<?>) SelectAudioActivity.class);
                ActivityCallbackHandler activityCallbackHandler = new ActivityCallbackHandler(drumPadsActivity, 2);
                drumPadsActivity.activityLauncher.launch(intent2, activityCallbackHandler);
                return;
            default:
                SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) this.target;
                selectInstrumentActivity.startActivity(new Intent(selectInstrumentActivity, (Class<?>) TablaActivity.class));
                return;
        }
    }

    @Override // app.graphics.ColorFilterSupplier
    public final PorterDuffColorFilter getValue() {
        PlaylistAdapter playlistAdapter = (PlaylistAdapter) this.target;
        // SRC_ATOP tints drawn pixels with diskColor2 while keeping their alpha, so shapes keep
        // their outline; a new filter is built on every call.
        return new PorterDuffColorFilter(playlistAdapter.activity.getColor(R.color.diskColor2), PorterDuff.Mode.SRC_ATOP);
    }
}
