/*
 * Turns payment-gateway activity results for express checkout into analytics events, order status
 * refetches and success or failure callbacks. The gateway handlers read the ActivityResult code,
 * log a gateway-specific status through PaymentEventsExecutor, and mostly end in
 * getPaymentStatusCall, which asks the fragment's payment view model to fetch the order's status
 * by id. The success and failure callbacks take their listener from the payment parameters of the
 * shared CreateOrderAndProcessPayment instance, so that instance must already hold the current
 * payment before any handler runs. Gateway errors tied to coupons are turned into localized
 * messages, passed to the failure listener and, when remote config allows it, logged to Firebase.
 * It also picks a gateway handler by name and decides whether fallback payment modes should be
 * shown.
 */
package com.fsn.payments.expressCheckout

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.PgCallbackErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPayUPaymentStatus
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventRazorPayPaymentStatus
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.getError
import com.fsn.payments.model.PaymentFail
import com.fsn.payments.model.PaymentSuccess
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.evleno.pg_facade.PaymentGateway
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields of its own; every method reads shared state from CreateOrderAndProcessPayment or
 * from the fragment's view model.
 */
object ExpressCheckoutUtils {

    /**
     * Reports a failed payment to the paymentStatusCallback in the current payment parameters;
     * when no callback is set, nothing is reported.
     */
    private fun failureCallback(errorMessage: String, mOrderResponse: OrderResponse) {
        val paymentParameters: PaymentParameters =
            CreateOrderAndProcessPayment.getInstance().paymentParameters
        val paymentType = paymentParameters.paymentType
        val listener = paymentParameters.callbackListeners.paymentStatusCallback
        listener?.onPaymentFailed(PaymentFail(paymentType, errorMessage, mOrderResponse))
    }

    /**
     * Mirrors failureCallback for success, passing false as the last PaymentSuccess argument and
     * forwarding the gift card info and list as given.
     */
    fun successCallback(
        mGiftCardPurchasedInfo: GiftCardPurchasedInfo,
        mGiftCardPurchasedInfoList: ArrayList<GiftCardPurchasedInfo>,
        mOrderResponse: OrderResponse
    ) {
        val paymentParameters: PaymentParameters =
            CreateOrderAndProcessPayment.getInstance().paymentParameters
        val paymentType = paymentParameters.paymentType
        val listener = paymentParameters.callbackListeners.paymentStatusCallback
        listener?.onPaymentSuccess(
            PaymentSuccess(
                paymentType,
                mOrderResponse,
                mGiftCardPurchasedInfo,
                mGiftCardPurchasedInfoList,
                false
            )
        )
    }

    fun handleUpiResult(
        fragment: Fragment,
        result: ActivityResult,
        orderResponse: OrderResponse
    ) {
        var order = orderResponse
        // Only a non-null parcelable "order" extra replaces the passed order; a missing extra or a
        // null value keeps orderResponse, and the result code is never checked.
        if (result.data != null && result.data?.hasExtra("order") == true) {
            result.data?.getParcelableExtra<OrderResponse?>("order")
                ?.let {
                    order = it
                }
        }
        getPaymentStatusCall(fragment, order, GetInfoForPaymentCreationResponse())
    }

    /**
     * Only the order id is used and nothing is returned; the fetch is started on the payment view
     * model obtained for this fragment.
     */
    fun getPaymentStatusCall(
        fragment: Fragment,
        mOrderResponse: OrderResponse,
        mGetInfoPaymentResponse: GetInfoForPaymentCreationResponse
    ) {
        FragmentViewModelHelper.getPaymentViewModel(fragment)
            .fetchPaymentStatus(mOrderResponse.orderId)
    }

