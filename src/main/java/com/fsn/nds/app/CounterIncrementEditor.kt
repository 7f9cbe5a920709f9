package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes the repository's current count plus one, so 0 becomes 1.
 */
internal suspend fun counterIncrementEditor(repo: SessionCounterRepository, preferences: MutablePreferences) {
    val sessionCounterKey = SessionCounterRepository.sessionCounterKey
    val prevCount = repo.getSessionCounter()
    preferences[sessionCounterKey] = prevCount + 1
}
