package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class e0_2 (obfuscated name): a track output that takes sample data and sample metadata.
 */
public interface e0_2 {
    void b(int length, ge1 data);

    void d(long timeUs, int flags, int size, int offset, Object cryptoData);
}
