/*
 * Holds a string and, when invoked on mutable preferences, writes it under interactionLocationKey,
 * replacing any earlier value.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class SetStringPreferenceValue(private val value: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PushOptInDataStore.interactionLocationKey] = value
    }
}
