package com.fsn.nds.app.modules.home

import android.content.Context
import com.fsn.nds.app.modules.home.PersonaPreferences.PersonaPreferencesHolder
import kotlinx.coroutines.flow.first

/**
 * Reads a single value from the persona data store flow.
 */
class PersonaFlowLoader(
    private val holder: PersonaPreferencesHolder,
) {
    /** Collects the first persona PLP value emitted by the underlying flow. */
    suspend fun run(): String? {
        // Only the first emitted snapshot is read, and collection then stops, so later writes are
        // not seen here.
        return StringFlowAdapter(context.userPersonaDataStore.data).first()
    }

    private val context: Context get() = holder.preferences.context
}
