/*
 * Stores the given time under the persona timestamp key when invoked with mutable preferences, for
 * example inside a DataStore edit.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.MutablePreferences

class LongPreferenceWriter(private val time: Long) {

    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[PersonaPreferences.timestampKey] = time
    }
}
