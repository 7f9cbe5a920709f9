/*
 * Emits Loading and waits two seconds. It then emits the repository's stored response as Success,
 * or a Failure when that response is not marked successful, and it leaves the response unchanged.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.repository

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoadFreeSampleFlow (
    private val repository: FakeCartFreeSampleRepositoryImpl
) {
    suspend operator fun invoke(collector: FlowCollector<Result<CartFreeSampleData>>) {
        collector.emit(Result.Loading())
        delay(2000)
        if (repository.baseResponse.isSuccess) {
            collector.emit(Result.Success(repository.baseResponse.response))
        } else {
            collector.emit(Result.Failure(Exception("Something bad happened")))
        }
    }
}
