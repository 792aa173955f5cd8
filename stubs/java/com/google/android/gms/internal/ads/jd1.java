package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class jd1 (obfuscated name): a consumer interface.
 */
public interface jd1 {
    void g(Object obj);
}
