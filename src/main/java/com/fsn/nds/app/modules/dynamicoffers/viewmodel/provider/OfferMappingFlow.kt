/*
 * Wraps a coupon entity flow as a flow of offers: collecting it runs the upstream through
 * OfferMappingCollector, which converts each entity using the view model's mapper and config.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfferMappingFlow(
    private val upstream: Flow<DynamicCouponsEntity>,
    private val viewModel: DynamicCouponsViewModel
) :
    Flow<Offer> {
    override suspend fun collect(collector: FlowCollector<Offer>) {
        upstream.collect(OfferMappingCollector(collector, viewModel))
    }
}
