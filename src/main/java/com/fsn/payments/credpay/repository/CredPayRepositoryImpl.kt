/*
 * Forwards requests straight to the API service; its inferred return type, the wrapped eligibility
 * response, narrows the interface's Any.
 */
package com.fsn.payments.credpay.repository

import com.fsn.payments.credpay.api.CredPayApiService
import com.fsn.payments.credpay.model.CredPayEligibilityModelRequest

class CredPayRepositoryImpl(
    private val api: CredPayApiService
) : CredPayNetworkRepository {
    override suspend fun checkEligibility(request: CredPayEligibilityModelRequest) =
        api.checkEligibility(request)
}
