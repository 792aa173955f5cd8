package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

/**
 * Stand-in access to play-services-base's package-private constructor
 * GoogleSignInOptionsExtensionParcelable(int, int, Bundle), which its own Parcel creator uses; the
 * library copy app.signin.SignInOptionsExtensionCreator calls it through here.
 */
public final class SignInExtensionParcelables {
    public static GoogleSignInOptionsExtensionParcelable create(int version, int type, Bundle bundle) {
        return new GoogleSignInOptionsExtensionParcelable(version, type, bundle);
    }
}
