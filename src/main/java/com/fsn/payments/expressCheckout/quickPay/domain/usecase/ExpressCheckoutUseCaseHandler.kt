/*
 * Bundles the injected ExpressCheckoutUseCase into one injectable holder.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.usecase

import javax.inject.Inject

data class ExpressCheckoutUseCaseHandler @Inject constructor(
    val expressCheckoutUseCase: ExpressCheckoutUseCase,
)
