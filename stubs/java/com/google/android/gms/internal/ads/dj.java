package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated dj): the flag keys the code
 * reads and the registry set-up, which does nothing here.
 */
public final class dj {
    public static final Object J8 = "init_on_bg_thread";
    public static final Object K8 = "load_on_bg_thread";

    public static void a(Context context) {
    }
}
