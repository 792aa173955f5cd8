package com.google.android.gms.ads;

import w3.h2_2;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its builder. Field a is the SDK's
 * internal request.
 */
public final class AdRequest {
    public final h2_2 a;

    public AdRequest(Builder builder) {
        this.a = new h2_2();
    }

    public static final class Builder {
        public Builder() {
        }
    }
}
