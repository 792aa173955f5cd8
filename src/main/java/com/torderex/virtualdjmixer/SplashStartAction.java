/*
 * Used by the process start event and behaves like SplashAction. When the ad finishes, the current
 * splash screen opens its next screen and any exception is swallowed.
 */
package com.torderex.virtualdjmixer;

import com.torderex.virtualdjmixer.Activity.SplashActivity;

public final class SplashStartAction implements MyDjApp.AdCompleteCallback {
    @Override
    public final void onComplete() {
        try {
            SplashActivity.current.openNextScreen();
        } catch (Exception ignored) {
        }
    }
}
