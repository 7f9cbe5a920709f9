/*
 * Sets the session count in quickFilterCoachmarkDataStore to the value read from that store's data
 * plus one: a stored 4 becomes 5, and an absent key becomes 1.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun sessionCountIncrementEditor(helper: SessionCountStore, preferences: MutablePreferences) {
     val sessionCounter = SessionCountStore.sessionCountKey
     val context = helper.context
     val previousSessionCount = context.quickFilterCoachmarkDataStore.data.map { it[sessionCounter] }.first()
     val currentSessionCount = if (previousSessionCount != null) previousSessionCount + 1 else 1
     preferences[sessionCounter] = currentSessionCount
}
