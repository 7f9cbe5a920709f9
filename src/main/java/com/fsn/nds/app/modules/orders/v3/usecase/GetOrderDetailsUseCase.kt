package com.fsn.nds.app.modules.orders.v3.usecase

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.orders.v3.data.repository.OrderRepository
import com.fsn.nds.app.modules.orders.v3.model.DnWidgetResponse
import com.fsn.nds.app.modules.orders.v3.model.DnWidgetStateHolder
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.modules.orders.v3.repository.OrderConfirmationRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetOrderDetailsUseCase(
    repository: OrderConfirmationRepositoryImpl,
) {
    /**
     * Callers see only the OrderRepository interface, not the concrete implementation type.
     */
    val repository: OrderRepository = repository

    /**
     * The order's details; every failure reaches the collector as an ErrorFailure.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(hashValue: String, orderId: String): Flow<Result<Order>> =
        CouponStateFlow(repository.observeOrder(orderId, hashValue) as Flow<Result<Order>>)

    /**
     * The page's DN widgets for the given widget ids. Their content is loaded by the screen's
     * NdnComponentManagerHelper when it renders each identifier; isBackgroundPrefetch, pageName
     * and forceRefresh do not change the result.
     */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        widgetId: List<String>,
        isBackgroundPrefetch: Boolean,
        pageName: String,
        forceRefresh: Boolean
    ): Flow<Result<DnWidgetResponse>> =
        flowOf(Result.Success(DnWidgetResponse(DnWidgetStateHolder(widgetId))))
}
