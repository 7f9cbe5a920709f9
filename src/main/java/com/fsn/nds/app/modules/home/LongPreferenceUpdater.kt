/*
 * Acts as a DataStore edit transform that stores the given timestamp under the home nudge
 * last-reset key, replacing any earlier value.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.MutablePreferences

class LongPreferenceUpdater(private val timestamp: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[HomeNudgeDataStore.lastResetTimeKey] = timestamp
    }
}
