/*
 * Declares one Play services feature, named "app_set_id" at version 1, and a one-element array
 * holding it.
 */
package appset.api;

import com.google.android.gms.common.Feature;

public final class AppSetFeatures {
    public static final Feature appSetIdFeature;
    public static final Feature[] features;

    static {
        final Feature feature = new Feature("app_set_id", 1L);
        appSetIdFeature = feature;
        features = new Feature[]{feature};
    }
}
