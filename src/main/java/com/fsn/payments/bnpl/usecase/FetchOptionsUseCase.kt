/*
 * Holds the repository, typed as the interface, and a Default dispatcher. FetchOptionsFlow reads
 * the repository through this holder.
 */
package com.fsn.payments.bnpl.usecase

import com.fsn.payments.bnpl.repository.BnplRepository
import com.fsn.payments.bnpl.repository.BnplRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class FetchOptionsUseCase(repo: BnplRepositoryImpl) {
    val repository: BnplRepository = repo
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
