/*
 * Picks, from each emitted entity list, the entry belonging to the current user.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class OfferIdMatcher(
    private val downstream: FlowCollector<DynamicCouponsEntity?>,
    private val repository: DynamicCouponsRepository,
) : FlowCollector<List<DynamicCouponsEntity>> {
    override suspend fun emit(value: List<DynamicCouponsEntity>) {
        // Yields null for an empty list or no match; an entity with an empty customerId never
        // matches, even when the current user id is empty.
        val offerId = value.firstOrNull { it.customerId.isNotEmpty() && it.customerId == repository.currentUserId() }
        // Emits even when null, so collectors see that the offer is gone.
        downstream.emit(offerId)
    }
}
