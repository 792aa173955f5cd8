package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class if_ (obfuscated name): Field25519 arithmetic. Plain stand-in with trivial bodies: nothing in the app runs through it.
 */
public final class if_ {
    public static final int[] r = new int[10];
    public static final int[] s = new int[10];
    public static final long[] t = new long[2];

    public static void d(long[] out, long[] in, long[] in2) {
    }

    public static void f(long[] out, long[] in, long[] in2) {
    }

    public static void i(long[] value) {
    }

    public static void j(long[] value) {
    }

    public static void k(long[] out, long[] in) {
    }

    public static void l(long[] out, long[] in, long[] in2) {
    }

    public static void m(long[] out, long[] in, long[] in2) {
    }

    public static byte[] n(long[] value) {
        return new byte[32];
    }
}
