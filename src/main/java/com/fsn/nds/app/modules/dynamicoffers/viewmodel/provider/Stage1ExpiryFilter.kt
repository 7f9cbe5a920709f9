/*
 * Keeps an entity only when the view model's isWithinThreshold accepts its expiryEpoch against the
 * referenceTime fixed at construction.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity

import kotlinx.coroutines.flow.FlowCollector

internal class Stage1ExpiryFilter(
    private val viewModel: DynamicCouponsViewModel,
    private val referenceTime: Long,
    private val downstream: FlowCollector<DynamicCouponsEntity>
) : FlowCollector<DynamicCouponsEntity> {

    override suspend fun emit(value: DynamicCouponsEntity) {
        // A missing expiry is checked as 0L rather than skipped, so the outcome depends on how
        // isWithinThreshold treats epoch 0.
        val expiryEpoch = value.expiryEpoch ?: 0L
        if (DynamicCouponsViewModel.isWithinThreshold(viewModel, expiryEpoch, referenceTime)) {
            downstream.emit(value)
        }
    }
}
