/*
 * Applies PopUpFilter to a source entity flow as a cold Flow. Every collect subscribes to the
 * source again and passes on, in source order, only the entities the filter lets through.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PopUpFilterFlow(
    private val viewModel: DynamicCouponsViewModel,
    private val source: Flow<DynamicCouponsEntity>
) : Flow<DynamicCouponsEntity> {

    override suspend fun collect(
        collector: FlowCollector<DynamicCouponsEntity>
    ) {
        source.collect(
            PopUpFilter(
                viewModel = viewModel,
                downstream = collector
            )
        )
    }
}
