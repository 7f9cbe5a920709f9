/*
 * Empties the supplied mutable preferences, removing every key they hold.
 */
package com.fsn.nds.app.modules.home

class ClearAllPreferencesAction {
    fun apply(prefs: androidx.datastore.preferences.core.MutablePreferences) {
        prefs.clear()
    }
}
