package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import w3.h2_2;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class iw (obfuscated name): the query-info loader for one ad format; nothing is loaded here.
 */
public final class iw {
    public final Context context;
    public final AdFormat format;
    public final h2_2 request;

    public iw(Context context, AdFormat format, h2_2 request) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    public void b(QueryInfoGenerationCallback callback) {
    }
}
