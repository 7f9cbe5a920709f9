/*
 * Exposes the order-details API call as a Flow of Result<Order>, using BaseRepository's asFlow
 * helper to turn the callback-based MainApi call into emissions.
 */
package com.fsn.nds.app.modules.orders.v3.repository

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.orders.v3.data.repository.OrderRepository
import com.fsn.nds.app.objects.Order
import com.fsn.nds.infrastructure.api.modules.MainApi
import com.fsn.nds.infrastructure.api.response.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class OrderConfirmationRepositoryImpl @Inject constructor(
    private val apiService: MainApi
) : BaseRepository(), OrderRepository {

    /**
     * Takes orderId before hashValue, the reverse of GetOrderDetailsUseCase's invoke, so callers
     * must keep the order straight.
     */
    override fun observeOrder(
        orderId: String,
        hashValue: String
    ): Flow<Result<Order>> = @Suppress("UNCHECKED_CAST") (asFlow {
        // orderId and hashValue are passed unchanged. The callback is the ChannelCallback asFlow
        // runs this block on.
        apiService.fetchOrderDetails(this, orderId, hashValue)
    } as Flow<Result<Order>>)

}
