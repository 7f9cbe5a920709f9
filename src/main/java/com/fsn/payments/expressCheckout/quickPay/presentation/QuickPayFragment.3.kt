package com.fsn.payments.expressCheckout.quickPay.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.ExpressCheckoutUtils
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.utils.PaymentRequestMapper
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.evleno.pg_facade.PaymentGateway
import com.evleno.pg_facade.SavedCard
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import org.json.JSONObject

@AndroidEntryPoint
class QuickPayFragment : Fragment(), IExpressCheckoutNavigation {


    private var mBinding: ExpressCheckoutBaseBinding? = null
    private lateinit var currentPaymentMode: String







    private var bestOfferAmount: Int = 0
    private var codAmountIfApplicable: Double = 0.0
    private var expressResponse : QuickPayData ?= null
    private var isScreenRenderingEnabled : Boolean = false
    private lateinit var source : String
    private lateinit var orderId : String
    private lateinit var payUIntentActivityResultLauncher : ActivityResultLauncher<Intent>








    /**
     * Picks the payment flow from the payment mode saved in CreateOrderAndProcessPayment, not from
     * the order response. A mode that matches no branch does nothing.
     */
    private fun initiatePaymentHere(mContext: Activity,mOrderResponse: OrderResponse,fragment: Fragment){
        // Hand the fragment to each payment gateway handler
        PayUPaymentManager.getInstance().fragment = fragment
        // These handlers are singletons, so the fragment is reassigned on every call to point
        // callbacks at the current fragment.
        RazorPayPaymentHandler.getInstance().fragment = fragment
        CashFreeConfig.getInstance().fragment = fragment

        // The merchant key is only replaced when the response carries one; otherwise the key
        // already held by the handler stays in use.
        if(mOrderResponse.razorPayPaymentRequestDTO?.key != null) {
            val merchantKey = mOrderResponse.razorPayPaymentRequestDTO?.key
            RazorPayPaymentHandler.getInstance().merchantKey = merchantKey
            RazorPayPaymentHandler.defaultMerchantKey = merchantKey
        }

        val mCreateOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance()

        val mPaymentMode = mCreateOrderAndProcessPayment.paymentMode
        val mSavedPaymentMethodsInfo = mCreateOrderAndProcessPayment.savedPaymentMethodsInfo

        PaymentEventsExecutor.getInstance().onOrderCreated(mPaymentMode, mOrderResponse.orderId)

        // The mode is lowercased so it matches the lowercase literals below whatever its case.
        when (mPaymentMode.lowercase(Locale.getDefault())) {

            "nykaa_wallet", "cod" -> {
                if (ExpressCheckoutUtils.isShowFallbackModes(mOrderResponse)) {
                    // Requires this fragment's grandparent to be an ExpressCheckoutBottomSheet;
                    // any other host makes this cast throw.
                    val quickPayFragment = requireParentFragment().parentFragment as ExpressCheckoutBottomSheet
                    ExpressCheckoutUtils.getPaymentStatusCall(
                        quickPayFragment, mOrderResponse,
                        GetInfoForPaymentCreationResponse())
                } else {
                    ExpressCheckoutUtils.successCallback(
                        GiftCardPurchasedInfo(),
                        arrayListOf<GiftCardPurchasedInfo>(),
                        mOrderResponse
                    )
                }
            }


            "cc", "dc" -> {
                val paymentGatewayHandler: PaymentGateway =
                    ExpressCheckoutUtils.getPaymentGatewayHandler(
                        mOrderResponse.paymentGateway,
                        PayUPaymentManager.getInstance()
                    )
                paymentGatewayHandler.setFragment(this)
                // Pays with a saved card token. A missing expiry month or year is sent as an empty
                // string rather than null.
                paymentGatewayHandler.payWithSavedCard(
                    mContext, PaymentRequestMapper.toPaymentDetails(
                        mOrderResponse
                    ), SavedCard(
                        "", mSavedPaymentMethodsInfo.token, "",
                        mSavedPaymentMethodsInfo.expiryMonth ?: "",
                        mSavedPaymentMethodsInfo.expiryYear ?: ""
                    )
                )
            }

            "nb" -> {
                val netBank = CreateOrderAndProcessPayment.getInstance().netBank
                // With no net bank selected, no payment is started.
                if (netBank != null) {
                    val paymentGateway = mOrderResponse.paymentGateway

                    val paymentGatewayHandler: PaymentGateway =
                        ExpressCheckoutUtils.getPaymentGatewayHandler(
                            paymentGateway,
                            PayUPaymentManager.getInstance()
                        )
                    paymentGatewayHandler.setFragment(this)

                    // The selected bank must be applied to the handler before payWithNetBanking
                    // uses it.
                    CommonUtils.getSelectedNetBank(
                        PayUPaymentManager.getInstance(),
                        paymentGatewayHandler,
                        netBank
                    )

                    paymentGatewayHandler.payWithNetBanking(
                        mContext as AppCompatActivity,
                        PaymentRequestMapper.toPaymentDetails(mOrderResponse)
                    )
                }
            }

            "upi" -> {
                openUpiPollingScreen(mContext, mOrderResponse, mCreateOrderAndProcessPayment)
            }
            "upi_intent" -> {
                val paymentGatewayHandler: PaymentGateway =
                    ExpressCheckoutUtils.getPaymentGatewayHandler(
                        mOrderResponse.paymentGateway,
                        PayUPaymentManager.getInstance()
                    )
                // PayU UPI intent goes through this fragment's launcher; other gateways start UPI
                // themselves. For PayU, paymentInfo is used as the target app package.
                if (paymentGatewayHandler is PayUPaymentManager) {
                    val upiIntentRequestType = mCreateOrderAndProcessPayment.paymentInfo
                    launchPayUUpiIntentPaymentHere(
                        fragment,
                        mOrderResponse,
                        upiIntentRequestType
                    )
                } else {
                    paymentGatewayHandler.payWithUpi(
                        mContext as AppCompatActivity,
                        PaymentRequestMapper.toPaymentDetails(mOrderResponse),
                        mCreateOrderAndProcessPayment.paymentInfo
                    )
                }
            }
            else -> {
            }



        }

    }

