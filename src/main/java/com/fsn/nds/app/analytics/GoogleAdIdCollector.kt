package com.fsn.nds.app.analytics

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Forwards the stored advertising id of each preferences snapshot downstream
internal class GoogleAdIdCollector(private val downstream: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    /**
     * A snapshot without the ad id key emits null downstream.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[DeviceIdsDatastore.ADID_KEY])
    }
}
