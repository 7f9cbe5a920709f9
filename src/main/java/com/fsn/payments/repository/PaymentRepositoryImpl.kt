/*
 * Maps each card lookup onto a single CardApi call wrapped in buildFlow from FlowLauncher.
 */
package com.fsn.payments.repository

import com.fsn.payments.api.CardApi
import com.fsn.payments.base.FlowLauncher

class PaymentRepositoryImpl(private val apiService: CardApi) : FlowLauncher(), PaymentRepository {

    /**
     * Here the parameters go to the card info endpoint; below, the same map goes to the BIN hash
     * check.
     */
    override fun fetchPaymentHash(queryParams: Map<String, Any>) = buildFlow {
        apiService.getCardInfoForPaymentCreation(queryParams)
    }

    override fun fetchPaymentHashDetails(queryParams: Map<String, Any>) = buildFlow {
        apiService.validateCardBinHash(queryParams)
    }
}
