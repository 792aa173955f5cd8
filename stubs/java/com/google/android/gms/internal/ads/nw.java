package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class nw (obfuscated name): the crash reporter; it only logs.
 */
public final class nw {
    public static nw a(Context context) {
        return new nw();
    }

    public void c(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
