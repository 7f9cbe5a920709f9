/*
 * Runs one payment status check. It shows the loader when the status flow starts and hands each
 * result to a PaymentResultCollector. On an exception in the flow, it asks
 * LoadingCompletedCoroutine to hide the loader.
 */
package com.fsn.payments.payment_failure

import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.viewmodel.DismissEventClass
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class PaymentStatusPoller(
    private val viewModel: PaymentFailureViewModel,
    private val requestModel: PaymentStatusRequest,
    private val isFlowControlThrottle: Boolean,
    private val flaggedFailure: Ref.BooleanRef,
    private val createOrderRequest: CreateOrderRequest?,
    private val dismissEvent: DismissEventClass,
) {
    suspend operator fun invoke() {
        val flow = viewModel.paymentFailureUseCase.checkStatus(requestModel)
        flow.onStart {
            ShowLoadingCoroutine(viewModel).invoke()
        }.catch {
            LoadingCompletedCoroutine(isFlowControlThrottle, flaggedFailure, viewModel).invoke()
        }.collect(
            PaymentResultCollector(
                viewModel,
                createOrderRequest,
                dismissEvent,
                flaggedFailure
            )
        )
    }
}
