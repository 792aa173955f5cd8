package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class df1 (obfuscated name): a workaround holder object.
 */
public final class df1 {
}
