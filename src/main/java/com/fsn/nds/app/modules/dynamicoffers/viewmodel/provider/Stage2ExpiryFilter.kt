/*
 * Applies the same check as the first-stage expiry filter: an entity goes downstream only if
 * isWithinThreshold accepts its expiryEpoch relative to referenceTime.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity

import kotlinx.coroutines.flow.FlowCollector

internal class Stage2ExpiryFilter(
    private val viewModel: DynamicCouponsViewModel,
    private val referenceTime: Long,
    private val downstream: FlowCollector<DynamicCouponsEntity>
) : FlowCollector<DynamicCouponsEntity> {

    override suspend fun emit(value: DynamicCouponsEntity) {
        // A null expiry falls back to 0L, so such entities are judged as expiring at epoch 0.
        val expiryEpoch = value.expiryEpoch ?: 0L
        if (DynamicCouponsViewModel.isWithinThreshold(viewModel, expiryEpoch, referenceTime)) {
            downstream.emit(value)
        }
    }
}
