package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes every key in this preferences object, not just coach mark entries.
 */
class ClearPreferencesAction3(private val mutablePreferences: MutablePreferences) {
    operator fun invoke() {
        mutablePreferences.clear()
    }
}
