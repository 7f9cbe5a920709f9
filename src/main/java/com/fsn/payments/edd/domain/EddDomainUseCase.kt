package com.fsn.payments.edd.domain

import com.fsn.payments.edd.data.EddDataRepository
import com.fsn.payments.edd.data.params.EddCartRefreshParams
import com.fsn.payments.model.edd.EddSaveScreenCartUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Refreshes the cart for the saved-payment page; the call runs on the IO dispatcher. */
class EddDomainUseCase(private val repository: EddDataRepository) {

    operator fun invoke(params: EddCartRefreshParams): Flow<List<EddSaveScreenCartUiModel>> = flow {
        emit(repository.getCartRefreshData(params))
    }.flowOn(Dispatchers.IO)
}
