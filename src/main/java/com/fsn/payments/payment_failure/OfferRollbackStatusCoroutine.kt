/*
 * Decides, after a failed payment, whether to roll back an applied offer or to report the failure
 * directly. When a rollback applies, the work moves to offerRollbackAction in the view model's
 * scope. Otherwise the failure is tracked, the payment data goes to pendingState and loading is
 * marked completed.
 */
package com.fsn.payments.payment_failure

import androidx.lifecycle.viewModelScope
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.PaymentFailedEvent
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import kotlinx.coroutines.launch

class OfferRollbackStatusCoroutine(
    private val paymentData: BasePaymentModel<*>,
    private val viewModel: PaymentFailureViewModel,
    private val processId: String,
    private val paymentMethodKey: String,
) {
    suspend operator fun invoke() {
        // A rollback needs both the remote config switch and a master status equal to PENDING in
        // any letter case. Data that is not an OrderResponse gives null, so it never rolls back.
        val shouldRollback =
            RemoteConfigHelper.isOfferRollbackConfigEnabled() &&
                    MasterPaymentStatus.PENDING.status.equals(
                        (paymentData.data as? OrderResponse)?.masterPaymentStatus,
                        ignoreCase = true
                    )

        if (shouldRollback) {
            // The rollback is launched separately and this method returns at once. That path skips
            // tracking; offerRollbackAction posts pendingState and LOADING_COMPLETED once it is done.
            viewModel.viewModelScope.launch {
                offerRollbackAction(viewModel, processId, paymentMethodKey, paymentData)
            }
            return
        }

        PaymentsMixpanelTracker.track(
            PaymentFailedEvent(
                method = false,
                customerEmail = false
            )
        )
        // The data is posted to observers of pendingState with false as the second value.
        viewModel.pendingState.postValue(Pair(paymentData, false))
        PaymentFailureViewModel.emitLoadingState(
            viewModel,
            PaymentLoadingState.LOADING_COMPLETED
        )
    }
}
