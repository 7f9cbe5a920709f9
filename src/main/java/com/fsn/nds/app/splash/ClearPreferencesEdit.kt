package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A suspending function that clears all data from the DataStore.
 *
 * @param preferences The [MutablePreferences] object from DataStore, which will be emptied.
 */
internal class ClearPreferencesEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Removes every key, including uniqueId and both invalid flags, so all getters then return
        // "" or false.
        preferences.clear()
    }
}
