/*
 * Turns each DynamicCouponsEntity into an Offer with the view model's offerMapper and emits it to
 * the downstream collector, so there is exactly one offer per entity.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.Offer

import kotlinx.coroutines.flow.FlowCollector

internal class OfferMapCollector(
    private val viewModel: DynamicCouponsViewModel,
    private val downstream: FlowCollector<Offer>
) : FlowCollector<DynamicCouponsEntity> {

    override suspend fun emit(value: DynamicCouponsEntity) {
        downstream.emit(viewModel.offerMapper.toOffer(value))
    }
}
