/*
 * Writes the store's current session count plus one into the given preferences, as a suspending
 * block shaped for a DataStore edit.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.MutablePreferences

class IncrementSessionContinuation(private val store: SessionCountStore) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SessionCountStore.SESSION_COUNT_KEY] = store.readSessionCount() + 1
    }
}
