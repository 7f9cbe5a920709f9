/*
 * Reads and increments a session count kept in the quickFilterCoachmarkDataStore preferences file,
 * with a shared key in the companion.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The file-level delegate gives every SessionCountStore the same DataStore for this file name.
 */
private val Context.quickFilterCoachMarkDataStore: DataStore<Preferences> by preferencesDataStore(name = "quickFilterCoachmarkDataStore")

class SessionCountStore(val context: Context) {

    companion object {
        val sessionCountKey = intPreferencesKey("sessionCount")

        var sessionCountLoaded = false
    }


    suspend fun readSessionCount(): Int {
        val store = context.quickFilterCoachMarkDataStore
        // Takes only the current snapshot; a missing key or a flow with no value both yield 0.
        return store.data.map { preferences ->
            preferences[sessionCountKey] ?: 0
        }.firstOrNull() ?: 0
    }

    // Adds one to the stored count; the caller's edit persists it.
    suspend fun incrementCount(preferences: MutablePreferences) {
        // A missing key counts as 0, so the first call stores 1 and the next stores 2.
        preferences[sessionCountKey] = (preferences[sessionCountKey] ?: 0) + 1
    }
}
