/*
 * Writes the store's current session count plus one into the preferences being edited, under the
 * store's session count key.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class CountIncrementAction(
    private val store: SessionCountStore
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val key = SessionCountStore.sessionCountKey
        // The new value comes from the store's read, not from what these preferences currently
        // hold.
        preferences[key] = store.readSessionCount() + 1
    }
}
