/*
 * Clears all keys from the mutable preferences passed to apply.
 */
package com.fsn.nds.app.modules.home

class ClearPreferencesAction {
    fun apply(prefs: androidx.datastore.preferences.core.MutablePreferences) {
        prefs.clear()
    }
}
