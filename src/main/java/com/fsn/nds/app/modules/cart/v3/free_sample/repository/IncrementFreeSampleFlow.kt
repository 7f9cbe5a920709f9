/*
 * Adds a claim on one sku in the repository's stored response. It emits Loading and waits two
 * seconds, then edits that shared response in place and emits it as Success, or emits Failure when
 * the response is not marked successful.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.repository

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class IncrementFreeSampleFlow(
    private val repository: FakeCartFreeSampleRepositoryImpl,
    private val sku: String?
) {
    suspend operator fun invoke(collector: FlowCollector<Result<CartFreeSampleData>>) {
        collector.emit(Result.Loading())
        delay(2000)
        if (repository.baseResponse.isSuccess) {
            val cartData = repository.baseResponse.response

            var count = 0
            cartData.freeSamplesDataDTOList?.forEach {
                var increment = 0
                // Only the first product per group whose productId equals sku changes, and only if
                // its status is 1; otherwise increment stays 0 and the group count is unchanged.
                it.freeSampleProductData?.find { it.productId?.equals(sku) == true }?.takeIf {
                    it.showProductStatus == 1
                }?.let {
                    it.showProductStatus = 2
                    increment = 1
                }
                it.claimedCount = it.claimedCount?.plus(increment)
                it.claimedCount?.also {
                    count += it
                }
            }
            // The total is rebuilt from every group: counts of 2 and 2 give 4, and a null group
            // count adds nothing.
            cartData.claimedCount = count
            collector.emit(Result.Success(repository.baseResponse.response))
        } else {
            collector.emit(Result.Failure(Exception("Something bad happened")))
        }
    }
}
