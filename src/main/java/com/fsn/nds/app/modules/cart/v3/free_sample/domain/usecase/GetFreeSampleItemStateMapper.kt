/*
 * Rewrites each result before handing it on, so the collector of GetFreeSampleItemFlow sees a null
 * or empty sample list as a failure. It differs from the add/remove mapper only in building
 * ErrorFailure rather than ExceptionFailure.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import com.fsn.nds.infrastructure.api.EmptyResponseException
import kotlinx.coroutines.flow.FlowCollector

// Maps each result: an empty success and any failure become an error failure, the rest passes through.
class GetFreeSampleItemStateMapper(
    private val downstream: FlowCollector<Result<CartFreeSampleData>>
) : FlowCollector<Result<CartFreeSampleData>> {
    override suspend fun emit(value: Result<CartFreeSampleData>) {
        val mapped: Result<CartFreeSampleData> = when (value) {
            is Result.Success -> {
                // A success with zero samples, for example, is replaced and never forwarded as a
                // success.
                if (value.result.freeSamplesDataDTOList.isNullOrEmpty())
                    Result.Failure.ErrorFailure(EmptyResponseException(6666,"Something Went Wrong. Please try again."))
                else value
            }
            is Result.Failure -> Result.Failure.ErrorFailure(value.exception)
            else -> value
        }
        // Exactly one value is forwarded for each value received, keeping upstream order.
        downstream.emit(mapped)
    }
}
