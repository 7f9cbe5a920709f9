/*
 * Exposes the eligibility check as a suspend call that returns one resource, built on a context
 * holding the repository and Dispatchers.Default.
 */
package com.fsn.payments.credpay.usecase

import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.credpay.model.CredPayEligibilityModelRequest
import com.fsn.payments.credpay.repository.CredPayNetworkRepository
import kotlinx.coroutines.CoroutineDispatcher

class CredPayUseCase(
    repository: CredPayNetworkRepository

) {
    private val context = CredPayUseCaseContext(repository)

    /**
     * Returns this same instance.
     */
    val checkEligibilityUseCase: CredPayUseCase
        get() = this

    val dispatcher: CoroutineDispatcher
        get() = context.defaultDispatcher

    /** The one resource that CheckEligibilityFlow emits: Success, Failure or Error. */
    suspend fun checkEligibility(request: CredPayEligibilityModelRequest): PaymentResource<*> {
        var result: PaymentResource<*>? = null
        // The lambda acts as the collector and stores the emitted resource; on cancellation the
        // exception is rethrown before anything is stored.
        CheckEligibilityFlow(context, request).invoke { result = it }
        return result!!
    }
}
