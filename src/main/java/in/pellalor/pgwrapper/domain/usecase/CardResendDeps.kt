/*
 * Holds the card repository that CardResendOtpFlow calls, plus a coroutine dispatcher.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import `in`.pellalor.pgwrapper.data.repository.CardRepositoryImpl
import `in`.pellalor.pgwrapper.domain.repo.CardPaymentRepository
import kotlinx.coroutines.CoroutineDispatcher

class CardResendDeps(cardRepository: CardRepositoryImpl, defaultDispatcher: CoroutineDispatcher) {
    /**
     * Callers see it only as the CardPaymentRepository interface.
     */
    val repository: CardPaymentRepository = cardRepository
    val dispatcher: CoroutineDispatcher = defaultDispatcher
}
