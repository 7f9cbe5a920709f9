/*
 * Emits each snapshot's personaSearchKey value downstream, substituting an empty string when it is
 * unset, so collectors never receive null.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences

internal class StringPrefCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<String>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val raw = preferences[PersonaPreferences.personaSearchKey]
        val result = raw ?: ""
        downstream.emit(result)
    }
}
