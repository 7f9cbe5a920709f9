/*
 * Stores the given Long under the persona timestamp key in the persona DataStore.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.home.PersonaPreferences.PersonaPreferencesHolder

class WriteTimestamp(
    private val holder: PersonaPreferencesHolder,
    private val timestamp: Long,
) {
    suspend fun run() {
        // edit runs the change as one transaction and suspends until it is written, replacing any
        // earlier timestamp.
        context.userPersonaDataStore.edit {
            it[PersonaPreferences.timestampKey] = timestamp
        }
    }

    private val context: Context get() = holder.preferences.context
}
