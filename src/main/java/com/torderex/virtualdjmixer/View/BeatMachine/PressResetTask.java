/*
 * Clears one view's pressed state when run. BeatSequence posts it 150 ms after pressing a pad,
 * which ends the flash.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.view.View;

public final class PressResetTask implements Runnable {

    public final View view;

    public PressResetTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setPressed(false);
    }
}
