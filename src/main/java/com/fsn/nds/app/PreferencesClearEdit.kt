/*
 * An edit step that removes every key from the given preferences.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class PreferencesClearEdit {
    fun invoke(prefs: MutablePreferences) {
        prefs.clear()
    }
}
