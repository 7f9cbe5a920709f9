/*
 * Builds the pay action's event from the currently selected mode. A non-empty method key yields
 * PayButtonClicked with that key, its app package and the order id. An empty key, the default
 * before any selection, falls back to OtherPaymentMethodClicked with the same status.
 */
package com.fsn.payments.viewmodel

import com.fsn.payments.enums.MasterPaymentStatus

class DismissEventEmitter(
    private val viewModel: PaymentRetryViewModel,
    private val masterPaymentStatus: MasterPaymentStatus,
    private val orderId: String
) {

    suspend fun emit() {
        val selected = viewModel.selectedPaymentModeFlow.value
        val event = if (selected.paymentMethodKey.isNotEmpty()) {
            DismissEventClass.PayButtonClicked(
                masterPaymentStatus = masterPaymentStatus,
                selectedPaymentMode = selected.paymentMethodKey,
                appPackage = selected.appPackage,
                orderId = orderId
            )
        } else {
            DismissEventClass.OtherPaymentMethodClicked(masterPaymentStatus)
        }
        viewModel._dismissEvents.emit(event)
    }
}
