/*
 * Presents an entity flow as a Flow<Offer>. Each collect starts a new collection of the source and
 * sends every entity through an OfferMapCollector, so mapping runs lazily, once per emission for
 * each collector.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.Offer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OfferMapFlow(
    private val viewModel: DynamicCouponsViewModel,
    private val source: Flow<DynamicCouponsEntity>
) : Flow<Offer> {

    override suspend fun collect(collector: FlowCollector<Offer>) {
        source.collect(
            OfferMapCollector(
                viewModel = viewModel,
                downstream = collector
            )
        )
    }
}
