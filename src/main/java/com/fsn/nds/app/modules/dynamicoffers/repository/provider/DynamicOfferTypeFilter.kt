/*
 * Passes on only those JSON objects whose "type" field names a dynamic offer.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class DynamicOfferTypeFilter(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // optString yields an empty string for a missing key, so such objects are dropped; case is
        // ignored, so "DYNAMICOFFER" also passes.
        if (value.optString("type").equals("dynamicOffer", ignoreCase = true)) {
            downstream.emit(value)
        }
    }
}
