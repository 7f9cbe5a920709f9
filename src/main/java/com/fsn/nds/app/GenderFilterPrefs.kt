package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

class GenderFilterPrefs(private val context: Context) {
    /**
     * Reads only the current snapshot; an absent count returns 0.
     */
    suspend fun readSessionCount(): Int {
        return IntFlowMapper(
            (GenderFilterCoachmarkDataStore.dataStoreDelegate.getValue(
                context,
                GenderFilterCoachmarkDataStore.dataStoreProperties[0]
            )).data
        )
            .first() ?: 0
    }
    companion object {
        /**
         * Lives in memory only, so it is false again after each process start.
         */
        var isSessionCountIncremented = false
        val sessionCountKey = intPreferencesKey("sessionCount")
    }
}
