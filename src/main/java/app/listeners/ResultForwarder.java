/*
 * Adapter with two roles decided by what owner is: as an ActivityResultCallback it passes a result
 * on to the callback stored on a ResultLauncher owner, and as an AdClosedCallback it opens the
 * ringtone maker from a SelectInstrumentActivity owner. Each method casts owner, so only the one
 * matching its type can run.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.audio.ResultLauncher;
import app.dialogs.AdManager;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;

public final class ResultForwarder implements AdManager.AdClosedCallback, ActivityResultCallback {
    public final Object owner;

    public ResultForwarder(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ResultLauncher.ResultCallback resultCallback = ((ResultLauncher) this.owner).callback;
        // A launcher with no callback set drops the result.
        if (resultCallback != null) {
            resultCallback.onResult(obj);
        }
    }

    @Override // app.dialogs.AdManager.AdClosedCallback
    public final void onAdClosed() {
        SelectInstrumentActivity selectInstrumentActivity = (SelectInstrumentActivity) this.owner;
        Intent intent = new Intent(selectInstrumentActivity, (Class<?>) RingtoneMakerActivity.class);
        selectInstrumentActivity.startActivity(intent);
    }
}
