package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.core.view.isVisible
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.firebase.OfferRollbackErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.expressCheckout.quickPay.presentation.state.ExpressCheckoutState
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.getError
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class QuickPayFragment : Hilt_QuickPayFragment() {
    private var mBinding: ExpressCheckoutBaseBinding? = null
    /**
     * An empty string means no order is known yet. The countdown path checks for this.
     */
    private var orderId: String = ""
    private var paymentMode: String = ""
    private var isInitialised = false
    private var expressResponse: QuickPayData? = null
    private var orderResponse: OrderResponse? = null

    private fun observeState() {
        observeExpressCheckoutState()
        observeOrderResponse()
        observeOrderPaymentStatus()
        observeSharedViewModel()
        observeCashFreePaymentHash()
        observePaymentFailureState()
    }

    private fun observeExpressCheckoutState() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added with a new view.
        getMViewModel().expressCheckoutState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ExpressCheckoutState.ProceedToOldFlow -> {
                    handleProceedToOlderFlow()
                }

                is ExpressCheckoutState.ExpressCheckoutResponse -> {
                    handleExpressCheckoutResponse(state.response)
                }

                ExpressCheckoutState.RedirectToGenericError -> {
                    redirectToErrorScreen(ExpressErrorType.GENERIC_ERROR)
                }

                ExpressCheckoutState.RedirectToOutOfStockUseCase -> {
                    redirectToErrorScreen(ExpressErrorType.OUT_OF_STOCK)
                }

                ExpressCheckoutState.HideShimmer -> {
                    hideShimmer()
                }

                ExpressCheckoutState.ShowShimmer -> {
                    showShimmer()
                }

                is ExpressCheckoutState.WalletToggled -> {
                    // The view is built only on the first toggle. Later toggles just update the
                    // amount. The flag is set even when expressResponse is null, so a later
                    // response will not build the view here.
                    if(!isInitialised){
                        isInitialised = true
                        expressResponse?.let { initViewForExpressCheckout(it) }
                    }
                    setCheckoutAmount(state.checkoutAmount)
                }

                is ExpressCheckoutState.TriggerCreateOrderFlow -> {
                    // A recommended card option, or arriving from the delay page, skips creating
                    // the order from this state. The request is then dropped.
                    if (expressResponse?.recommendedPaymentOption !is RecommendedPaymentOption.Card && !getMViewModel().getIsFromDelayPage()){
                        triggerCreateOrderFlow(state.request)
                    }
                }

                is ExpressCheckoutState.GetCvv -> {
                    handleGetCvv(state.option)
                }
                is ExpressCheckoutState.ProceedToFreshPayment -> {
                    getSharedViewModel().sendEvent(PaymentEvent.ProceedToFreshPaymentFlow("ExpressCheckout"))
                }
                else -> {
                    FirebaseLogger.logException(
                        Exception("Unknown state received ${state.javaClass.name}")
                    )
                    handleProceedToOlderFlow()
                }
            }
        }
    }

    private fun observeOrderResponse() {
        getCreateOrderViewModel().createOrderResponse.observe(viewLifecycleOwner) { orderResponse ->
            handleOrderResponse(orderResponse)
        }
    }

    private fun observeOrderPaymentStatus() {
        getCreateOrderViewModel().orderIdAndPaymentMode.observe(viewLifecycleOwner) { it ->
            it?.let {
                // Both parts must be non-empty before either is stored. A partial pair keeps the
                // previous orderId and paymentMode.
                if (!it.first.isNullOrEmpty() && !it.second.isNullOrEmpty()) {
                    this.orderId = it.first
                    this.paymentMode = it.second
                }
            }
        }
        getCreateOrderViewModel().cartOrWalletResponse.observe(viewLifecycleOwner) { it ->
            it?.let {
                val jsonString = Gson().toJson(it)
                // A null result means the response could not be rewritten, and it is treated as a
                // generic error.
                val gson: String? = replaceOrderStateWithPaymentStatus(jsonString)
                if (gson != null) {
                    // A PENDING status starts the offer-rollback countdown instead of redirecting.
                    // This needs a known orderId and paymentMode and the config flag enabled. Any
                    // other status redirects at once with the rewritten payload.
                    if (orderId.isNotEmpty() && paymentMode.isNotEmpty() && RemoteConfigHelper.isOfferRollbackConfigEnabled() && MasterPaymentStatus.PENDING.status.equals(it.masterPaymentStatus, true)) {
                        getPaymentFailureViewModel().startOrderCountdown(
                            RemoteConfigHelper.getOfferRollbackPollingTime(),
                            orderId,
                            paymentMode
                        )
                    } else {
                        hideShimmer()
                        redirectAndSendErrorLog(gson)
                    }

                } else {
                    triggerIntent(ExpressCheckoutIntent.OnGenericError)
                }
            }
        }
    }

    private fun observePaymentFailureState() {
        getPaymentFailureViewModel().pendingState.observe(viewLifecycleOwner) { it ->
            it?.let {
                // A pending result with no data is only logged. It is logged only when
                // orderResponse has both orderId and paymentMode. Nothing else in the UI changes.
                if (it.data == null) {
                    orderResponse?.let { response ->
                        if (response.orderId != null && response.paymentMode != null) {
                            val orderIdAndPaymentMode = mapOf(
                                "order_id" to response.orderId,
                                "paymentMode" to orderResponse?.paymentMode
                            ).toString()
                            val event = OfferRollbackErrorEvent(
                                orderIdAndPaymentMode = orderIdAndPaymentMode,
                                apiError = getError(
                                    it.statusCode,
                                    it.message,
                                    "acp_api_failure/checkout/payment/response/v2"
                                )
                            )
                            FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
                        }
                    }


                }
            }
        }
        getPaymentFailureViewModel().errorMessage.observe(viewLifecycleOwner) {
            val gson: String? = replaceOrderStateWithPaymentStatus(Gson().toJson(it.first.data))
            // When the rewrite returns null, nothing happens here. The shimmer stays and no
            // redirect occurs.
            if (gson != null) {
                hideShimmer()
                redirectAndSendErrorLog(gson)
            }
        }
    }

    private fun observeSharedViewModel() {
        getMSharedViewModel().crossIconClicked.observe(viewLifecycleOwner) {
            // Acts only when getContentIfNotHandled yields Unit, so a re-delivered event does not
            // repeat the action.
            if (it.getContentIfNotHandled() == Unit) {
                crossIconClicked()
            }
        }
        getMSharedViewModel().checkOrderStatus.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == Unit) {
                checkOrderStatus()
            }
        }
        getMSharedViewModel().handleOrderResponse.observe(viewLifecycleOwner) {
            // The event is marked handled before processing, so a re-delivery while handling is
            // running is ignored.
            if (!it.hasBeenHandled) {
                it.hasBeenHandled = true
                handleOrderResponse(it.content)
            }
        }
    }
    private fun openOldPaymentFlow() {
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.startTrace(
                "ExpressCheckout",
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                mapOf("AutoDismiss" to "No")
            )
        }
        // With forced saved payments, the fresh flow is opened instead of the older one, matching
        // the ProceedToFreshPayment state.
        if (CreateOrderAndProcessPayment.getInstance().paymentParameters.isForceShowSavedPaymentsOnAll) {
            getSharedViewModel().sendEvent(PaymentEvent.ProceedToFreshPaymentFlow("ExpressCheckout"))
        } else {
            getSharedViewModel().sendEvent(PaymentEvent.ProceedToOlderFlow("ExpressCheckout"))
        }
        val recommendedPaymentOption = expressResponse?.recommendedPaymentOption
        PaymentsMixpanelTracker.trackEvent("express_checkout_payment_mode_change",
            JSONObject().apply {
                this.put("payment_method", getRecommendedPaymentOptionName())
                this.put("payable_amount", expressResponse?.checkoutAmount?.totalAmountWithoutDiscounts)
                this.put("payment_offer_applied",
                    getRecommendedPaymentOptionPaymentOffer().let { it > 0.0 })
                // Under org.json, put with a null value removes the key. A missing binding or
                // response field omits that property instead of sending null.
                this.put("nykaa_wallet_shown", mBinding?.nykaaWalletTxt?.isVisible)
                this.put("savings_amount", expressResponse?.checkoutAmount?.totalSavings)
                this.put("rewards_amount", expressResponse?.checkoutAmount?.orderRewardPoints)
                this.put("item_count", expressResponse?.header?.totalItemsInCart)
                this.put("pincode", expressResponse?.shippingAddress?.pinCode)
                // The charge amount is sent only for cash on delivery. Other options report just
                // cod_charges_applied as false.
                if(recommendedPaymentOption is RecommendedPaymentOption.CashOnDelivery) {
                    this.put("cod_charges_applied", recommendedPaymentOption.additionalHandlingCharges > 0)
                    this.put("cod_charge_amount", recommendedPaymentOption.additionalHandlingCharges)
                }else{
                    this.put("cod_charges_applied", false)
                }
                this.put("nykaa_wallet_balance", expressResponse?.wallet?.walletAmount)
            })
    }
}
