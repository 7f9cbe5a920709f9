/*
 * Emits a CrossIconClicked dismiss event that carries the view model's current payment status,
 * which may be null.
 */
package com.fsn.payments.viewmodel

class CrossIconClickEmitter(private val viewModel: PaymentRetryViewModel) {

    suspend fun emit() {
        val event = DismissEventClass.CrossIconClicked(viewModel.currentPaymentStatus)
        viewModel._dismissEvents.emit(event)
    }
}
