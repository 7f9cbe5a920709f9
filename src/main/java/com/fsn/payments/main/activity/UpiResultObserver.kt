/*
 * Routes the results of a UPI payment on UpiPaymentRequestActivityV2, with resultKind choosing how
 * each emitted value is read: 0 a loading state, 1 a created order, 2 a polled order status, 3 one
 * wallet load result, 4 a list of wallet load results, and any other number a cancellation event.
 * Each branch works on state the activity exposes: loadingDialog, countDownTimer, order, isPolling
 * and isCompleted. Kinds 2 and 4 set isPolling back to true, which lets UpiStatusPollTimer send
 * its next status request. Once a branch sets isCompleted, later values for kinds 2 to 4 are
 * ignored. The failure paths report activity.order, which kind 1 stores before polling starts.
 */
package com.fsn.payments.main.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.enums.PaymentStatus
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.utils.Event
import com.fsn.payments.viewmodel.model.PaymentLoadingState

/**
 * The emitted value must match the type that resultKind expects, or the cast in onChanged throws
 * ClassCastException.
 */
class UpiResultObserver(
    val activity: UpiPaymentRequestActivityV2,
    val resultKind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (resultKind) {
            0 -> {
                // loading state of the payment request
                val state = value as PaymentLoadingState
                // LOADING shows the dialog, and every other state hides it.
                if (PaymentLoadingState.LOADING == state) {
                    activity.loadingDialog?.show()
                } else {
                    activity.loadingDialog?.hide()
                    val error = state.error
                    // Only LOADING_FAILED with a non-null error ends the flow; any other
                    // non-loading state just hides the dialog.
                    if (PaymentLoadingState.LOADING_FAILED == state && error != null) {
                        activity.countDownTimer?.cancel()
                        val message = error.message?.takeIf { it.isNotEmpty() } ?: ""
                        activity.finishWithResult(message, activity.order)
                        // Setting this flag makes any poll result that arrives later return early
                        // in kinds 2 to 4.
                        activity.isCompleted = true
                        CommonUtils.handleError(activity, error, null)
                    }
                }
            }
            1 -> {
                // order completion
                val orderResponse = value as OrderResponse?
                if (orderResponse != null) {
                    // The completion event is sent before the failure check, so it fires for both
                    // outcomes.
                    PaymentEventsExecutor.getInstance().onOrderCompletion(orderResponse)
                    // The timer is cancelled for every non-null response, yet the failure branch
                    // only shows a toast and does not finish the activity.
                    activity.countDownTimer?.cancel()
                    activity.order = orderResponse
                    if (!orderResponse.isPaymentFailed) {
                        val orderIdForPayment = orderResponse.orderId
                        activity.startPolling(orderIdForPayment)
                    } else {
                        val upiPaymentRequestDTO = orderResponse.upiPaymentRequestDTO
                        val errorMsg = upiPaymentRequestDTO?.upiErrorMessage
                        Toast.makeText(activity, errorMsg ?: "Something went wrong!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                // polled order status
                val orderResponse2 = value as OrderResponse?
                activity.isPolling = true
                if (activity.isCompleted) return
                if (orderResponse2 == null) return
                // An error or a Failed status ends the flow, and the message falls back to
                // "Failed" when the error or its message is null or empty.
                if (orderResponse2.error != null || PaymentStatus.Failed == orderResponse2.paymentStatus) {
                    activity.countDownTimer?.cancel()
                    val errorMsg = orderResponse2.error
                    val errorMessage = if (errorMsg?.message?.isNotEmpty() == true) errorMsg.message ?: "Failed" else "Failed"
                    activity.finishWithResult(errorMessage, activity.order)
                    activity.isCompleted = true
                } else {
                    val createOrder = CreateOrderAndProcessPayment.getInstance()
                    val paymentParams = createOrder.paymentParameters
                    // For example, a blank orderId with payment type Cart does nothing here, and
                    // the next poll tick asks again.
                    if (!orderResponse2.orderId.isNullOrEmpty()) {
                        activity.order = orderResponse2
                        activity.handlePaymentStatus()
                    } else if (PaymentType.LoadNykaaWallet == paymentParams.paymentType) {
                        if (orderResponse2.paymentStatus != null) {
                            activity.order = orderResponse2
                            activity.handlePaymentStatus()
                        }
                    }
                }
            }
            3 -> {
                // polled wallet load status
                val giftCardPurchasedInfo = value as GiftCardPurchasedInfo?
                if (activity.isCompleted) return
                if (giftCardPurchasedInfo == null) return
                // Only a result with no error and a non-empty gift card number is judged by its
                // status, and statuses other than Success and Failed wait for another emission.
                if (giftCardPurchasedInfo.error == null &&
                    !giftCardPurchasedInfo.giftCardNumber.isNullOrEmpty()) {
                    when (giftCardPurchasedInfo.paymentStatus) {
                        PaymentStatus.Success -> {
                            activity.countDownTimer?.cancel()
                            // The flag is set before finish, so an emission after this point is
                            // ignored.
                            activity.isCompleted = true
                            val nykaaWalletIntent = Intent()
                            nykaaWalletIntent.putExtra("order", giftCardPurchasedInfo)
                            activity.setResult(Activity.RESULT_OK, nykaaWalletIntent)
                            activity.finish()
                        }
                        PaymentStatus.Failed -> {
                            activity.countDownTimer?.cancel()
                            activity.finishWithResult("", activity.order)
                            activity.isCompleted = true
                        }
                        else -> {}
                    }
                } else {
                    // With no error but an empty card number, nothing happens and the flow waits
                    // for the next emission.
                    if (giftCardPurchasedInfo.error != null) {
                        activity.countDownTimer?.cancel()
                        val errorMessage = giftCardPurchasedInfo.error?.message
                        val errMessage = if (errorMessage?.isNotEmpty() == true) errorMessage else ""
                        activity.finishWithResult(errMessage, activity.order)
                        activity.isCompleted = true
                    }
                }
            }
            4 -> {
                // polled list of wallet load results
                val giftCardPurchasedInfoList = value as List<*>?
                activity.isPolling = true
                if (activity.isCompleted) return
                if (giftCardPurchasedInfoList == null) return
                // An empty list is ignored, and only the first element decides the outcome.
                if (giftCardPurchasedInfoList.isNotEmpty()) {
                    val giftCardPurchasedInfo = giftCardPurchasedInfoList[0] as GiftCardPurchasedInfo
                    if (giftCardPurchasedInfo.error == null &&
                        !giftCardPurchasedInfo.giftCardNumber.isNullOrEmpty()) {
                        when (giftCardPurchasedInfo.paymentStatus) {
                            PaymentStatus.Success -> {
                                activity.countDownTimer?.cancel()
                                activity.isCompleted = true
                                val purchasedInfoList: ArrayList<GiftCardPurchasedInfo> = ArrayList()
                                // Only the first element was checked, so the whole list is cast
                                // unchecked and copied into an ArrayList for the "order" extra.
                                purchasedInfoList.addAll(giftCardPurchasedInfoList as Collection<GiftCardPurchasedInfo>)
                                val nykaaWalletIntent = Intent()
                                nykaaWalletIntent.putExtra("order", purchasedInfoList)
                                activity.setResult(Activity.RESULT_OK, nykaaWalletIntent)
                                activity.finish()
                            }
                            PaymentStatus.Failed -> {
                                activity.countDownTimer?.cancel()
                                activity.finishWithResult("", activity.order)
                                activity.isCompleted = true
                            }
                            else -> {}
                        }
                    } else {
                        if (giftCardPurchasedInfo.error != null) {
                            activity.countDownTimer?.cancel()
                            val errorMessage = giftCardPurchasedInfo.error?.message
                            val errMessage = if (errorMessage?.isNotEmpty() == true) errorMessage else ""
                            activity.finishWithResult(errMessage, activity.order)
                            activity.isCompleted = true
                        }
                    }
                }
            }
            else -> {
                // cancellation event
                val isCancelled = value as Event<*>
                // The branch proceeds only when getContentIfNotHandled yields content, and it
                // leaves isCompleted unchanged.
                if (isCancelled.getContentIfNotHandled() != null) {
                    PaymentEventsExecutor.getInstance().onUpiTransactionCancelled()
                    activity.countDownTimer?.cancel()
                    activity.finishWithResult("", activity.order)
                }
            }
        }
    }
}
