/*
 * SDK initialisation listener with an empty body, queued during MyDjApp start-up so initialisation
 * has a listener to notify.
 */
package com.torderex.virtualdjmixer;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitialized() {
    }
}
