/*
 * Holds a string and, when invoked on mutable preferences, writes it under actionKey, replacing
 * any earlier value.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class SetActionPreferenceValue(private val value: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PushOptInDataStore.actionKey] = value
    }
}
