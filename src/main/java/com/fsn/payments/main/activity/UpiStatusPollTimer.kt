/*
 * Counts down the UPI payment window one second at a time and shows the remaining time in the
 * activity's tvCountDownTimer. Every periodSeconds it sends a payment-status request picked by
 * payment type. On expiry it finishes the activity with the time-expiry message. A request goes
 * out only when isPolling is true, and sending clears the flag; UpiResultObserver sets it again
 * when a response arrives, and a poll tick that finds it still false sets it true, so at most one
 * poll period is skipped.
 */
package com.fsn.payments.main.activity

import android.os.CountDownTimer
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import com.fsn.payments.viewmodel.provider.PaymentStatusCallback

/**
 * periodSeconds must not be zero, since onTick takes a remainder by it and Long % 0 throws
 * ArithmeticException.
 */
class UpiStatusPollTimer(
    millisInFuture: Long,
    val activity: UpiPaymentRequestActivityV2,
    val periodSeconds: Long,
    val requestId: String
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        activity.finishWithResult(
            PaymentLanguageHelper.getStringFromResourceId(
                activity,
                AppResources.StringRes2.payment_upi_time_expiry_msg
            ),
            activity.order
        )
        // This cancel runs after finishWithResult has been called with the expiry message.
        activity.countDownTimer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        val phase1TimeString = CommonUtils.getDurationStringV2(millisUntilFinished)
        activity.binding.tvCountDownTimer.text = phase1TimeString
        // poll every periodSeconds; a tick is skipped while the previous request has not answered
        if (millisUntilFinished / 1000 % periodSeconds == 0L) {
            if (activity.isPolling) {
                // Clearing the flag before sending makes the next poll tick wait for a response or
                // skip once.
                activity.isPolling = false
                val createOrder = CreateOrderAndProcessPayment.getInstance()
                val paymentParams = createOrder.paymentParameters
                // With null params or type, no request is sent and isPolling stays false until the
                // next poll tick resets it.
                paymentParams?.paymentType?.let { paymentType ->
                    when (paymentType) {
                        PaymentType.Cart, PaymentType.Credit, PaymentType.Debit, PaymentType.PAY -> {
                            if (activity.getPaymentProvider() != null) {
                                activity.getPaymentProvider()?.fetchPaymentStatus(requestId)
                            }
                        }
                        PaymentType.OnlineCard -> {
                            if (activity.getPaymentProvider() != null) {
                                activity.getPaymentProvider()?.apply {
                                    paymentStatusState.postValue(PaymentLoadingState.LOADING)
                                    val statusRequest = PaymentStatusRequest(requestId)
                                    statusRequest.let {
                                        // OnlineCard submits through submitGiftCardResponse with
                                        // 1, and LoadNykaaWallet uses submitVaultPaymentResponse
                                        // with 2; both post LOADING first.
                                        api.submitGiftCardResponse(statusRequest, PaymentStatusCallback(this, requestId, 1))
                                    }
                                }
                            }
                        }
                        PaymentType.LoadNykaaWallet -> {
                            if (activity.getPaymentProvider() != null) {
                                activity.getPaymentProvider()?.apply {
                                    paymentStatusState.postValue(PaymentLoadingState.LOADING)
                                    val statusRequest = PaymentStatusRequest(requestId)
                                    statusRequest.let {
                                        api.submitVaultPaymentResponse(statusRequest, PaymentStatusCallback(this, requestId, 2))
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                // With periodSeconds 5, a request sent at 55 s that is still unanswered at 50 s
                // sets the flag here, and the poll at 45 s sends again.
                activity.isPolling = true
            }
        }
    }
}
