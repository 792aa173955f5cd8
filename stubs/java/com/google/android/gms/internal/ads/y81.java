package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class y81 (obfuscated name): the SDK's logger.
 */
public final class y81 {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
