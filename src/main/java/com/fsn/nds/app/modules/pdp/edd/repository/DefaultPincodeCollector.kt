package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DefaultPincodeCollector<T> () : FlowCollector<T> {

    /**
     * Collection through this collector ends at its first value, which throws.
     */
    override suspend fun emit (value: T) {
        // Reads the default pincode; there is no downstream to emit it to.
        (value as Preferences)[EddDatastore.fallbackPincodeKey]
        throw NullPointerException()
    }
}
