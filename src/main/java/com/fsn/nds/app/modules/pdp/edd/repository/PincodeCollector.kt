package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Forwards the stored pincode of each preferences snapshot downstream.
class PincodeCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when the snapshot lacks a pincode; repeated equal values are still emitted.
        collector.emit(value[EddDatastore.pincodeKey])
    }
}
