/*
 * Handles a tap on a payment mode row. A mode named "others", in any letter case, is sent to
 * analytics and then emits OtherPaymentMethodClicked with the current status. Any other mode emits
 * nothing.
 */
package com.fsn.payments.viewmodel

import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.FailedPaymentBottomSheetOtherPaymentClicked
import com.fsn.payments.model.PaymentRetryModeUiState

class PaymentModeSelectionHandler(
    private val uiState: PaymentRetryModeUiState,
    private val viewModel: PaymentRetryViewModel
) {

    suspend fun emit() {
        if (uiState.paymentMode.equals("others", ignoreCase = true)) {
            PaymentsMixpanelTracker.track(FailedPaymentBottomSheetOtherPaymentClicked())
            val event = DismissEventClass.OtherPaymentMethodClicked(viewModel.currentPaymentStatus)
            viewModel._dismissEvents.emit(event)
        } else {
            // Replacing this state is what later lets DismissEventEmitter send PayButtonClicked
            // with this key.
            viewModel._selectedPaymentModeState.value =
                SelectedPaymentMode(
                    paymentMethodKey = uiState.paymentMode,
                    paymentMethodTitle = uiState.title,
                    appPackage = uiState.appPackage
                )
        }
    }
}
