package com.torderex.virtualdjmixer;

import u3.AdInitCallback;

/**
 * Passed to init only to have a listener; completion needs no action.
 */
public final class NoOpInitListener implements AdInitCallback {
    @Override
    public final void onInitialized() {
    }
}
