package com.fsn.payments.expressCheckout.quickPay.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.fsn.payments.callbacks.analytics.firebase.GetPaymentStatusErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.ExpressCheckoutUtils
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType
import com.fsn.payments.expressCheckout.quickPay.data.CardType
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.getError
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.main.activity.UpiPaymentRequestActivityV2
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class QuickPayFragment : Hilt_QuickPayFragment() {

    private var expressResponse: QuickPayData? = null
    private var mBinding: ExpressCheckoutBaseBinding? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private var orderResponse: OrderResponse? = null
    private var bestOfferAmount = 0

    companion object {
        private const val CREDIT_CARD = "Credit Card"
        private const val DEBIT_CARD = "Debit Card"
    }

    private fun openUpiPollingScreen(activityContext: Context, mOrderResponse: OrderResponse, createOrderAndProcessPayment: CreateOrderAndProcessPayment) {
        val upiVpaAddress = createOrderAndProcessPayment.paymentInfo
        //Go to polling UPI Collect screen
        if (!mOrderResponse.isPaymentFailed) {
            // Nothing is launched for a failed payment. Missing metadata falls back to 3 and 300,
            // and a missing lottie URL to an empty string.
            val pollingTime = expressResponse?.metaData?.pollingTime?.toLong() ?: 3L
            val expiryTime = expressResponse?.metaData?.expiryTime?.toLong() ?: 300L
            val lottieUrl = expressResponse?.metaData?.lottieUrl ?: ""
            val upiMapping = expressResponse?.upiMapping
            // Worked example: amount 1000, wallet 200 applied, no gift card, bestOfferAmount 50,
            // gives 1000 - 200 - 0 - 50 = 750. Wallet and gift card amounts count only when their
            // applied flag is set.
            val payAmount: Double =
                CreateOrderAndProcessPayment.getInstance().paymentParameters.amount - (if (createOrderAndProcessPayment.isWalletApplied) createOrderAndProcessPayment.walletAmount else 0.0) - (if (createOrderAndProcessPayment.isGiftCardApplied) createOrderAndProcessPayment.giftCardAmountUsed else 0.0)-bestOfferAmount
            val paymentOffersRule = createOrderAndProcessPayment.paymentOffersRule
            val intent = Intent(activityContext, UpiPaymentRequestActivityV2::class.java)
            intent.putExtra("poling_time", pollingTime)
            intent.putExtra("expiry_time", expiryTime)
            intent.putExtra("timer_lottie_url", lottieUrl)
            // When an offers rule is present, its finalOrderAmount replaces the computed payAmount
            // entirely.
            intent.putExtra("pay_amount", paymentOffersRule?.finalOrderAmount ?: payAmount)
            intent.putExtra("order_id", mOrderResponse.orderId)
            intent.putExtra("upi_vpa_address", upiVpaAddress)
            intent.putExtra("upi_mapping_object", upiMapping)
            intent.putExtra("order_response", mOrderResponse)
            intent.putExtra("upi_collect_payer_name", createOrderAndProcessPayment.upiCollectPayerName)
            // If the launcher was never registered (context was null at registration), this does
            // nothing and no polling screen opens.
            activityResultLauncher?.launch(intent)
        }
    }

    private fun onPayUIntentResult(fragment: QuickPayFragment, result: ActivityResult) {
        val mOrderResponse = fragment.orderResponse
        if (mOrderResponse != null) {
            val expressCheckoutBottomSheet =
                fragment.requireParentFragment().parentFragment as ExpressCheckoutBottomSheet
            ExpressCheckoutUtils.getPaymentStatusCall(
                expressCheckoutBottomSheet,
                mOrderResponse,
                GetInfoForPaymentCreationResponse()
            )
        }
    }

    // region Error Handling
    private fun redirectAndSendErrorLog(gson: String) {
        getSharedViewModel().sendEvent(PaymentEvent.RedirectToPostOrder(gson, orderResponse?.orderId ?: ""))
        // This is true for any non-null orderState other than SUCCESS (case-insensitive). The
        // redirect event above is always sent first.
        if (orderResponse?.orderState != null && (!MasterPaymentStatus.SUCCESS.status
                .equals(orderResponse?.orderState, true) || MasterPaymentStatus.PENDING.status
                .equals(orderResponse?.orderState, true))
        )
            if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                // The elvis return exits the whole function when paymentStatusForCart is null, so
                // nothing is logged.
                orderResponse?.let { sendApiErrorNonFatalLog(it.paymentStatusForCart ?: return, orderResponse) }
            }
    }

    private fun redirectToCVVScreen(card: RecommendedPaymentOption.Card, errorMsg: String = "") {
        // This when is exhaustive over CardType, so a new card type needs a branch here.
        val cardType = when (card.cardType) {
            CardType.CREDIT_CARD -> CREDIT_CARD
            CardType.DEBIT_CARD -> DEBIT_CARD
        }

        safeNavigate(findNavController(), QuickPayFragmentDirections.actionQuickPayToCvvFragment(
            cardNetworkType = card.cardNetworkType,
            cardImageUrl = card.cardImageUrl,
            cardNo = card.cardNo,
            cardName = card.cardName,
            cardType = cardType,
            maskedCardNo = card.cardNo,
            cardExpiryYear = card.expiryYear ?: "",
            cardExpiryMonth = card.expiryMonth ?: "",
            cardBin = card.cardBin ?: "",
            paymentGateway = card.paymentGateway,
            cardsBank = card.name ?: "",
            cardMode = card.mode ?: "cc",
            cardToken = card.storedCardToken,
            offerKeys = card.offerKeys?.toTypedArray() ?: emptyArray(),
            issuerBankIconUrl = card.issuerBankIconUrl ?: "",
            isCvvRequired = card.cvvRequired,
        ), "redirectToCVVScreen $errorMsg")
    }

    private fun redirectToErrorScreen(errorType: ExpressErrorType){
        val errorPayload = JSONObject()
        errorPayload.put("error_type", errorType.name)
        PaymentsMixpanelTracker.track(GenericEvent("express_checkout_errors", errorPayload))

        safeNavigate(findNavController(), QuickPayFragmentDirections.actionQuickPayToErrorFragment(
            errorType = errorType,
            height = mBinding?.contentLayout?.height ?: 0
        ), "redirectToErrorScreen: errorType = $errorType")
    }

    // endregion
    private fun registerForActivity() {
        if (context != null) {
            // AndroidX throws if registerForActivityResult runs after the fragment reaches
            // STARTED, so this must run during setup.
            activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> handleActivityResult(this, result) }
        }
    }

    private fun handleActivityResult(fragment: QuickPayFragment, result: androidx.activity.result.ActivityResult) {
        val mOrderResponse = fragment.orderResponse
        // Both RESULT_OK and RESULT_CANCELED re-fetch status with the stored order id. Codes 100,
        // 200, 152, 300 and 400 go to their handlers only when an order response is held;
        // otherwise the result is dropped. Unlisted codes are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> fragment.getCreateOrderViewModel().fetchPaymentStatus(mOrderResponse?.orderId)
            Activity.RESULT_CANCELED -> fragment.getCreateOrderViewModel().fetchPaymentStatus(mOrderResponse?.orderId)
            100 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handlePayuResult(fragment, result, mOrderResponse)
            }

            200 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handleRazorResult(fragment, result, mOrderResponse)
            }

            152 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handleUpiResult(fragment, result, mOrderResponse)
            }

            // This code takes the order id from the returned intent, not from the stored order
            // response, so it works even when orderResponse is null.
            106 -> fragment.getCreateOrderViewModel().fetchPaymentStatus(
                result.data?.extras?.getString("order_id")
            )
            300 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handleCommonResult(fragment, result, mOrderResponse,"CASHFREE")
            }
            400 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handleCommonResult(fragment, result, mOrderResponse,"WebView")
            }
        }
    }

    /**
     * Returns null when the input is not valid JSON or has no paymentStatus, because getString
     * throws. orderState is overwritten, or added if absent.
     */
    private fun replaceOrderStateWithPaymentStatus(jsonString: String): String? {
        return try {
            // Step 1: Convert input string to JSONObject
            val jsonObject = JSONObject(jsonString)

            // Step 2: Get the value of paymentStatus
            val paymentStatusValue = jsonObject.getString("paymentStatus")

            // Step 3: Replace orderState value with paymentStatus value
            jsonObject.put("orderState", paymentStatusValue)

            // Step 4: Convert back to string and return
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null // Return null if an error occurs
        }
    }

    /**
     * Safely navigate to a destination if the action is available from the current destination.
     */
    private fun safeNavigate(navController: NavController, direction: NavDirections, errorMsg: String) {
        val currentDestination = navController.currentDestination
        // NavController.navigate throws IllegalArgumentException when the current destination
        // lacks the action, for example after an earlier navigation already left this screen. This
        // check logs the attempt instead.
        if (currentDestination?.getAction(direction.actionId) != null) {
            navController.navigate(direction)
        }
        else
            FirebaseLogger.logFirebaseEvent(
                "QuickPayFragmentNavigationError", mapOf(
                    "directionErrorMsg" to errorMsg
                ))
    }

    private fun sendApiErrorNonFatalLog(errorMsg: String, orderResponse: OrderResponse?) {
        val orderId = orderResponse?.orderId ?: ""
        // HashMap.toString gives text like {order_id=..., paymentStatusFor=express_checkout}, and
        // the key order is not fixed.
        val map = hashMapOf(Pair("order_id", orderId), Pair("paymentStatusFor", "express_checkout"))
        val event = GetPaymentStatusErrorEvent(
            arguments = map.toString(),
            error = getError("", errorMsg, "acp_api_failure/checkout/payment/response/v2"))
        FirebaseLogger.logFirebaseEvent(eventName = event.eventKey, eventData = event.prepareEventData())
    }
}
