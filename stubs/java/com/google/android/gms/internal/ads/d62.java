package com.google.android.gms.internal.ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class d62 (obfuscated name): a factory of security engine instances by algorithm and provider.
 */
public interface d62 {
    Object b(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
