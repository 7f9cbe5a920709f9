package com.fsn.nds.app.modules.orders.v3.usecase

import com.fsn.nds.app.modules.orders.v3.data.repository.OrderRepository
import com.fsn.nds.app.modules.orders.v3.repository.OrderConfirmationRepositoryImpl

class GetOrderDetailsUseCase(
    repository: OrderConfirmationRepositoryImpl,
) {
    /**
     * Callers see only the OrderRepository interface, not the concrete implementation type.
     */
    val repository: OrderRepository = repository
}
