/*
 * Wraps an upstream result flow so that each collect runs it through a fresh
 * AddRemoveFreeSampleStateMapper, so every result is rewritten before the caller's collector sees
 * it.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that passes each upstream result through the state mapper when collected
class AddRemoveFreeSampleFlow(
    private val upstream: Flow<Result<CartFreeSampleData>>
) : Flow<Result<CartFreeSampleData>> {
    /**
     * Nothing is mapped until this is called, and any exception from upstream or the collector
     * leaves this call unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Result<CartFreeSampleData>>) {
        upstream.collect(AddRemoveFreeSampleStateMapper(collector))
    }
}
