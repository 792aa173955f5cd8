package com.google.android.gms.ads.query;

/**
 * Stand-in for the Google Mobile Ads SDK's QueryInfoGenerationCallback. Nothing calls it here.
 */
public abstract class QueryInfoGenerationCallback {
}
