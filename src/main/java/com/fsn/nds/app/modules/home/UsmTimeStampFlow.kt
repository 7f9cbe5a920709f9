/*
 * Turns a Preferences flow into a flow of timestamps by wrapping each collector in
 * UsmTimeStampMapper, so every collection collects the source again.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsmTimeStampFlow(private val source: Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(UsmTimeStampMapper(collector))
    }
}
