package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class ur0 (obfuscated name): a handler object.
 */
public final class ur0 {
}
