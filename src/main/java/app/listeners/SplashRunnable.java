/*
 * Runs either a Kotlin function or the splash screen's routing step, depending on kind. Kind 0
 * just invokes the function held in the target. Every other kind reads the screen number from the
 * app details and chooses between StartActivity and SelectInstrumentActivity. In both cases it
 * then finishes the splash screen.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;

import com.torderex.virtualdjmixer.Activity.SelectInstrumentActivity;
import com.torderex.virtualdjmixer.Activity.SplashActivity;
import com.torderex.virtualdjmixer.Activity.StartActivity;
import com.torderex.virtualdjmixer.MyDjApp;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // For kind 0 the target must be a Function0, and its return value is discarded.
                kotlin.jvm.functions.Function0 function = (kotlin.jvm.functions.Function0)target;
                function.invoke();
                return;
            }
            default: {
                SplashActivity splashActivity = (SplashActivity)target;
                // The screen number from the app details decides which screen opens first
                int screenNumber = 0;
                try {
                    // The app instance, the details and the screen number string are each checked
                    // first, so a missing value leaves the screen number at 0.
                    if (MyDjApp.instance != null && MyDjApp.getAppDetails() != null && MyDjApp.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(MyDjApp.getAppDetails().getAppscreennumber())) {
                        // For example, "2" becomes 2 and opens StartActivity, while "abc" throws
                        // NumberFormatException and keeps 0.
                        screenNumber = Integer.valueOf(MyDjApp.getAppDetails().getAppscreennumber());
                    }
                }
                catch (Exception exception) {
                    // an unreadable value falls back to screen 0
                }
                // Any number of 1 or more goes to StartActivity. Zero or a negative number goes to
                // SelectInstrumentActivity.
                if (screenNumber >= 1) {
                    splashActivity.startActivity(new Intent(splashActivity, StartActivity.class));
                    // The splash screen finishes right after starting the next screen, so back
                    // does not return to it.
                    splashActivity.finish();
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, SelectInstrumentActivity.class));
                    splashActivity.finish();
                }
            }
        }
    }
}
