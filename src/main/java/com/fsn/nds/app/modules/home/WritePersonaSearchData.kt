/*
 * Stores the given string under the persona search key in the persona DataStore.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.home.PersonaPreferences.PersonaPreferencesHolder

class WritePersonaSearchData(
    private val holder: PersonaPreferencesHolder,
    private val value: String,
) {
    suspend fun run() {
        // edit runs the change as one transaction and suspends until it is written, leaving other
        // keys untouched.
        context.userPersonaDataStore.edit { preferences ->
            preferences[PersonaPreferences.personaSearchKey] = value
        }
    }

    private val context: Context get() = holder.preferences.context
}
