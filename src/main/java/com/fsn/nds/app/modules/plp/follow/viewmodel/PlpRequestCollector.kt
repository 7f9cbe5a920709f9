/*
 * Fetches best-price offers for a BestPriceRequest and passes the emissions to a
 * CouponStateCollector tagged with sessionJobId. The repository and dispatcher come from the
 * lazyMainScope and lazyIoScope values, which are cast to PlpRepositoryImpl and
 * DispatcherProvider; a value of any other type throws ClassCastException. flowOn runs the
 * upstream work on the IO dispatcher while collection stays in the caller's context. collect
 * suspends until the flow ends.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import com.fsn.nds.app.modules.plp.model.BestPriceRequest
import com.fsn.nds.app.modules.plp.repository.FetchBestPriceOffers
import com.fsn.nds.app.modules.plp.repository.PlpRepositoryImpl
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import kotlinx.coroutines.flow.flowOn

internal class PlpRequestCollector(
    private val viewModel: PlpFollowViewModel,
    private val plpRequest: BestPriceRequest,
    private val sessionJobId: Long
) {
    suspend fun collect() {
        val repository = viewModel.lazyMainScope.value as PlpRepositoryImpl
        val customerDetail = plpRequest.customerDetail
        val offersRequests = plpRequest.skuRequests
        val bestPriceRequest = FetchBestPriceOffers(repository, customerDetail, offersRequests, null)
        val air = repository.asFlow(bestPriceRequest)
        val dispatcher = (viewModel.lazyIoScope.value as DispatcherProvider).ioDispatcher()
        air.flowOn(dispatcher).collect(
            CouponStateCollector(
                viewModel,
                sessionJobId
            )
        )
    }
}
