package p3;

import w3.h2_2;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated p3 name, also seen as p3.e_2)
 * and its builder. Field a is the SDK's internal request.
 */
public final class AdRequest {
    public final h2_2 a;

    public AdRequest(AdRequestBuilder builder) {
        this.a = new h2_2();
    }

    public static final class AdRequestBuilder {
        public AdRequestBuilder() {
        }
    }
}
