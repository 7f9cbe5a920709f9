package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.bgUrlKey
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.overlayUrlKey
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.uniqueIdKey

/**
 * A suspending function that saves splash screen data to the DataStore.
 *
 * This class is a utility used within a DataStore `edit` transaction.
 *
 * @param uniqueId The unique identifier for the splash screen data; only stored when not empty.
 * @param overlayUrl The URL for the splash screen overlay.
 * @param bgUrl The URL for the splash screen background image.
 */
internal class SaveSplashDataEdit(private val uniqueId: String, private val overlayUrl: String, private val bgUrl: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // An empty uniqueId keeps the previously stored id: saving ("", a, b) over a stored id x
        // leaves x in place.
        if(uniqueId.isNotEmpty()) {
            preferences[uniqueIdKey] = uniqueId
        }
        // Both URLs are always overwritten, even with "", which reads back as not found. The
        // Lottie URL is untouched.
        preferences[overlayUrlKey] = overlayUrl
        preferences[bgUrlKey] = bgUrl
    }
}
