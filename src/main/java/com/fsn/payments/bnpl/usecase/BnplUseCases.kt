/*
 * Builds one instance of each use case over a single shared repository, so all three reach the
 * same API.
 */
package com.fsn.payments.bnpl.usecase

import com.fsn.payments.bnpl.repository.BnplRepositoryImpl

internal class BnplUseCases(repository: BnplRepositoryImpl) {

    val checkEligibility = CheckEligibilityUseCase(repository)
    val fetchPayment = FetchPaymentUseCase(repository)
    val fetchOptions = FetchOptionsUseCase(repository)
}
