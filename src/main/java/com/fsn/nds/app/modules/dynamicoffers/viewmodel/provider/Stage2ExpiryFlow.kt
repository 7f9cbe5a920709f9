/*
 * Wraps a source entity flow in a Stage2ExpiryFilter on each collect. Entities reach the collector
 * only when isWithinThreshold passes for their expiry and this flow's referenceTime, and they keep
 * their source order.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Stage2ExpiryFlow(
    private val viewModel: DynamicCouponsViewModel,
    private val referenceTime: Long,
    private val source: Flow<DynamicCouponsEntity>
) : Flow<DynamicCouponsEntity> {

    override suspend fun collect(
        collector: FlowCollector<DynamicCouponsEntity>
    ) {

        source.collect(
            Stage2ExpiryFilter(
                viewModel = viewModel,
                referenceTime = referenceTime,
                downstream = collector
            )
        )
    }
}
