package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Forwards the stored pincode of each preferences snapshot downstream.
class PreferencesPincodeCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent pincode entry emits null; every snapshot emits, even when the value is
        // unchanged.
        collector.emit(value[EddDatastore.pincodeKey])
    }
}
