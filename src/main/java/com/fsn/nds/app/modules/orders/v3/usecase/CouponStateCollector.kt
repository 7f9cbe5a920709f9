package com.fsn.nds.app.modules.orders.v3.usecase

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.FlowCollector

class CouponStateCollector<T>(private val collector: FlowCollector<Result<T>>) : FlowCollector<Result<T>> {
    // Re-wraps any failure into its error form before passing it downstream
    override suspend fun emit(value: Result<T>) {
        // Every Failure subtype, even an existing ErrorFailure, becomes a new ErrorFailure with
        // the same exception. Other values pass through.
        val transformedValue = if (value is Result.Failure) {
            Result.Failure.ErrorFailure(value.exception)
        } else {
            value
        }
        collector.emit(transformedValue)
    }
}