    fun handleRazorResult(
        fragment: Fragment,
        result: ActivityResult,
        orderResponse: OrderResponse
    ) {
        // Maps the result code to an analytics status: RESULT_OK is success, 3 is cancelled and
        // RESULT_CANCELED is failed; any other code does nothing at all.
        when {
            result.resultCode == Activity.RESULT_OK -> {
                PaymentEventsExecutor.getInstance()
                    .onRazorPayPaymentStatusUpdated(
                        AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus.RazorPaySuccess,
                        orderResponse
                    )
                getPaymentStatusCall(fragment, orderResponse, GetInfoForPaymentCreationResponse())
            }

            // Code 3 refetches status just like RESULT_OK and differs only in the analytics status
            // it logs.
            result.resultCode == 3 -> {
                PaymentEventsExecutor.getInstance()
                    .onRazorPayPaymentStatusUpdated(
                        AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus.RazorPayCancelled,
                        orderResponse
                    )
                getPaymentStatusCall(fragment, orderResponse, GetInfoForPaymentCreationResponse())
            }

            result.resultCode == Activity.RESULT_CANCELED -> {
                PaymentEventsExecutor.getInstance()
                    .onRazorPayPaymentStatusUpdated(
                        AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus.RazorPayFailed,
                        orderResponse
                    )
                // A failed result refetches status only through the failuretype path below;
                // without data or extras, only the analytics event is sent.
                if (result.data != null) {
                    val extras: Bundle? = result.data?.extras
                    if (extras != null) {
                        //if razor pay errors mentioned valid coupon card then message should be Please use the applicable bank card.
                        val serverResponse = extras.getString("result", "")
                        // The raw "result" extra, or an empty string when it is absent, is parsed
                        // for an error description.
                        val customErrorMessage =
                            getCustomErrorMessageWhileCouponApplied(serverResponse, fragment)
                        // A non-empty message ends handling here: the listener receives it, it is
                        // logged under "razorpay", and the failuretype check is skipped.
                        if (!TextUtils.isEmpty(customErrorMessage)) {
                            //callback customErrorMessage
                            failureCallback(customErrorMessage, orderResponse)
                            sendFirebaseLog(
                                "razorpay",
                                customErrorMessage
                            )
                            return
                        }
                        val failuretype =
                            extras.getString("failuretype")
                        //Handle this case if backend needs status update from server.
                        if ("0".equals(failuretype, ignoreCase = true)) {
                            getPaymentStatusCall(
                                fragment,
                                orderResponse,
                                GetInfoForPaymentCreationResponse()
                            )
                        }
                    }
                }
            }
        }
    }

    //if razor pay errors mentioned valid coupon card then message should be Please use the applicable bank card.
    private fun getCustomErrorMessageWhileCouponApplied(
        serverResponse: String,
        fragment: Fragment
    ): String {
        // Expects JSON shaped like {"error": {"description": ...}}; a description equal, ignoring
        // case, to the localized use_applicable_bank_card text is returned as that localized text.
        try {
            val jsonObject = JSONObject(serverResponse)
            val errorObj = jsonObject.optJSONObject("error")
            val errorDescription = errorObj.optString(
                "description"
            )
            if (fragment.requireContext() != null && !TextUtils.isEmpty(errorDescription)) {
                if (errorDescription.equals(
                        PaymentLanguageHelper.getStringFromResourceId(
                            fragment.requireContext(),
                            AppResources.StringRes2.use_applicable_bank_card
                        ), ignoreCase = true
                    )
                ) {
                    return if (fragment.requireContext() != null) PaymentLanguageHelper.getStringFromResourceId(
                        fragment.requireContext(),
                        AppResources.StringRes2.use_applicable_bank_card
                    ) else "Something went wrong"
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is only printed and then falls through to the fallback return below.
            e.printStackTrace()
        }
        // Reached for malformed JSON or a non-matching description, so callers receive this fixed
        // non-empty text rather than an empty string.
        return "Default Error Message"
    }

    fun handleCommonResult(
        fragment: Fragment,
        result: ActivityResult,
        mOrderResponse: OrderResponse,
        pg: String
    ) {
        // Codes OK, 3 and RESULT_CANCELED all refetch status, only RESULT_CANCELED is also logged
        // under the given pg name, and any other code is ignored.
        if (result.resultCode == Activity.RESULT_OK ||
            result.resultCode == 3 ||
            result.resultCode == Activity.RESULT_CANCELED
        ) {
            getPaymentStatusCall(fragment, mOrderResponse, GetInfoForPaymentCreationResponse())
            if (result.resultCode == Activity.RESULT_CANCELED) {
                sendFirebaseLog(pg, "express_checkout:PG_Callback:handleCommonResult:Payment_Cancelled")
            }
        }
    }
    /**
     * Uses the same code-to-status mapping as handleRazorResult, but the coupon check on failure
     * here looks at the PayU field9 value instead of an error description.
     */
    fun handlePayuResult( fragment: Fragment,  result: ActivityResult,  mOrderResponse: OrderResponse) {
        if (result.resultCode == Activity.RESULT_OK) {
            PaymentEventsExecutor.getInstance()
                .onPayUPaymentStatusUpdated(
                    AnalyticsEventPayUPaymentStatus.PayUPaymentStatus.PayUSuccess,
                    mOrderResponse
                )
            getPaymentStatusCall(
                fragment,
                mOrderResponse,
                GetInfoForPaymentCreationResponse()
            )
        } else if (result.resultCode == 3) {
            PaymentEventsExecutor.getInstance()
                .onPayUPaymentStatusUpdated(
                    AnalyticsEventPayUPaymentStatus.PayUPaymentStatus.PayUCancelled,
                    mOrderResponse
                )
            getPaymentStatusCall(
                fragment,
                mOrderResponse,
                GetInfoForPaymentCreationResponse()
            )
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            PaymentEventsExecutor.getInstance()
                .onPayUPaymentStatusUpdated(
                    AnalyticsEventPayUPaymentStatus.PayUPaymentStatus.PayUFailed,
                    mOrderResponse
                )
            // Extras are read only from non-null data, so a failure without data ends after the
            // analytics event.
            val extras = if (result.data != null) result.data!!.extras else null
            if (extras != null) {
                try {
                    // Only payment mode "nb", compared ignoring case, is checked for the field9
                    // text.
                    if (CreateOrderAndProcessPayment.getInstance().paymentMode
                            .equals("nb", ignoreCase = true)
                    ) {
                        val result1 = extras.getString("result")
                        val jsonObject = JSONObject(
                            result1
                        )
                        val field9 =
                            jsonObject.optString("field9")
                        // A field9 of "Wrong Payment Type Selected" becomes the localized
                        // coupon_code_not_applicable_on_this_bank message, which is reported,
                        // logged under "payu", and ends handling.
                        if (!TextUtils.isEmpty(field9) && field9.equals(
                                "Wrong Payment Type Selected",
                                ignoreCase = true
                            )
                        ) {
                            failureCallback(
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.requireContext(),
                                    AppResources.StringRes2.coupon_code_not_applicable_on_this_bank
                                ),
                                mOrderResponse
                            )
                            sendFirebaseLog(
                                "payu",
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.requireContext(),
                                    AppResources.StringRes2.coupon_code_not_applicable_on_this_bank
                                )
                            )
                            return
                        }
                    }
                } catch (e: Exception) {
                }
                // Any exception in the block above, such as a missing or malformed result string,
                // is caught without action, so this failuretype check still runs.
                val failuretype: String? = extras.getString("failuretype")
                // As in the Razorpay branch, only failuretype "0" (ignoring case) triggers a
                // status refetch.
                if (failuretype != null && failuretype.equals("0", ignoreCase = true)) {
                    getPaymentStatusCall(
                        fragment,
                        mOrderResponse,
                        GetInfoForPaymentCreationResponse()
                    )
                }
            }

        }
    }