    private fun launchPayUUpiIntentPaymentHere(fragment: Fragment, mOrderResponse: OrderResponse,appPackage:String) {
        val paymentParams = mOrderResponse.paymentExtraParamsDTO
        // Without an intent link nothing is launched and no result is reported.
        if (paymentParams != null && !TextUtils.isEmpty(paymentParams.intentUrlLink)) {
            val upiIntent = Intent(Intent.ACTION_VIEW)
            upiIntent.data = Uri.parse(paymentParams.intentUrlLink)
            // Restricts the intent to one app; if that app is missing, launch throws and the catch
            // below handles it.
            upiIntent.setPackage(appPackage)
            try {
                payUIntentActivityResultLauncher.launch(upiIntent)
            } catch (e: Exception) {
                Toast.makeText(fragment.context, e.toString(), Toast.LENGTH_SHORT).show()
                (fragment.activity as AppCompatActivity).let {
                    // Sets mutableReceipt on the activity-scoped view model, so anything observing
                    // it from the same activity sees the failure.
                    ViewModelProvider(it).get(PaymentSheetViewModel::class.java).mutableReceipt.value = true
                }
            }
        }
    }



    private fun logExpressCheckoutLoadEvent(quickPayData: QuickPayData){
        // The load event is only sent when the screen was not opened from the delay page.
        if(!getMViewModel().getIsFromDelayPage()) {
            val mixpanelTracker = PaymentsMixpanelTracker
            val json = JSONObject()
            // These flags are null when the binding is gone.
            json.put("payment_method_shown", mBinding?.recommendedPaymentGroup?.let { it.visibility == View.VISIBLE })
            json.put("nykaa_wallet_shown", mBinding?.nykaaWalletTxt?.let { it.visibility == View.VISIBLE })
            json.put("payment_method", getRecommendedPaymentOptionName())
            json.put("pincode", quickPayData.shippingAddress.pinCode)
            json.put("payment_offer_applied",
                getRecommendedPaymentOptionPaymentOffer() > 0
            )
            json.put("payment_offer_amount",
                getRecommendedPaymentOptionPaymentOffer()
            )
            json.put("savings_amount", quickPayData.checkoutAmount.totalSavings)
            json.put("rewards_amount", quickPayData.checkoutAmount.orderRewardPoints)
            // Sent as a string, unlike the other amounts.
            json.put("payable_amount", quickPayData.checkoutAmount.totalAmountWithoutDiscounts.toString())
            json.put("nykaa_wallet_balance", quickPayData.wallet?.walletAmount)
            json.put("is_logged_in", true)
            when (quickPayData.recommendedPaymentOption) {
                is RecommendedPaymentOption.CashOnDelivery -> {
                    val codOption = quickPayData.recommendedPaymentOption as RecommendedPaymentOption.CashOnDelivery
                    json.put("cod_charges_applied", codOption.additionalHandlingCharges > 0)
                    json.put("cod_charge_amount", codOption.additionalHandlingCharges)
                }
                else -> {
                    json.put("cod_charges_applied", false)
                }

            }
            json.put("item_count", quickPayData.header.totalItemsInCart)

            AddressAdapterUtils.trackEvent("express_checkout_loads", json, mixpanelTracker)
        }
    }

