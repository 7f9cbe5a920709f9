/*
 * Forwards each coupon entity to the wrapped collector only when isShown is false; shown entities
 * are dropped without any signal.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val upstream: FlowCollector<DynamicCouponsEntity>) :
    FlowCollector<DynamicCouponsEntity> {
    override suspend fun emit(value: DynamicCouponsEntity) {
        if (!value.isShown) upstream.emit(value)
    }
}
