package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.lottieUrlKey

/**
 * A suspending function that clears the stored Lottie URL from the DataStore.
 *
 * This function sets the `lottieUrlKey` preference to an empty string,
 * effectively removing the previously saved Lottie animation URL.
 *
 * @param preferences The [MutablePreferences] object from DataStore, which will be modified.
 */
internal class ClearLottieUrlEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Stored as "" instead of being removed, which getLastStoredLottieUrl() reports the same
        // as absent. The background and overlay URLs stay.
        preferences[lottieUrlKey] = ""
    }
}
