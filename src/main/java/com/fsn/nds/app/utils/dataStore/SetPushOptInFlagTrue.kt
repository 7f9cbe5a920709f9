/*
 * Invoked on mutable preferences, sets isPermissionPermanentlyDeniedKey to true; it takes no
 * value, so it never writes false.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class SetPushOptInFlagTrue {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PushOptInDataStore.isPermissionPermanentlyDeniedKey] = true
    }
}
