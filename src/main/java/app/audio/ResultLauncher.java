package app.audio;

import android.content.Intent;

import app.listeners.ResultForwarder;

public final class ResultLauncher<Input, Result> {
    public interface ResultCallback<O> {
        void onResult(O result);
    }

    public final androidx.activity.result.c_2<Input> launcher;
    public ResultCallback<Result> callback = null;

    public ResultLauncher(androidx.activity.result.b_2 registry, d.c_2 contract) {
        this.launcher = registry.p(new ResultForwarder(this), contract);
    }

    /**
     * The callback is stored before launching so the forwarder can reach it. A second launch
     * replaces the earlier callback.
     */
    public final void launch(Intent intent, ResultCallback callback) {
        this.callback = callback;
        launcher.a(intent);
    }
}
