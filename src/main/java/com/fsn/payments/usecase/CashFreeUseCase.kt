package com.fsn.payments.usecase

import com.fsn.payments.repository.CashFreeRepository
import com.fsn.payments.repository.CashFreeRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class CashFreeUseCase @Inject constructor(
    paymentCashFreeRepository: CashFreeRepositoryImpl,
    defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * The concrete Impl is injected, but it is exposed only through the CashFreeRepository
     * interface.
     */
    val repository: CashFreeRepository = paymentCashFreeRepository
    val dispatcher: CoroutineDispatcher = defaultDispatcher
}