    private fun sendFirebaseLog(paymentGateway: String, message: String) {
        // Logging is gated by remote config; the error gets an empty first argument to getError
        // and a label built from the gateway name, e.g. "payu Callback Error".
        if(RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
            val pgCallbackErrorEvent = PgCallbackErrorEvent(paymentGateway, error = getError("", message,"$paymentGateway Callback Error"))
            FirebaseLogger.logFirebaseEvent(pgCallbackErrorEvent.eventKey, pgCallbackErrorEvent.prepareEventData())
        }
    }
    fun isShowFallbackModes(order: OrderResponse?): Boolean {
        val paymentType = CreateOrderAndProcessPayment.getInstance().paymentParameters.paymentType
        // All conditions must hold: a Cart payment, a non-null order whose masterPaymentStatus is
        // non-null and differs from SUCCESS's status, the order's showFallbackModes flag, and the
        // enabled revamp config. E.g. a Cart order with a failed status and showFallbackModes true
        // still returns false when the config is disabled.
        return PaymentType.Cart === paymentType && order != null && order.masterPaymentStatus != null &&
                MasterPaymentStatus.SUCCESS.status != order.masterPaymentStatus &&
                order.showFallbackModes && RemoteConfigHelper.getPaymentFailureRevampConfigData().isEnabled
    }
    fun getPaymentGatewayHandler( paymentGateway: String, handler: PaymentGateway): PaymentGateway {
        var handler = handler
        // An empty name returns the passed handler unchanged; any non-empty name always replaces
        // it with a singleton.
        if (!TextUtils.isEmpty(paymentGateway)) {
            // "razorpay" gives RazorPayPaymentHandler, both cashfree names give CashFreeConfig,
            // and "payu", "payu_marketplace" or any unknown name gives PayUPaymentManager; e.g.
            // ("xyz", h) returns the PayU manager, not h.
            when (paymentGateway) {
                "razorpay" -> handler =
                    RazorPayPaymentHandler.getInstance()

                "cashfree_seamless" -> handler = CashFreeConfig.getInstance()
                "payu" -> handler =
                    PayUPaymentManager.getInstance()

                "cashfree_payment_gateway" -> handler = CashFreeConfig.getInstance()
                "payu_marketplace" -> handler =
                    PayUPaymentManager.getInstance()

                else -> handler = PayUPaymentManager.getInstance()
            }
        }
        return handler
    }
}
