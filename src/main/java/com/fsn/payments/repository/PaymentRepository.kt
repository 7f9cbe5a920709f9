/*
 * Declares two card lookups, each taking query parameters and returning a Flow.
 */
package com.fsn.payments.repository

import kotlinx.coroutines.flow.Flow

interface PaymentRepository {

    fun fetchPaymentHash(queryParams: Map<String, Any>): Flow<Any>

    fun fetchPaymentHashDetails(queryParams: Map<String, Any>): Flow<Any>
}
