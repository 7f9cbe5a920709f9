/*
 * Adapts a Preferences flow into a cold Flow<Int?>: each collect re-collects sourceFlow, handing
 * values to collector via SessionCountCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowRelay(
    private val sourceFlow: Flow<Preferences>,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        sourceFlow.collect(
            SessionCountCollector(collector),
        )
    }
}
