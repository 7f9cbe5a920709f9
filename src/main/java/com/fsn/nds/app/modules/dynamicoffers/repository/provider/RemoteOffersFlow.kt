/*
 * Wraps a flow of offer DTOs so each collection drops offers that have expired.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.app.modules.dynamicoffers.data.remote.DynamicOfferDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteOffersFlow(
    private val source: Flow<DynamicOfferDto>,
    private val repository: DynamicCouponsRepository,
) : Flow<DynamicOfferDto> {
    /**
     * Each collect call wraps the collector in a new ExpiredOfferFilter.
     */
    override suspend fun collect(collector: FlowCollector<DynamicOfferDto>) = source.collect(ExpiredOfferFilter(collector, repository))
}
