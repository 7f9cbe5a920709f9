/*
 * Bundles the card repository and a coroutine dispatcher for the initiate-payment use case.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import `in`.pellalor.pgwrapper.data.repository.CardRepositoryImpl
import `in`.pellalor.pgwrapper.domain.repo.CardPaymentRepository
import kotlinx.coroutines.CoroutineDispatcher

class InitiatePaymentUseCaseDependencies(
    cardRepository: CardRepositoryImpl,
    defaultDispatcher: CoroutineDispatcher
) {
    /**
     * Exposed as CardPaymentRepository, hiding the rest of CardRepositoryImpl.
     */
    val repository: CardPaymentRepository = cardRepository
    val defaultDispatcher: CoroutineDispatcher = defaultDispatcher
}
