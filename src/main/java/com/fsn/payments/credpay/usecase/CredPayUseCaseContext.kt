/*
 * Bundles the repository with a dispatcher, Dispatchers.Default unless another is passed; the use
 * case passes only the repository.
 */
package com.fsn.payments.credpay.usecase

import com.fsn.payments.credpay.repository.CredPayNetworkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CredPayUseCaseContext(
    internal val repo: CredPayNetworkRepository,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
)
