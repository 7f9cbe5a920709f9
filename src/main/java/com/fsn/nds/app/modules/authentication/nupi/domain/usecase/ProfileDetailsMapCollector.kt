package com.fsn.nds.app.modules.authentication.nupi.domain.usecase

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.FlowCollector

/** [ProfileDetailsFlow] 内部的转换收集器。 */
internal class ProfileDetailsMapCollector<T>(
    private val downstream: FlowCollector<Result<T>>,
) : FlowCollector<Result<T>> {
    /**
     * Every Failure subtype is rebuilt as Failure.ExceptionFailure with the same exception, so downstream
     * sees one failure shape; all other results pass through unchanged.
     */
    override suspend fun emit(value: Result<T>) {
        downstream.emit(
            when (value) {
                is Result.Failure -> Result.Failure.ExceptionFailure(value.exception)
                else -> value
            },
        )
    }
}
