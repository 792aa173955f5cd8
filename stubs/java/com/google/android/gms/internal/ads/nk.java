package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's client-side flags (obfuscated nk). All read false.
 */
public final class nk {
    public static final nk a = new nk();
    public static final nk b = new nk();
    public static final nk j = new nk();

    public Object d() {
        return Boolean.FALSE;
    }
}
