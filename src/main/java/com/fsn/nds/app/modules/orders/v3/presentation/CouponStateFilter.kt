package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only Result.Success and Result.Failure. Other values, such as Result.Loading, are
 * dropped.
 */
class CouponStateFilter<T> (private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Result.Success<*> || value is Result.Failure<*>) {
            downstream.emit(value)
        }
    }
}
