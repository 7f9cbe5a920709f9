package com.fsn.nds.app.modules.pdp.brandbook

import androidx.datastore.preferences.core.MutablePreferences

/** Suspending block that clears all stored preferences. */
class ClearPreferencesBlock : suspend (MutablePreferences) -> Unit {
    /**
     * Removes every key in the store, not only SESSION_COUNT_KEY.
     */
    override suspend fun invoke(preferences: MutablePreferences) = preferences.clear()
}
