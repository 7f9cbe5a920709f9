/*
 * Wraps a source entity flow so each collection passes through a Stage1ExpiryFilter built with
 * this flow's view model and referenceTime. Entities the filter rejects never reach the collector,
 * and the rest arrive in source order.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Stage1ExpiryFlow(
    private val viewModel: DynamicCouponsViewModel,
    private val referenceTime: Long,
    private val source: Flow<DynamicCouponsEntity>
) : Flow<DynamicCouponsEntity> {

    override suspend fun collect(
        collector: FlowCollector<DynamicCouponsEntity>
    ) {
        source.collect(
            Stage1ExpiryFilter(
                viewModel,
                referenceTime,
                collector
            )
        )
    }
}
