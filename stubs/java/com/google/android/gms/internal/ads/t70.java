package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class t70 (obfuscated name): a small callback object chosen by an int kind.
 */
public final class t70 {
    public final int kind;

    public t70(int kind) {
        this.kind = kind;
    }
}
