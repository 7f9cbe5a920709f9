/*
 * Writes the given timestamp under the last-refreshed key of a mutable preferences snapshot, as
 * setLastRefreshedAt does within a DataStore edit.
 */
package com.fsn.nds.app.modules.home.local

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.modules.home.local.HomeCommonDataStore.Companion.lastRefreshedAtKey

class SetLastRefreshedAtAction(
    private val preferences: MutablePreferences,
    private val timestamp: Long,
) {
    public operator fun invoke() {
        preferences[lastRefreshedAtKey] = timestamp
    }
}
