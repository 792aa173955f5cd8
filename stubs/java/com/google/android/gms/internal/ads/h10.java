package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Mobile Ads SDK's executors (obfuscated h10): both run a task at once on
 * the calling thread.
 */
public final class h10 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
    public static final Executor b = a;
}
