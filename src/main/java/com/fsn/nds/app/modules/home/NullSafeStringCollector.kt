/*
 * Turns each Preferences snapshot into its personaPlpKey string for the downstream collector,
 * sending an empty string when the key is unset.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences

internal class NullSafeStringCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<String>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val raw = preferences[PersonaPreferences.personaPlpKey]
        val result = if (raw == null) "" else raw
        downstream.emit(result)
    }
}
