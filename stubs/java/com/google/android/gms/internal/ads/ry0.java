package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class ry0 (obfuscated name): a small callback object chosen by an int kind.
 */
public final class ry0 {
    public final int kind;

    public ry0(int kind) {
        this.kind = kind;
    }
}
