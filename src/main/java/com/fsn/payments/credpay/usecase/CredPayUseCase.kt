package com.fsn.payments.credpay.usecase

import com.fsn.payments.credpay.repository.CredPayNetworkRepository

class CredPayUseCase(
    repository: CredPayNetworkRepository

) {
    /**
     * Pairs the repository with the default dispatcher.
     */
    private val context = CredPayUseCaseContext(repository)
}
