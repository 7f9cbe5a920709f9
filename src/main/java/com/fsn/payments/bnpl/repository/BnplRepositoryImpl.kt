/*
 * Implements the repository by forwarding each call to SimplPaymentApi and returning its result
 * unchanged, with no mapping or error handling.
 */
package com.fsn.payments.bnpl.repository

import com.fsn.payments.bnpl.api.SimplPaymentApi

internal class BnplRepositoryImpl(private val api: SimplPaymentApi) : BnplRepository {

    /**
     * Delegates to relink, passing mobileNo as the third argument.
     */
    override suspend fun fetchPayment(customerId: String, orderId: String, mobileNo: String): Any? {
        return api.relink(customerId, orderId, mobileNo)
    }

    override suspend fun checkEligibility(customerId: String, amount: String, token: String): Any? {
        return api.checkEligibility(customerId, amount, token)
    }

    /**
     * Delegates to unlinkSimplAccount with only the customer id.
     */
    override suspend fun fetchOptions(customerId: String): Any? {
        return api.unlinkSimplAccount(customerId)
    }
}
