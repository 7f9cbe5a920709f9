package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.edit

/**
 * Clears the stored user persona (plp/search data and timestamp) in the persona data store.
 */
class ClearPrefsCoroutine(private val preferences: PersonaPreferences) {
    suspend operator fun invoke() {
        preferences.context.userPersonaDataStore.edit { it.clear() }
    }
}
