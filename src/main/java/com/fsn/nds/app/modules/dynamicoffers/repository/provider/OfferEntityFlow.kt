/*
 * Turns a flow of coupon entity lists into a flow of single entities for the current user.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OfferEntityFlow(
    private val source: Flow<List<DynamicCouponsEntity>>,
    private val repository: DynamicCouponsRepository,
) : Flow<DynamicCouponsEntity?> {
    /**
     * Every list the source emits produces exactly one downstream value, possibly null, via
     * OfferIdMatcher.
     */
    override suspend fun collect(collector: FlowCollector<DynamicCouponsEntity?>) = source.collect(OfferIdMatcher(collector, repository))
}
