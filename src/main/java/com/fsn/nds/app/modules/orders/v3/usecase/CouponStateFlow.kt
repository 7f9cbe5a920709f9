/*
 * Wraps an order flow so that each collection goes through CouponStateCollector, which turns every
 * Failure into an ErrorFailure.
 */
package com.fsn.nds.app.modules.orders.v3.usecase

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CouponStateFlow(private val flow: Flow<Result<Order>>) : Flow<Result<Order>> {
    override suspend fun collect(collector: FlowCollector<Result<Order>>) {
        flow.collect(CouponStateCollector(collector))
    }
}
