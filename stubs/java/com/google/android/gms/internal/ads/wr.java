package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class wr (obfuscated name): a JSON-to-object factory interface.
 */
public interface wr {
    Object a(JSONObject object);
}
