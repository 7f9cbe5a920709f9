/*
 * Removes every entry from the mutable preferences passed to invoke, leaving them empty.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class NonSuspendingClearPreferencesAction {
    operator fun invoke(mutablePreference: MutablePreferences) {
        mutablePreference.clear()
    }
}
