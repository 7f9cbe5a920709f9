/*
 * Wraps a Preferences flow as a flow of Int. Each collect subscribes upstream once and passes
 * every value through FlowableSessionCountMapCollector.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowableSessionCountFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(FlowableSessionCountMapCollector(collector))
    }
}
