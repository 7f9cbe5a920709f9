/*
 * Writes the repository's session count plus one into the given preferences, under
 * SessionCounter's session count key.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun counterIncrementEditor(repo: SessionCounter, preferences: MutablePreferences) {
    val sessionCounterKey = SessionCounter.sessionCountKey
    val prevCount = repo.readSessionCount()
    preferences[sessionCounterKey] = prevCount + 1
}
