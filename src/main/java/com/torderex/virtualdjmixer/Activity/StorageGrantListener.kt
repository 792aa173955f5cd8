/*
 * When permission is granted, turns off PlayerHolder's tabla mode and shows an ad through
 * AdManager with a ScreenLauncher as its callback; a denial does nothing.
 */
package com.torderex.virtualdjmixer.Activity

import app.audio.PermissionChecker
import app.audio.PlayerHolder
import app.dialogs.AdManager
import app.listeners.ScreenLauncher

class StorageGrantListener(private val activity: DrumPadsActivity) : PermissionChecker.Callback2 {
    override fun onResult(granted: Boolean) {
        if (granted) {
            PlayerHolder.tablaMode = false
            AdManager.getInstance().showAdWithCallback(activity, ScreenLauncher(1,activity))
        }
    }

    override fun onRetry() {}
}
