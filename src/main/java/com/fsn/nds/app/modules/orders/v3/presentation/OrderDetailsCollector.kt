/*
 * Streams one order's details from the repository, with failures rewrapped by CouponStateFlow and
 * fetched on the IO dispatcher, and hands each result to a DispatchingFlowCollector for the view
 * model.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.DispatchingFlowCollector
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.modules.orders.v3.usecase.CouponStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class OrderDetailsCollector(
    private val viewModel: OrderConfirmationViewModel,
    private val orderId: String,
    private val hashValue: String
) {
    /**
     * Suspends until the repository flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        // flowOn moves only the upstream work to IO; the collector runs in the caller's context.
        @Suppress("UNCHECKED_CAST")
        CouponStateFlow(viewModel.orderDetailUseCase.repository.observeOrder(orderId, hashValue) as Flow<Result<Order>>)
            .flowOn(viewModel.dispatcherProvider.ioDispatcher())
            .collect(DispatchingFlowCollector(viewModel, 6))
    }
}
