/*
 * Reads image-search counters from the shared DataStore. The suspend getters take one current
 * snapshot, and the Flow variant emits the session count on every change. A missing key reads as
 * 0. The companion holds the keys that the increment actions write, plus two in-memory flags.
 */
package com.fsn.nds.app.modules.imageSearch

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ImageSearchSessionDataStore(val context: Context) {
    companion object {
        val sessionCountKey = intPreferencesKey("sessionCount")
        val coachMarkCountKey = intPreferencesKey("coachMarkCount")
        /**
         * Process-wide and never persisted, so both flags reset to false when the process
         * restarts.
         */
        var sessionCountLoaded = false
        var coachMarkShown = false
    }

    suspend fun getSessionCount(): Int {
        return context.imageSearchDataStore.data
            .map { prefs -> prefs[sessionCountKey] }
            .first() ?: 0
    }

    suspend fun getCoachMarkCount(): Int {
        return context.imageSearchDataStore.data
            .map { prefs -> prefs[coachMarkCountKey] }
            .first() ?: 0
    }

    fun getSessionCountFlowable(): Flow<Int> {
        return context.imageSearchDataStore.data
            .map { prefs -> prefs[sessionCountKey] ?: 0 }
    }

}
