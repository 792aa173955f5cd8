package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class fj (obfuscated name): a small callback object chosen by an int kind.
 */
public final class fj {
    public final int kind;

    public fj(int kind) {
        this.kind = kind;
    }
}
