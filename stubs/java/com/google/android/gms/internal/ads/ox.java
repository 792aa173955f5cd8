package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/**
 * Stand-in for the Google Mobile Ads SDK's internal class ox (obfuscated name): a value parsed from JSON.
 */
public final class ox {
    public final JSONObject json;

    public ox(JSONObject json) {
        this.json = json;
    }
}
