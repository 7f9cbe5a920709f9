/*
 * Flow of the stored pincode, mapped from each snapshot of a preferences flow; collecting it
 * collects the source.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesPincodeFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Snapshots without a pincode emit null, and upstream errors propagate to the caller.
        flow.collect(PreferencesPincodeCollector(collector))
    }
}