    private fun logScreenRendering(autoDismiss : Boolean = false){
        // One-shot: the flag is cleared first, so later calls log nothing until it is set again.
        if(isScreenRenderingEnabled){
            isScreenRenderingEnabled = false
            if(RemoteConfigHelper.isScreenRenderingTraceEnable()) {
                val TraceName = "ExpressCheckout"
                FirebaseLogger.addTraceAttributes(
                    TraceName,
                    IScreenRenderingTraceLogListener.TraceType.SCREEN,
                    mapOf("AutoDismiss" to if(autoDismiss) "Yes" else "No")
                )
            }

            if (RemoteConfigHelper.isFlowTraceEnable()) {
                FirebaseLogger.addTraceAttributes(
                    source,
                    IScreenRenderingTraceLogListener.TraceType.FLOW,
                    mapOf("AutoDismiss" to if(autoDismiss) "Yes" else "No")
                )
            }
            if (RemoteConfigHelper.isCheckoutFirebaseTraceEnabled()) {
                // Stops every running trace, not only the two tagged above.
                FirebaseLogger.stopAllTraces()
            }
        }
    }
    private fun navigateToDelayPage(){
        // Navigation only happens when a recommended payment method name is present.
        getRecommendedPaymentMethodName()?.let { paymentMethod ->
            val totalAmount = expressResponse?.run {
                checkoutAmount?.totalFinalAmount?.let { amount ->
                    val effectiveAmount = amount - bestOfferAmount + codAmountIfApplicable
                    if (effectiveAmount > 0.0) effectiveAmount else amount
                }
            } ?: 0.0
            findNavController().safeNavigate(
                QuickPayFragmentDirections.actionQuickPayFragmentToExpressCheckoutDelayFragment(
                    currentPaymentMode,
                    totalAmount.toFloat(),
                    paymentMethod
                ),
                "Redirect to Delay Screen")
        }
    }


    private fun observeCashFreePaymentHash() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        getMPaymentCashFreeViewModel().paymentHash.observe(viewLifecycleOwner) { observeCashFreePaymentHashResult(it) }
    }

    /**
     * Private extension in the companion, so it is usable only inside this file but still reaches
     * the fragment's members.
     */
    private companion object
    {
        /**
         * Starts the cash free payment with the received payment hash; on failure, fetches the
         * payment status of the created order instead.
         * @param result Holds value for cashFree payment hash or failure response.
         */
        private fun QuickPayFragment.observeCashFreePaymentHashResult(result: Result<CashFreeV2Hash>?) {
            // A null result is ignored.
            if (result != null) {
                // On failure no payment starts; the payment status of the created order is fetched
                // instead, if an order ID exists.
                if(result.isFailure){
                    Toast.makeText(context, "Something went wrong" , Toast.LENGTH_SHORT).show()
                    val orderResponse = getCreateOrderViewModel().createOrderResponse.value as OrderResponse?
                    orderResponse?.orderId?.let{
                        getCreateOrderViewModel().fetchPaymentStatus(it)
                    }
                    return
                }
                val paymentHash = result.getOrNull()
                // A success with no hash starts nothing.
                if(paymentHash != null) {
                    // The resolved context must be an AppCompatActivity, or this cast throws.
                    CashFreeConfig.getInstance().startPayment(findContext(context) as AppCompatActivity,paymentHash)
                }
            }
        }


    }

}
