/*
 * Permission callback for the instrument selection screen. When access is granted, it asks the
 * shared ad manager to show an ad, passing a callback built around the same activity. A denial or
 * a retry does nothing.
 */
package com.torderex.virtualdjmixer.Activity;

import app.listeners.SelectInstrumentDjMixerCallback;

import app.audio.PermissionChecker;

import app.dialogs.AdManager;

public final class InstrumentPermissionListener implements PermissionChecker.Callback2 {
    public final SelectInstrumentActivity activity;

    public InstrumentPermissionListener(SelectInstrumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            AdManager.getInstance().showAdWithCallback(this.activity, new SelectInstrumentDjMixerCallback(this.activity));
        }
    }
}
