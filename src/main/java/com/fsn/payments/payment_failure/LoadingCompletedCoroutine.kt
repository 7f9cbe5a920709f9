/*
 * Emits LOADING_COMPLETED for a payment failure view model. When throttling is on, it does so only
 * once the shared flag has been set; otherwise it returns without emitting.
 */
package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.PaymentLoadingState
import kotlin.jvm.internal.Ref

class LoadingCompletedCoroutine(
    private val isFlowControlThrottle: Boolean,
    private val forceHideFlag: Ref.BooleanRef,
    private val viewModel: PaymentFailureViewModel,
) {
    suspend operator fun invoke() {
        if (isFlowControlThrottle && !forceHideFlag.element) {
            return
        }
        PaymentFailureViewModel.emitLoadingState(viewModel, PaymentLoadingState.LOADING_COMPLETED)
    }
}
