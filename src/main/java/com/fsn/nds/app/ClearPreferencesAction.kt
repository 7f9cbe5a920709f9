/*
 * Removes every entry from the given mutable preferences, leaving them empty.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class ClearPreferencesAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
