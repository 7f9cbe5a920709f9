package com.fsn.payments.payment_failure.usercase

import com.fsn.payments.payment_failure.repository.PaymentFailureRepository
import com.fsn.payments.payment_failure.repository.PaymentFailureRepositoryImpl

/**
 * Takes the concrete implementation but exposes it only as the PaymentFailureRepository interface.
 */
class PaymentFailureUseCase(paymentFailureRepository: PaymentFailureRepositoryImpl) {

    val repository: PaymentFailureRepository = paymentFailureRepository

}
