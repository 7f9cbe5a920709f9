/*
 * Polls payment status every two seconds until millisInFuture runs out, with at most one request
 * in flight because a tick only fires while tickFlag is true. Results go through
 * PaymentResourceCollector, which shares finishedFlag, resultHolder and tickFlag with this timer.
 * If time runs out before a final result, a stored pending model leads to an offer rollback status
 * check.
 */
package com.fsn.payments.payment_failure

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PaymentStatusTimer(
    private val tickFlag: Ref.BooleanRef,
    private val viewModel: PaymentFailureViewModel,
    private val paymentId: String,
    private val finishedFlag: Ref.BooleanRef,
    private val resultHolder: Ref.ObjectRef<BasePaymentModel<*>?>,
    private val transactionId: String,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 2000L) {

    override fun onFinish() {
        if (!finishedFlag.element) {
            // Without a stored pending model, the countdown just ends with no rollback.
            resultHolder.element?.let { basePaymentModel ->
                viewModel.viewModelScope.launch {
                    OfferRollbackStatusCoroutine(
                        basePaymentModel,
                        viewModel,
                        paymentId,
                        transactionId
                    ).invoke()
                }
            }
            viewModel.countDownTimer?.cancel()
        }
        // Set in every case, so a late status result only resets the flags instead of posting.
        finishedFlag.element = true
    }

    override fun onTick(millisUntilFinished: Long) {
        // Only one status request at a time; the collector sets tickFlag again when it is done
        if (tickFlag.element) {
            tickFlag.element = false
            viewModel.viewModelScope.launch {
                val request = PaymentStatusRequest(paymentId)
                viewModel.paymentFailureUseCase.checkStatus(request)
                    .collect(PaymentResourceCollector(finishedFlag, viewModel, resultHolder, tickFlag))
            }
        }
    }
}
