/*
 * Follows the same permission flow as the other instrument listener. The only difference is the
 * callback handed to the ad manager after a grant, which is a ResultForwarder wrapping the
 * activity; denial and retry are ignored.
 */
package com.torderex.virtualdjmixer.Activity;

import app.listeners.ResultForwarder;

import app.audio.PermissionChecker;

import app.dialogs.AdManager;

public final class InstrumentPermissionListenerAlt implements PermissionChecker.Callback2 {
    public final SelectInstrumentActivity activity;

    public InstrumentPermissionListenerAlt(SelectInstrumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            AdManager.getInstance().showAdWithCallback(this.activity, new ResultForwarder(this.activity));
        }
    }
}
