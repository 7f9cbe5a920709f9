/*
 * Passes an entity downstream only if it is already flagged isShown or the repository config lists
 * no pop-up screens, either null or empty. Any other entity is dropped.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity

import kotlinx.coroutines.flow.FlowCollector

internal class PopUpFilter(
    private val viewModel: DynamicCouponsViewModel,
    private val downstream: FlowCollector<DynamicCouponsEntity>
) : FlowCollector<DynamicCouponsEntity> {

    override suspend fun emit(value: DynamicCouponsEntity) {
        // getConfig() is read again for each entity, but only when isShown is false, because ||
        // stops at the first true operand.
        if (
            value.isShown ||
            viewModel.repository.getConfig().popUpScreens.isNullOrEmpty()
        ) {
            downstream.emit(value)
        }
    }
}
