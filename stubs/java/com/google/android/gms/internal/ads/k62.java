package com.google.android.gms.internal.ads;

import java.security.SecureRandom;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class k62 (obfuscated name): a source of random bytes.
 */
public final class k62 {
    public static byte[] a(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
