/*
 * Wraps an AndroidX activity-result registration: the constructor registers the contract with a
 * ResultForwarder holding this instance. launch() stores the callback before starting the
 * launcher, so only the latest callback is kept.
 */
package app.audio;

import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.listeners.ResultForwarder;

public final class ResultLauncher<Input, Result> {
    public interface ResultCallback<O> {
        void onResult(O result);
    }

    public final ActivityResultLauncher<Input> launcher;
    public ResultCallback<Result> callback = null;

    public ResultLauncher(ActivityResultCaller registry, ActivityResultContract<Input, Result> contract) {
        this.launcher = registry.registerForActivityResult(contract, new ResultForwarder(this));
    }

    public final void launch(Intent intent, ResultCallback callback) {
        this.callback = callback;
        // The Intent is cast to Input unchecked, so the contract must take an Intent.
        launcher.launch((Input) intent);
    }
}
