/*
 * Holds one process-wide handle to the private sign-in preferences file, created on first use
 * under a static lock so concurrent callers share one instance.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;

public final class SignInPreferences {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInPreferences instance;
    public final ReentrantLock prefsLock = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    public SignInPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPreferences getInstance(Context context) {
        Preconditions.checkNotNull(context);

        instanceLock.lock();
        try {
            if (instance == null) {
                // Keeps the application context, so the instance holds no reference to an
                // activity.
                instance = new SignInPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }
}
