/*
 * Declares three suspend calls that each return an untyped result, which callers must cast
 * themselves.
 */
package com.fsn.payments.bnpl.repository

interface BnplRepository {

    suspend fun fetchPayment(customerId: String, orderId: String, mobileNo: String): Any?

    suspend fun checkEligibility(customerId: String, amount: String, token: String): Any?

    suspend fun fetchOptions(customerId: String): Any?
}
