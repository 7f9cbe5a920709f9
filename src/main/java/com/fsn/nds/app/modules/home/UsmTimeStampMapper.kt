/*
 * Forwards each Preferences snapshot downstream as the Long stored under the persona timestamp
 * key, or null when that key is unset.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UsmTimeStampMapper(private val downstream: FlowCollector<Long?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PersonaPreferences.timestampKey])
    }
}
