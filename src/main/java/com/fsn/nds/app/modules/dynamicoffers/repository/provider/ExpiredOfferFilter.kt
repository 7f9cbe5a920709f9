/*
 * Forwards an offer downstream only while its expiry, in epoch seconds, has not yet passed.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.app.modules.dynamicoffers.data.remote.DynamicOfferDto
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiredOfferFilter(
    private val downstream: FlowCollector<DynamicOfferDto>,
    private val repository: DynamicCouponsRepository,
) : FlowCollector<DynamicOfferDto> {
    override suspend fun emit(value: DynamicOfferDto) {
        // A missing offerDetails or expiry becomes 0, which is below any current time, so such
        // offers are dropped.
        val expiry = value.offerDetails?.expiryEpoch ?: 0L
        // expiry is compared in epoch seconds
        if (expiry >= System.currentTimeMillis() / 1000) {
            downstream.emit(value)
        }
    }
}
