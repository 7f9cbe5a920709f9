package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.DispatchingFlowCollector
import com.fsn.nds.app.modules.orders.v3.usecase.CouponStateFlow
import kotlinx.coroutines.flow.flowOn

class OrderDetailsCollector(
    private val viewModel: OrderConfirmationViewModel,
    private val orderId: String,
    private val hashValue: String
) {
    suspend fun collect() {
        // flowOn moves the order request and the failure re-wrapping onto the provided dispatcher.
        // The final collector still runs in the caller's context.
        CouponStateFlow(viewModel.orderDetailUseCase.repository.observeOrder(orderId, hashValue))
            .flowOn(viewModel.dispatcherProvider.dispatcher())
            .collect(DispatchingFlowCollector(viewModel, 6))
    }
}
