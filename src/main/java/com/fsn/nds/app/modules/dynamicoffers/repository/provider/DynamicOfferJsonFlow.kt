/*
 * Wraps a JSON object flow so that each collection routes every source item through
 * DynamicOfferTypeFilter before it reaches the collector.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class DynamicOfferJsonFlow(
    private val source: Flow<JSONObject>,
) : Flow<JSONObject> {
    /**
     * Each collect call starts a fresh collection of the source with a new filter around the given
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<JSONObject>) = source.collect(DynamicOfferTypeFilter(collector))
}
