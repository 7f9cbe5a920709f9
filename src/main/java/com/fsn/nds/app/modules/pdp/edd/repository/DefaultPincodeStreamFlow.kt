/*
 * Maps each preferences snapshot from the source flow to the stored fallback pincode, emitting
 * null when that key is absent, through DefaultPincodeStreamCollector.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultPincodeStreamFlow (private val source: Flow<Preferences>)
    : Flow<String?> {
        override suspend fun collect (collector: FlowCollector<String?>)
                = source.collect(DefaultPincodeStreamCollector(collector))
}
