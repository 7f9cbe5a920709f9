package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.MutablePreferences

class LongPreferenceUpdater(private val timestamp: Long) {
    /**
     * Overwrites the stored last reset time with the timestamp given at construction.
     */
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[HomeNudgeDataStore.lastResetTimeKey] = timestamp
    }
}
