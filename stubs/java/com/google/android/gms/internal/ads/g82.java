package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class g82 (obfuscated name): a marker interface.
 */
public interface g82 {
}
