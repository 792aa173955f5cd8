package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class v52 (obfuscated name): Curve25519 helpers: the banned public keys and a conditional swap. Plain stand-in: nothing runs through it.
 */
public final class v52 {
    public static final byte[][] a = new byte[0][];

    public static void a(long[] first, long[] second, int swap) {
        if (swap != 0) {
            for (int i = 0; i < first.length && i < second.length; i++) {
                long value = first[i];
                first[i] = second[i];
                second[i] = value;
            }
        }
    }
}
