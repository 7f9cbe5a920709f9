/*
 * Cold flow of the stored pincode, mapped from each preferences snapshot of the source flow.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PincodeStream(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Snapshots without a pincode emit null, and nothing is read until collect is called.
        flow.collect(PincodeCollector(collector))
    }
}
