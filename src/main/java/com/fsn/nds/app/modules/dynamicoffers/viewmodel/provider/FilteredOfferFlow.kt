/*
 * Wraps a coupon flow so collecting it routes every entity through FilteringCollector, which drops
 * shown coupons before the caller's collector.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredOfferFlow(private val upstream: Flow<DynamicCouponsEntity>) :
    Flow<DynamicCouponsEntity> {
    override suspend fun collect(collector: FlowCollector<DynamicCouponsEntity>) {
        upstream.collect(FilteringCollector(collector))
    }
}
