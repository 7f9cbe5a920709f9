/*
 * Holds a Long and, when invoked on mutable preferences, writes it under lastShownTimePdpKey,
 * replacing any earlier value.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class SetLastShownCmdTime(private val value: Long) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PushOptInDataStore.lastShownTimePdpKey] = value
    }
}
