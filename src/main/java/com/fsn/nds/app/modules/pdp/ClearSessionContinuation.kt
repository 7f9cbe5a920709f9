/*
 * Empties the given preferences, as a suspending block shaped for a DataStore edit.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.MutablePreferences

class ClearSessionContinuation : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
