/*
 * Increments the session count kept under the gender filter key in the edited preferences.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class IncrementSessionCountAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val key = GenderFilterPrefs.sessionCountKey
        // A missing entry counts as zero, so the first call writes 1.
        val current = preferences[key] ?: 0
        preferences[key] = current + 1
    }
}
