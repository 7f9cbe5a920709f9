package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredCouponStateFlow (upStream: Flow<Result<List<OrderDetailUiState>>>) :
    Flow<Result<List<OrderDetailUiState>>> {
    private val upstream = upStream
    /**
     * Each collect starts a new upstream collection through CouponStateFilter, so collectors see
     * only Success and Failure results.
     */
    override suspend fun collect(collector: FlowCollector<Result<List<OrderDetailUiState>>>) {
        upstream.collect(CouponStateFilter(collector))
    }
}
