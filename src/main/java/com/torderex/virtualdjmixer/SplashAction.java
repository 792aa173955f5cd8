/*
 * When an ad finishes, tells the current splash screen to open its next screen. Any exception,
 * such as from a missing splash screen, is ignored.
 */
package com.torderex.virtualdjmixer;

import com.torderex.virtualdjmixer.Activity.SplashActivity;

public final class SplashAction implements MyDjApp.AdCompleteCallback {
    @Override
    public final void onComplete() {
        try {
            SplashActivity.current.openNextScreen();
        } catch (Exception ignored) {
        }
    }
}
