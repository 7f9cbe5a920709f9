/*
 * Implements offer rollback by passing the request unchanged to the checkout API, wrapped by
 * buildFlow from FlowLauncher so callers get a flow rather than a direct result.
 */
package com.fsn.payments.payment_failure.repository

import com.fsn.payments.api.CheckoutApi
import com.fsn.payments.base.FlowLauncher
import com.fsn.payments.infrastructure.api.request.OfferRollbackRequest
import kotlinx.coroutines.flow.Flow

class OfferRollbackRepositoryImpl(private val apiService: CheckoutApi) : FlowLauncher(),
    OfferRollbackRepository {
    override fun rollbackOffer(offerRollbackRequest: OfferRollbackRequest): Flow<Any?> {
        return buildFlow { apiService.rollbackOffer(offerRollbackRequest)}
    }
}
