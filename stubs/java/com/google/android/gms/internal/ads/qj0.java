package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class qj0 (obfuscated name): a listener with one no-arg event.
 */
public class qj0 {
    public void o() {
    }
}
