package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.bgUrlKey
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.overlayUrlKey

/**
 * A suspending function to clear the URLs stored in the DataStore.
 *
 * This function sets both the `bgUrlKey` and `overlayUrlKey` to empty strings,
 * effectively removing any previously stored URLs for the dynamic splash screen.
 *
 * @param preferences The [MutablePreferences] object from DataStore, which will be modified.
 */
internal class ClearUrlsEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Written as "" rather than removed, which the getters report as not found. lottieUrl,
        // uniqueId and the flags stay unchanged.
        preferences[bgUrlKey] = ""
        preferences[overlayUrlKey] = ""
    }
}
