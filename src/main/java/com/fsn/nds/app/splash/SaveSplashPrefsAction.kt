/*
 * A DataStore edit action that writes the splash id and overlay URL into the given mutable
 * preferences.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveSplashPrefsAction(
    private val splashId: String,
    private val overlayUrl: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        // An empty id keeps the id stored before; the URL is always written, even when it is
        // empty.
        if (splashId.isNotEmpty())
            prefs[DynamicSplashDataStore.uniqueIdKey] = splashId
        prefs[DynamicSplashDataStore.lottieUrlKey] = overlayUrl
    }
}
