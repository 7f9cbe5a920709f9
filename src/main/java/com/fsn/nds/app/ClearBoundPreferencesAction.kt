/*
 * Invoking the action removes every entry from the wrapped MutablePreferences.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class ClearBoundPreferencesAction(private val mutablePreferences: MutablePreferences) {
    operator fun invoke() {
        mutablePreferences.clear()
    }
}
