package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class ge1 (obfuscated name): a parsable byte array (b = position, c = limit). Plain stand-in: nothing runs through it.
 */
public class ge1 {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    public int m() {
        return a[b++] & 0xff;
    }

    public int p() {
        return (m() << 8) | m();
    }

    public int h() {
        return (p() << 16) | p();
    }

    public void f(int bytes) {
        b += bytes;
    }

    public void e(int position) {
        b = position;
    }
}
