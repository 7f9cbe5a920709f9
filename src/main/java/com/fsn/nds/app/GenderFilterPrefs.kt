/*
 * Reads the session count from the gender-filter coach-mark DataStore.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GenderFilterPrefs(private val context: Context) {
    suspend fun readSessionCount(): Int {
        // Takes the first value that IntFlowMapper emits for the key and treats null as 0.
        return IntFlowMapper(
            context.genderFilterCoachmarkDataStore.data.map { it[sessionCountKey] }
        )
            .first() ?: 0
    }
    companion object {
        /**
         * This flag is kept only in memory, so it starts false again in each new process.
         */
        var isSessionCountIncremented = false
        val sessionCountKey = intPreferencesKey("sessionCount")
    }
}
