/*
 * Exposes an offer-rollback repository; it takes the concrete implementation but publishes it only
 * through the interface.
 */
package com.fsn.payments.payment_failure.usercase

import com.fsn.payments.payment_failure.repository.OfferRollbackRepository
import com.fsn.payments.payment_failure.repository.OfferRollbackRepositoryImpl

class OfferRollbackUseCase(paymentFailureRepository: OfferRollbackRepositoryImpl) {

    val repository: OfferRollbackRepository = paymentFailureRepository
}
