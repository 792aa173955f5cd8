package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class ti0 (obfuscated name): a consumer interface.
 */
public interface ti0 {
    void g(Object obj);
}
