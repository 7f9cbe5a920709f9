/*
 * Stores the given string under the persona PLP key in the persona DataStore.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.home.PersonaPreferences.PersonaPreferencesHolder

class WritePersonaPlpData(
    private val holder: PersonaPreferencesHolder,
    private val value: String,
) {
    suspend fun run() {
        // edit runs the change as one transaction and suspends until it is written, leaving other
        // keys untouched.
        context.userPersonaDataStore.edit { preferences ->
            preferences[PersonaPreferences.personaPlpKey] = value
        }
    }

    private val context: Context get() = holder.preferences.context
}
