/*
 * Repository contract whose result is typed Any, so callers must cast it.
 */
package com.fsn.payments.credpay.repository

import com.fsn.payments.credpay.model.CredPayEligibilityModelRequest

interface CredPayNetworkRepository {
    suspend fun checkEligibility(request: CredPayEligibilityModelRequest): Any
}
