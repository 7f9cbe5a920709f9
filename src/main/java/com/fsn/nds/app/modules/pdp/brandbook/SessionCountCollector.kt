package com.fsn.nds.app.modules.pdp.brandbook

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted [Preferences] snapshot to the stored session count. */
class SessionCountCollector(
    private val downstream: FlowCollector<Int?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when the key was never written. Callers pick the default, as getSessionCount
        // does with 0.
        downstream.emit(value[BrandBookEducationDataStore.SESSION_COUNT_KEY])
    }
}
