package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null when the fallback pincode is absent, and casting non-Preferences values throws.
 */
class DefaultPincodeStreamCollector<T> (private val downstream: FlowCollector<String?>)
    : FlowCollector<T> {

    override suspend fun emit (value: T) {
        // Reads the default pincode from the preferences and emits it downstream.
        downstream.emit((value as Preferences)[EddDatastore.fallbackPincodeKey])
    }
}
