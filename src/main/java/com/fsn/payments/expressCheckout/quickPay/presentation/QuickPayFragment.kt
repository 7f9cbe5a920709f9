/*
 * Renders the quick-pay step of an express checkout sheet and carries a payment from the
 * recommended option through order creation, gateway hand-off and status lookup. QuickPayFragment
 * sends user actions as ExpressCheckoutIntent values to QuickPayViewModel and redraws from the
 * ExpressCheckoutState values it observes. A TriggerCreateOrderFlow state asks the shared
 * PaymentViewModel to create an order, and a successful response enters initiatePaymentHere, which
 * branches on the payment mode held in the CreateOrderAndProcessPayment singleton. Results from
 * gateway handlers, launched activities and the navigation back stack's saved-state handle lead to
 * a payment-status fetch, a renewed order handling or an event on the activity-scoped
 * ECCallbackSharedViewModel. Several view models are scoped to the grandparent
 * ExpressCheckoutBottomSheet, and bestOfferAmount and codAmountIfApplicable, set while the
 * recommended option is drawn, feed the payable amounts shown afterwards.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import com.fsn.payments.infrastructure.util.extension.setTextAppearanceStyle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.evleno.pg_facade.PaymentEventListener
import com.evleno.pg_facade.PaymentGateway
import com.evleno.pg_facade.SavedCard
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import com.evleno.pg_facade.model.HelperData
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.networking.callback.model.Error
import com.fsn.nykaa.swatch.R as SwatchR
import com.fsn.nykaa.swatch.SwatchResources
import com.fsn.nykaa.swatch.infrastructure.extensions.hide
import com.fsn.nykaa.swatch.infrastructure.extensions.hideView
import com.fsn.nykaa.swatch.infrastructure.extensions.show
import com.fsn.nykaa.swatch.infrastructure.extensions.showView
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultColorPalette
import com.fsn.nykaa.swatch.infrastructure.utils.ThemeAttributes
import com.fsn.payments.AppResources
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.GetPaymentStatusErrorEvent
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.firebase.OfferRollbackErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.expressCheckout.CardExpressCheckoutListener
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.ExpressCheckoutSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutUtils
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType
import com.fsn.payments.expressCheckout.quickPay.data.CardType
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutHeader
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutWallet
import com.fsn.payments.expressCheckout.quickPay.data.ExpressShippingAddress
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption.Card
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.expressCheckout.quickPay.presentation.state.ExpressCheckoutState
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.bottomToBottomOf
import com.fsn.payments.infrastructure.util.extension.clearConstraint
import com.fsn.payments.infrastructure.util.extension.topToBottomOf
import com.fsn.payments.infrastructure.util.extension.updateMargin
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.getError
import com.fsn.payments.infrastructure.util.getSharedPreferenceDataForPg
import com.fsn.payments.main.activity.UpiPaymentRequestActivityV2
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment_failure.PaymentFailureViewModel
import com.fsn.payments.utils.PaymentRequestMapper
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class QuickPayFragment : Hilt_QuickPayFragment() {

    /**
     * Scoped to the grandparent ExpressCheckoutBottomSheet, not to this fragment, so its state
     * outlives a recreated view and is reached by anything else that scopes to that sheet. The
     * cast throws ClassCastException unless the fragment sits exactly two levels below such a
     * sheet.
     */
    private val mViewModel: QuickPayViewModel by viewModels(
        ownerProducer = { requireParentFragment().parentFragment as ExpressCheckoutBottomSheet }
    )
    /**
     * Shares the same sheet scope; it runs the offer-rollback countdown started in
     * observeOrderPaymentStatus and reports through errorMessage and pendingState, which
     * observePaymentFailureState listens to.
     */
    private val paymentFailureViewModel: PaymentFailureViewModel by viewModels(
        ownerProducer = { requireParentFragment().parentFragment as ExpressCheckoutBottomSheet }
    )

    /**
     * Activity-scoped channel for the PaymentEvent values that leave this fragment: older flow,
     * fresh flow, address change, cart update and the post-order redirect.
     */
    private val sharedViewModel: ECCallbackSharedViewModel by activityViewModels()

    /**
     * Created on first use from the bottom sheet; it holds order creation, the saved payment
     * result, payment-status fetches and the LiveData read by observeOrderResponse and
     * observeOrderPaymentStatus, so it must not be touched before the fragment has a parent.
     */
    private val createOrderViewModel: PaymentViewModel by lazy {
        FragmentViewModelHelper.getPaymentViewModel(requireParentFragment().parentFragment as ExpressCheckoutBottomSheet)
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; every view access in this class goes
     * through mBinding?, so view updates arriving after the view is gone are skipped.
     */
    private var mBinding: ExpressCheckoutBaseBinding? = null
    /**
     * The grandparent fragment, cast in onCreateView; it supplies the card view for CVV-less saved
     * cards and consumes the payment-creation response for a stored card token.
     */
    private lateinit var cardExpressCheckoutListener: CardExpressCheckoutListener
    /**
     * Turned on in onCreate and off by the first logScreenRendering call, so the screen-rendering
     * trace attributes are added once per fragment instance.
     */
    private var isScreenRenderingEnabled: Boolean = false
    /**
     * Offer discount of the recommended option, truncated to whole units by toInt (49.9 becomes
     * 49); reset to 0 at the start of each setRecommendedPaymentOptions call and subtracted in
     * setHeader, setCheckoutAmount, navigateToDelayPage and openUpiPollingScreen.
     */
    private var bestOfferAmount: Int = 0
    /**
     * Scoped to this fragment; the gateway callback listener starts hash API calls on it and
     * observeCashFreePaymentHash reacts to its jsonResult.
     */
    private val mPaymentCashFreeViewModel: PaymentCashFreeViewModel by viewModels()
    /**
     * The order currently being paid for; replaced by handleOrderResponseSuccess, checkOrderStatus
     * and the "order_action" observer, and read by the result handlers to find the order id.
     */
    private var orderResponse: OrderResponse? = null
    /**
     * Last quick-pay data drawn, kept for later events to read: analytics, the wallet-only amount
     * fix, the delay page amount and the UPI polling extras.
     */
    private var expressResponse: QuickPayData? = null
    /**
     * Built lazily by getPgHelperData from stored preferences and the native-OTP flag, then handed
     * to all three gateway singletons.
     */
    private var pgHelperData: HelperData? = null


    /**
     * Registered while the fragment is constructed, since registerForActivityResult must be called
     * before the fragment moves past CREATED; it receives the result of the UPI app opened by
     * launchPayUUpiIntentPaymentHere.
     */
    private val payUIntentActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            triggerButtonFromOutside()
            // The swipe CTA is reset for any result, but the status call runs only while the view
            // model still holds pendingPriceData; without it the result is dropped.
            mViewModel.pendingPriceData?.let {
                onPayUIntentResult(this, result)
            }
        }

    /** The swipe CTA is re-armed when a payment it started returns. */
    private fun triggerButtonFromOutside() {
        mBinding?.btnSwipeToPay?.reset()
    }

    /**
     * Handler and pending Runnable for a CTA animation; stopAnimation removes the callback and
     * clears both on pause and on stop.
     */
    private var expressCheckoutAnimationRunnable: Runnable? = null
    private var expressCheckoutAnimationHandler: Handler? = null
    /**
     * Together with orderId, copied from orderIdAndPaymentMode only when both values are
     * non-empty; the pair gates the offer-rollback countdown in observeOrderPaymentStatus.
     */
    private var paymentMode: String = ""
    /**
     * Readable label of the recommended option, such as a card name and number or a UPI id, set by
     * the setFor* methods and passed as the first argument to the delay destination.
     */
    private var currentPaymentMode: String = ""
    /**
     * Read from remote config once when the fragment is constructed, so a config change only
     * affects a new fragment; it switches margins, styles, backgrounds and tag views throughout
     * the class.
     */
    private val isECUiRevampEnable = RemoteConfigHelper.getEcUiRevampEnabled()
    private var orderId: String = ""


    /**
     * Sends a non-card recommended option either to the delay screen or straight to payment. The
     * option is mapped to its config key (Upi to "upi", NetBanking to "nb" and so on); a key with
     * an enabled entry in the delay-modes config opens the delay page, while Wallet, EMI, a null
     * option, or a missing or disabled entry fall through to OnProceedToPayNow.
     */
    private fun checkDelayPaymentModesConfigAndNavigate(paymentOption: RecommendedPaymentOption?){

        val mode = when(paymentOption){
            is RecommendedPaymentOption.Upi -> "upi"
            is RecommendedPaymentOption.UpiIntent -> "upi_intent"
            is RecommendedPaymentOption.NetBanking -> "nb"
            is RecommendedPaymentOption.CashOnDelivery -> "cod"
            else -> ""
        }

        if(mode.isNotEmpty() && RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported().containsKey(mode)){
            if(RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported()[mode]?.enable == true){
                navigateToDelayPage()
                return
            }
        }

        triggerIntent(ExpressCheckoutIntent.OnProceedToPayNow)


    }

    /**
     * Converts density-independent pixels to pixels with the display density; at a density of 3.0,
     * 16 dp gives 48 px. With a null context the dp value comes back unscaled.
     */
    private fun convertDpToPx(context: Context?, dp: Int): Float {
        return context?.let {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                it.resources.displayMetrics
            )
        } ?: dp.toFloat()
    }


    /**
     * Labels, delay-config keys and request codes shared by the methods below, plus an extension
     * that reacts to the hash API result.
     */
    companion object {
        private const val RECOMMENDED_METHOD = "Recommended method"
        private const val CREDIT_CARD = "Credit Card"
        private const val DEBIT_CARD = "Debit Card"
        // Keys of the express checkout delay payment modes config
        private const val CREDIT_CARD_MODE = "cc"
        private const val DEBIT_CARD_MODE = "dc"

        /**
         * Starts the cash free payment with the received payment hash; on failure, fetches the
         * payment status of the created order instead.
         * @param result Holds value for cashFree payment hash or failure response.
         */
        private fun QuickPayFragment.observeCashFreePaymentHashResult(result: Result<CashFreeV2Hash>?) {
            if (result != null) {
                if(result.isFailure){
                    Toast.makeText(context, "Something went wrong" , Toast.LENGTH_SHORT).show()
                    // Reads the order from createOrderResponse rather than from the orderResponse
                    // field and asks for its payment status; with no order or no id nothing more
                    // happens.
                    val orderResponse = createOrderViewModel.createOrderResponse.value as OrderResponse?
                    orderResponse?.orderId?.let{
                        createOrderViewModel.fetchPaymentStatus(it)
                    }
                    return
                }
                // A success holding null launches nothing. The context is unwrapped with
                // findContext and cast to AppCompatActivity for the checkout launch.
                val paymentHash = result.getOrNull()
                if(paymentHash != null) {
                    CashFreeConfig.getInstance().launchCheckout(findContext(context) as AppCompatActivity,paymentHash)
                }
            }
        }




        /**
         * Request codes matched in onActivityResult; any of these four triggers a payment-status
         * fetch for the current order.
         */
        private const val CASHFREE_BOLT_SDK: Int = 200
        private const val RAZOR_PAY: Int = 300
        private const val PAY_U_BOLT_SDK: Int = 100
        private const val MPGS: Int = 400

    }
    /**
     * COD handling charge of the recommended option, set only by setForCashOnDelivery when the
     * charge is at least 1 after toInt, reset to 0.0 by each setRecommendedPaymentOptions call,
     * and added to the header, CTA and delay-page amounts.
     */
    private var codAmountIfApplicable: Double = 0.0

    /**
     * Launcher for the UPI polling screen, registered in onCreate; it stays null if the fragment
     * had no context then, and openUpiPollingScreen then launches nothing.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Sheet-scoped one-shot events this fragment reacts to in observeSharedViewModel: the cross
     * icon, an order status check and an order response to handle.
     */
    private val mSharedViewModel: ExpressCheckoutSharedViewModel by viewModels(
        ownerProducer = { requireParentFragment().parentFragment as ExpressCheckoutBottomSheet }
    )

    /**
     * Starts true, is set false in each onViewCreated and back to true by the first WalletToggled
     * state after that, which redraws the whole view from expressResponse once per new view.
     */
    private var isInitialised: Boolean = true
    /**
     * Source screen taken from the navigation arguments in onCreate; used as the flow trace name
     * and as a screen trace attribute.
     */
    private var source: String = ""

    /**
     * Tracks the sheet being closed with the cross button. Visibility flags come from the live
     * views and amounts from expressResponse, so with no response most values are null; a COD
     * option adds whether a charge applies and its amount.
     */
    private fun crossIconClicked() {
        val responseData = this.expressResponse
        val selectedPaymentMethod = responseData?.recommendedPaymentOption
        AddressAdapterUtils.trackEvent(
            "express_checkout_closed", JSONObject().apply {
                put("interaction_location", "crossButton")
                put("payment_method_shown", mBinding?.recommendedPaymentGroup?.isVisible)
                put("nykaa_wallet_shown", mBinding?.nykaaWalletTxt?.isVisible)
                put("payment_method", getRecommendedPaymentOptionName())
                put(
                    "pincode", responseData?.shippingAddress?.pinCode
                )
                put("payment_offer_applied", getRecommendedPaymentOptionPaymentOffer() > 0)
                put("payment_offer_amount", getRecommendedPaymentOptionPaymentOffer())
                put(
                    "savings_amount",
                    responseData?.checkoutAmount?.totalSavings
                )
                put(
                    "rewards_amount",
                    responseData?.checkoutAmount?.orderRewardPoints
                )
                put(
                    "payable_amount",
                    responseData?.checkoutAmount?.totalAmountWithoutDiscounts
                )
                put("nykaa_wallet_balance", responseData?.wallet?.walletAmount)
                put("is_logged_in", true)
                if (selectedPaymentMethod is RecommendedPaymentOption.CashOnDelivery) {
                    put("cod_charges_applied", selectedPaymentMethod.additionalHandlingCharges > 0)
                    put("cod_charge_amount", selectedPaymentMethod.additionalHandlingCharges)
                } else {
                    put("cod_charges_applied", false)
                }
                put("item_count", responseData?.header?.totalItemsInCart)
            }, PaymentsMixpanelTracker
        )
    }

    /**
     * Takes the order from the saved payment result's second element, stores it as the current
     * order even when null, and fetches the payment status only for a non-empty order id.
     */
    private fun checkOrderStatus() {
        val orderDetails = createOrderViewModel.savedPaymentResult.value?.second
        orderResponse = orderDetails
        orderDetails?.orderId?.let { id ->
            id.takeIf { it.isNotEmpty() }?.let {
                createOrderViewModel.fetchPaymentStatus(it)
            }
        }
    }


    /**
     * Builds the helper data on the first call that has a context; without one it returns null and
     * tries again on the next call, so gateways configured while detached receive null.
     */
    private fun getPgHelperData(): HelperData? {
        if (pgHelperData == null) {
            context?.let {
                pgHelperData = HelperData(
                    getSharedPreferenceDataForPg(it), RemoteConfigHelper.isNativeOtpEnabled()
                )

            }
        }
        return pgHelperData
    }


    /**
     * Analytics label of the recommended option: "cc" or "dc" for cards by cardType, upper-case
     * names for the others, "UPI_Intent_" plus the vpaName for UPI intent, and null for EMI or no
     * option.
     */
    private fun getRecommendedPaymentOptionName(): String? {
        val selectedPaymentOption = expressResponse?.recommendedPaymentOption
        return when (selectedPaymentOption) {
            is RecommendedPaymentOption.Card -> {
                if (selectedPaymentOption.cardType == CardType.CREDIT_CARD) {
                    "cc"
                } else {
                    "dc"
                }
            }

            is RecommendedPaymentOption.CashOnDelivery -> "COD"
            is RecommendedPaymentOption.Upi -> "UPI"
            is RecommendedPaymentOption.UpiIntent -> "UPI_Intent_${selectedPaymentOption.vpaName}"
            is RecommendedPaymentOption.Wallet -> "WALLET"
            is RecommendedPaymentOption.NetBanking -> "NB"
            else -> null
        }
    }

    /**
     * Config key of the recommended option, the same keys the delay-modes config is looked up by
     * and the third argument of the delay destination; Wallet, EMI and a null option give null,
     * which makes navigateToDelayPage do nothing.
     */
    private fun getRecommendedPaymentMethodName(): String? {
        val selectedPaymentOption = expressResponse?.recommendedPaymentOption
        return when (selectedPaymentOption) {
            is RecommendedPaymentOption.Card -> {
                if (selectedPaymentOption.cardType == CardType.CREDIT_CARD) {
                    "cc"
                } else {
                    "dc"
                }
            }

            is RecommendedPaymentOption.CashOnDelivery -> "cod"
            is RecommendedPaymentOption.Upi -> "upi"
            is RecommendedPaymentOption.UpiIntent -> "upi_intent"
            is RecommendedPaymentOption.NetBanking -> "nb"

            else -> null
        }
    }

    /**
     * Offer amount of the recommended option as an untruncated Double; COD, EMI and a null option
     * have no offer and give 0.0.
     */
    private fun getRecommendedPaymentOptionPaymentOffer(): Double {
        val selectedPaymentOption = expressResponse?.recommendedPaymentOption
        return when (selectedPaymentOption) {
            is RecommendedPaymentOption.Card -> {
                selectedPaymentOption.bestOfferAppliedAmount
            }

            is RecommendedPaymentOption.Upi -> {
                selectedPaymentOption.bestOfferAppliedAmount
            }

            is RecommendedPaymentOption.UpiIntent -> {
                selectedPaymentOption.bestOfferAppliedAmount
            }

            is RecommendedPaymentOption.Wallet -> {
                selectedPaymentOption.bestOfferAppliedAmount
            }

            is RecommendedPaymentOption.NetBanking -> {
                selectedPaymentOption.bestOfferAppliedAmount
            }

            else -> 0.0
        }
    }

    /**
     * Listens on this destination's saved-state handle for "order_action" written by a destination
     * that returns here. The LiveData redelivers its latest value to each new observer, so a value
     * left in the handle is acted on again when the view is recreated.
     */
    private fun handleCvvFragmentArguments() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>(
            "order_action",
        )?.observe(
            viewLifecycleOwner,
            { x: Int? ->
                val saved = createOrderViewModel.savedPaymentResult.value
                // The saved result's order replaces the current one before either branch, so both
                // branches work on that order.
                orderResponse = saved?.second
                // Action 2 handles the saved order response again; anything else re-checks the order status
                if (x != null && x == 2) {
                    handleOrderResponse(orderResponse)
                } else {
                    checkOrderStatus()
                }
            },
        )
    }

    /**
     * Asks the view model for quick-pay data using the params and order amount from the navigation
     * arguments; requireArguments throws if the fragment was created without arguments.
     */
    private fun handleExpressCheckoutArguments() {
        val args: QuickPayFragmentArgs = QuickPayFragmentArgs.fromBundle(requireArguments())
        triggerIntent(
            ExpressCheckoutIntent.GetExpressCheckoutDataIfNotPresent(
                args.params,
                args.params.orderAmount,
            ),
        )
    }

    /**
     * Stores and draws the new data and logs the load event. For a saved card that needs no CVV
     * while CVV-less payment is on, it hosts the grandparent's card view inside container, hides
     * container when none is supplied, and lets the grandparent consume the payment-creation
     * response for that card token.
     */
    private fun handleExpressCheckoutResponse(data: QuickPayData) {
        expressResponse = data
        initViewForExpressCheckout(data)
        logExpressCheckoutLoadEvent(data)
        val recommendedPaymentData = data.recommendedPaymentOption
        if (recommendedPaymentData is Card && RemoteConfigHelper.isCvvLessPaymentEnabled()) {
            if (!recommendedPaymentData.cvvRequired) {
                val view: View? = cardExpressCheckoutListener.getCardView(recommendedPaymentData.storedCardToken)
                view?.let { cardView ->
                    mBinding?.container?.addView(cardView)
                } ?: mBinding?.container?.hideView()
                cardExpressCheckoutListener.consumePaymentCreationApiResponse(recommendedPaymentData.storedCardToken)
            }
        }
    }

    /**
     * Only a card can go to the CVV screen; any other option arriving in a GetCvv state is
     * ignored.
     */
    private fun handleGetCvv(recommendedPaymentOption: RecommendedPaymentOption?) {
        if (recommendedPaymentOption is Card) redirectToCVVScreen(
            recommendedPaymentOption,
            "ExpressCheckoutState.GetCvv",
        )
    }

    /**
     * Anchors the savings divider below the payment-icon barrier when a payment image is shown,
     * else below the wallet-icon barrier when the wallet image is shown, and leaves the anchor as
     * it was when neither is visible. The top margin is 32 dp (26 dp without the revamp) when the
     * line above is visible, otherwise 16 dp.
     */
    private fun handleMarginAboveSavingsDivider(isSubtitleVisible: Boolean) {
        mBinding?.apply {
            if (recommendedPaymentImage.isVisible) dividerBelowTotalSaving
                .topToBottomOf(barrierBelowPaymentIcon) else if (walletImage.isVisible) {
                dividerBelowTotalSaving
                    .topToBottomOf(barrierBelowWalletIcon)
            }
            val topMargin = if (isSubtitleVisible) {
                convertDpToPx(requireContext(), if (isECUiRevampEnable) 32 else 26)
            } else {
                convertDpToPx(requireContext(), 16)
            }
            dividerBelowTotalSaving.updateMargin(top = topMargin.toInt())
        }
    }

    /**
     * Ends the loading state and routes a created order: no response is a generic error, a
     * response carrying an error goes to handleOrderResponseError, and anything else starts
     * payment.
     */
    private fun handleOrderResponse(orderResponse: OrderResponse?) {
        hideShimmer()
        if (orderResponse == null) {
            triggerIntent(ExpressCheckoutIntent.OnGenericError)
        } else if (orderResponse.error != null) {
            handleOrderResponseError(orderResponse.error)
        } else {
            handleOrderResponseSuccess(orderResponse)
        }
    }

    /**
     * Code "005" or exactly that out-of-stock message leads to the out-of-stock screen; any other
     * error, including one with null code and message, is treated as generic.
     */
    private fun handleOrderResponseError(error: Error) {
        if (error.code?.contentEquals("005") == true ||
            error.message?.contentEquals("Sorry, product is out of stock.") == true
        ) {
            triggerIntent(ExpressCheckoutIntent.OnOutOfStockError)
        } else {
            triggerIntent(ExpressCheckoutIntent.OnGenericError)
        }
    }

    /**
     * A master status of exactly "Success" skips the gateway step and only registers the status
     * observers; any other status reports the order, starts the gateway payment and shows the
     * shimmer while it runs.
     */
    private fun handleOrderResponseSuccess(orderResponse: OrderResponse) {
        this.orderResponse = orderResponse
        if (orderResponse.masterPaymentStatus == "Success") {
            observeOrderPaymentStatus()
        } else {
            PaymentEventsExecutor.getInstance().onOrderCompletion(orderResponse)
            initiatePayment(orderResponse)
            showShimmer()
        }
    }

    /**
     * Closes the screen trace with AutoDismiss set to "Yes", opens a flow trace when enabled, and
     * hands control to the older payment flow through the shared event.
     */
    private fun handleProceedToOlderFlow() {
        logScreenRendering(true)
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.startTrace(
                "ExpressCheckout",
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                mapOf(Pair("AutoDismiss", "Yes")),
            )
        }
        sharedViewModel.sendEvent(PaymentEvent.ProceedToOlderFlow("ExpressCheckout"))
    }

    /**
     * Decides what the pay CTA does. A card needing a CVV, or any card while CVV-less payment is
     * off, goes to the CVV screen. A CVV-less card goes to the delay page when the delay screen
     * config is on and its "cc" entry is enabled, or else when the "dc" entry is enabled;
     * otherwise it pays now. Other options are checked per mode when the delay screen config is on
     * and pay now otherwise.
     */
    private fun handleProceedToPay(recommendedPaymentOption: RecommendedPaymentOption?) {
        if (recommendedPaymentOption is Card) {
            if (recommendedPaymentOption.cvvRequired || !RemoteConfigHelper.isCvvLessPaymentEnabled()) {
                redirectToCVVScreen(
                    recommendedPaymentOption,
                    "ExpressCheckoutState.ProceedToPay btnSwipeToPay",
                )
            } else {
                val logExpressCheckoutConfig =
                    (
                        RemoteConfigHelper.isExpressCheckoutDelayScreenConfigEnabled() == true &&
                            RemoteConfigHelper
                                .getExpressCheckoutDelayPaymentModesSupported()
                                .containsKey(CREDIT_CARD_MODE) == true &&
                            RemoteConfigHelper
                                .getExpressCheckoutDelayPaymentModesSupported()[CREDIT_CARD_MODE]
                                ?.enable == true
                        )
                if (logExpressCheckoutConfig) {
                    navigateToDelayPage()
                } else {
                    val logExpressCheckoutConfigOtherwise =
                        (
                            RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported()
                                .containsKey(DEBIT_CARD_MODE) == true &&
                                RemoteConfigHelper
                                    .getExpressCheckoutDelayPaymentModesSupported()[DEBIT_CARD_MODE]
                                    ?.enable == true
                            )
                    if (logExpressCheckoutConfigOtherwise) {
                        navigateToDelayPage()
                    } else {
                        triggerIntent(ExpressCheckoutIntent.OnProceedToPayNow)
                    }
                }
            }
        } else if (RemoteConfigHelper.isExpressCheckoutDelayScreenConfigEnabled()) {
            checkDelayPaymentModesConfigAndNavigate(recommendedPaymentOption)
        } else {
            triggerIntent(ExpressCheckoutIntent.OnProceedToPayNow)
        }
    }

    /**
     * Any value written under "RETRY", whatever its content, starts payment again with
     * OnProceedToPayNow.
     */
    private fun handleRetryArguments() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "RETRY",
        )?.observe(
            viewLifecycleOwner,
            { x: String? ->
                triggerIntent(ExpressCheckoutIntent.OnProceedToPayNow)
            },
        )
    }

    /**
     * Any value written under "UPDATE_CART" is forwarded to the activity as UpdateCart; as with
     * the other saved-state observers, a value still in the handle is redelivered to a recreated
     * view.
     */
    private fun handleUpdateCartArguments() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "UPDATE_CART",
        )?.observe(
            viewLifecycleOwner,
            { x: String? ->
                sharedViewModel.sendEvent(PaymentEvent.UpdateCart)
            },
        )
    }

    /**
     * Reverses most of showShimmer: content, subtitle and swipe CTA return and the shimmer stops;
     * the background and tags come back only with the revamp on, and the offer views, RBI note and
     * wallet tag stay hidden until redrawn.
     */
    private fun hideShimmer() {
        mBinding?.apply {
            contentGroup.showView()
            recommendedPaymentSubTitle.showView()
            shimmerLayout.stopShimmer()
            shimmerLayout.hideView()
            if (isECUiRevampEnable) {
                recommendedPaymentBackground.showView()
                addressTag.showView()
                recommendedPaymentTag.showView()
            }
            btnSwipeToPay.showView()
        }
    }

    /**
     * Draws the whole quick-pay view. setWalletView runs before setRecommendedPaymentOptions,
     * which sets bestOfferAmount and codAmountIfApplicable, and setCheckoutAmount runs last so the
     * header and CTA use those values; setHeader, run earlier, still sees the values of the
     * previous draw, and its header text is overwritten by setCheckoutAmount.
     */
    private fun initViewForExpressCheckout(data: QuickPayData) {
        mBinding?.apply {
            contentGroup.showView()
            hideShimmer()
            logScreenRendering()
            setHeader(data.header, data.checkoutAmount)
            setAddressView(data.shippingAddress, data.header)
            setWalletView(data.wallet, data.checkoutAmount)
            twinkleLottie.hideView()
            if (isECUiRevampEnable) recommendedPaymentImage.setBackgroundResource(R.drawable.express_checkout_icon_background_new)
            setRecommendedPaymentOptions(mViewModel.recommendedPaymentOption)
            setCheckoutAmount(data.checkoutAmount)
            // Both CTAs read currentRecommendedPaymentOption at tap time rather than the option
            // drawn here, so a change in the view model takes effect without a redraw.
            btnSwipeToPay.setOnSwipeListener {
                handleProceedToPay(mViewModel.currentRecommendedPaymentOption)
            }
            actionBtn.setOnClickListener {
                handleProceedToPay(
                    mViewModel.currentRecommendedPaymentOption,
                )
            }
        }
    }

    /**
     * Points the gateway singletons at this fragment and gives them config and callbacks before
     * payment; nothing starts when the fragment has no activity.
     */
    private fun initiatePayment(orderResponse: OrderResponse) {
        setPgDependencies()
        activity?.let {
            initiatePaymentHere(
                mContext = it,
                mOrderResponse = orderResponse,
                fragment = this,
            )
        }
    }

    /**
     * Starts the payment for a created order. The branch comes from the paymentMode in the
     * CreateOrderAndProcessPayment singleton, lower-cased, not from the order response; for cards,
     * net banking and UPI intent the handler is picked by
     * ExpressCheckoutUtils.getPaymentGatewayHandler from the order's paymentGateway. A mode not
     * listed below starts nothing.
     */
    private fun initiatePaymentHere(mContext: Activity,mOrderResponse: OrderResponse,fragment: Fragment){
        // Hand the fragment to each payment gateway handler
        PayUPaymentManager.getInstance().fragment = fragment
        RazorPayPaymentHandler.getInstance().fragment = fragment
        CashFreeConfig.getInstance().fragment = fragment

        // The RazorPayPaymentHandler key, both per instance and default, is updated only when the
        // order carries one; otherwise earlier values stay.
        if(mOrderResponse.razorPayPaymentRequestDTO?.key != null) {
            val merchantKey = mOrderResponse.razorPayPaymentRequestDTO?.key
            RazorPayPaymentHandler.getInstance().merchantKey = merchantKey
            RazorPayPaymentHandler.defaultMerchantKey = merchantKey
        }

        val mCreateOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance()

        val mPaymentMode = mCreateOrderAndProcessPayment.paymentMode
        val mSavedPaymentMethodsInfo = mCreateOrderAndProcessPayment.savedPaymentMethodsInfo

        // Reported before the branch, so it is sent even for a mode that matches no branch.
        PaymentEventsExecutor.getInstance().onOrderCreated(mPaymentMode, mOrderResponse.orderId)

        when (mPaymentMode.lowercase(Locale.getDefault())) {

            "nykaa_wallet", "cod" -> {
                // Wallet and COD orders have no gateway step: when fallback modes apply, the
                // status call goes through the bottom sheet, otherwise success is reported at once
                // with empty gift card data.
                if (ExpressCheckoutUtils.isShowFallbackModes(mOrderResponse)) {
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
                // Saved card payment uses the stored token and expiry from
                // savedPaymentMethodsInfo; a missing expiry month or year is sent as empty text.
                val paymentGatewayHandler: PaymentGateway =
                    ExpressCheckoutUtils.getPaymentGatewayHandler(
                        mOrderResponse.paymentGateway,
                        PayUPaymentManager.getInstance()
                    )
                paymentGatewayHandler.setFragment(this)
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
                // Net banking proceeds only when a bank was chosen earlier in the singleton; with
                // none, no payment starts.
                val netBank = CreateOrderAndProcessPayment.getInstance().netBank
                if (netBank != null) {
                    val paymentGateway = mOrderResponse.paymentGateway

                    val paymentGatewayHandler: PaymentGateway =
                        ExpressCheckoutUtils.getPaymentGatewayHandler(
                            paymentGateway,
                            PayUPaymentManager.getInstance()
                        )
                    paymentGatewayHandler.setFragment(this)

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
                // UPI collect goes to the polling screen, whose result returns through
                // activityResultLauncher into handleActivityResult.
                openUpiPollingScreen(mContext, mOrderResponse, mCreateOrderAndProcessPayment)
            }
            "upi_intent" -> {
                val paymentGatewayHandler: PaymentGateway =
                    ExpressCheckoutUtils.getPaymentGatewayHandler(
                        mOrderResponse.paymentGateway,
                        PayUPaymentManager.getInstance()
                    )
                // With PayUPaymentManager the UPI app is opened here through the order's deep
                // link, with paymentInfo as the app package; any other handler runs its own UPI
                // flow with paymentInfo.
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

    /**
     * Opens the order's intentUrlLink restricted to one app package; nothing happens when the link
     * is missing or empty. If launching throws, for example because no activity matches the
     * restricted intent, a toast shows the exception and the activity-scoped PaymentSheetViewModel
     * gets mutableReceipt set to true.
     */
    private fun launchPayUUpiIntentPaymentHere(fragment: Fragment, mOrderResponse: OrderResponse,appPackage:String) {
        val paymentParams = mOrderResponse.paymentExtraParamsDTO
        if (paymentParams != null && !TextUtils.isEmpty(paymentParams.intentUrlLink)) {
            val upiIntent = Intent(Intent.ACTION_VIEW)
            upiIntent.data = Uri.parse(paymentParams.intentUrlLink)
            upiIntent.setPackage(appPackage)
            try {
                payUIntentActivityResultLauncher.launch(upiIntent)
            } catch (e: Exception) {
                Toast.makeText(fragment.context, e.toString(), Toast.LENGTH_SHORT).show()
                (fragment.activity as AppCompatActivity).let {
                    ViewModelProvider(it).get(PaymentSheetViewModel::class.java).mutableReceipt.value = true
                }
            }
        }
    }

    /**
     * Logs the load event with the visible sections and the amounts of the data, unless
     * getIsFromDelayPage is true.
     */
    private fun logExpressCheckoutLoadEvent(quickPayData: QuickPayData){
        if(!mViewModel.getIsFromDelayPage()) {
            val mixpanelTracker = PaymentsMixpanelTracker
            val json = JSONObject()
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
            json.put("payable_amount", quickPayData.checkoutAmount.totalAmountWithoutDiscounts.toString())
            json.put("nykaa_wallet_balance", quickPayData.wallet?.walletAmount)
            json.put("is_logged_in", true)
            // A COD option reports whether a charge applies and its amount; every other option
            // reports no COD charge.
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

    /**
     * Acts once per fragment, guarded by isScreenRenderingEnabled: it tags the screen trace and
     * the source's flow trace with whether the sheet auto-dismissed, then stops all traces when
     * configured. Later calls do nothing.
     */
    private fun logScreenRendering(autoDismiss : Boolean = false){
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
                FirebaseLogger.stopAllTraces()
            }
        }
    }

    /**
     * Opens the delay screen with the label, a payable amount and the mode key; with no mode key
     * nothing happens. The amount is the final amount minus the truncated offer plus any COD
     * charge, falling back to the raw final amount when that is not positive: 500 - 50 + 0 gives
     * 450, while 100 - 150 gives -50 so 100 is sent; no response gives 0.
     */
    private fun navigateToDelayPage(){
        getRecommendedPaymentMethodName()?.let { paymentMethod ->
            val totalAmount = expressResponse?.run {
                checkoutAmount?.totalFinalAmount?.let { amount ->
                    val effectiveAmount = amount - bestOfferAmount + codAmountIfApplicable
                    if (effectiveAmount > 0.0) effectiveAmount else amount
                }
            } ?: 0.0
            safeNavigate(findNavController(),
                QuickPayFragmentDirections.actionQuickPayFragmentToExpressCheckoutDelayFragment(
                    currentPaymentMode,
                    totalAmount.toFloat(),
                    paymentMethod
                ),
                "Redirect to Delay Screen")
        }
    }

    /**
     * Result of the hash API started by the gateway callback listener; each value is handled by
     * observeCashFreePaymentHashResult.
     */
    private fun observeCashFreePaymentHash() {
        mPaymentCashFreeViewModel.jsonResult.observe(viewLifecycleOwner) { observeCashFreePaymentHashResult(it) }
    }

    /**
     * Registers all observers on the view lifecycle; called from onViewCreated, so each new view
     * gets its own set.
     */
    private fun observeState() {
        observeExpressCheckoutState()
        observeOrderResponse()
        observeOrderPaymentStatus()
        observeSharedViewModel()
        observeCashFreePaymentHash()
        observePaymentFailureState()
    }

    /**
     * Maps each state from the view model onto a view change or a navigation step.
     */
    private fun observeExpressCheckoutState() {
        mViewModel.expressCheckoutState.observe(viewLifecycleOwner) { state ->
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
                    // The first wallet toggle after a new view redraws everything from
                    // expressResponse before the amounts are updated.
                    if(!isInitialised){
                        isInitialised = true
                        expressResponse?.let { initViewForExpressCheckout(it) }
                    }
                    setCheckoutAmount(state.checkoutAmount)
                }

                is ExpressCheckoutState.TriggerCreateOrderFlow -> {
                    // Skipped for card options and while getIsFromDelayPage is true; all other
                    // options create the order here.
                    if (expressResponse?.recommendedPaymentOption !is RecommendedPaymentOption.Card && !mViewModel.getIsFromDelayPage()){
                        triggerCreateOrderFlow(state.request)
                    }
                }

                is ExpressCheckoutState.GetCvv -> {
                    handleGetCvv(state.option)
                }
                is ExpressCheckoutState.ProceedToFreshPayment -> {
                    sharedViewModel.sendEvent(PaymentEvent.ProceedToFreshPaymentFlow("ExpressCheckout"))
                }
                else -> {
                    // An unexpected state is logged as an exception and falls back to the older
                    // flow.
                    FirebaseLogger.logException(
                        Exception("Unknown state received ${state.javaClass.name}")
                    )
                    handleProceedToOlderFlow()
                }
            }
        }
    }

    /**
     * Every created-order response, null included, goes to handleOrderResponse.
     */
    private fun observeOrderResponse() {
        createOrderViewModel.createOrderResponse.observe(viewLifecycleOwner) { orderResponse ->
            handleOrderResponse(orderResponse)
        }
    }

    /**
     * Collects the order id and payment mode, then handles the cart or wallet payment result: it
     * is serialized with Gson and its orderState replaced by paymentStatus before being forwarded.
     */
    private fun observeOrderPaymentStatus() {
        createOrderViewModel.orderIdAndPaymentMode.observe(viewLifecycleOwner) { it ->
            it?.let {
                // A pair with a null or empty part is ignored, so earlier values stay.
                if (!it.first.isNullOrEmpty() && !it.second.isNullOrEmpty()) {
                    this.orderId = it.first
                    this.paymentMode = it.second
                }
            }
        }
        createOrderViewModel.cartOrWalletResponse.observe(viewLifecycleOwner) { it ->
            it?.let {
                val jsonString = Gson().toJson(it)
                val gson: String? = replaceOrderStateWithPaymentStatus(jsonString)
                if (gson != null) {
                    // A PENDING master status starts the offer-rollback countdown only when order
                    // id, payment mode and the rollback config are all present; otherwise the
                    // result goes straight to the post-order redirect.
                    if (orderId.isNotEmpty() && paymentMode.isNotEmpty() && RemoteConfigHelper.isOfferRollbackConfigEnabled() && MasterPaymentStatus.PENDING.status.equals(it.masterPaymentStatus, true)) {
                        paymentFailureViewModel.startOrderCountdown(
                            RemoteConfigHelper.getOfferRollbackPollingTime(),
                            orderId,
                            paymentMode
                        )
                    } else {
                        hideShimmer()
                        redirectAndSendErrorLog(gson)
                    }

                } else {
                    // A result whose JSON has no paymentStatus makes the conversion return null,
                    // which is shown as a generic error.
                    triggerIntent(ExpressCheckoutIntent.OnGenericError)
                }
            }
        }
    }

    /**
     * Handles the two outcomes of the rollback countdown: errorMessage is only logged, while
     * pendingState carries the final result into the same post-order redirect as a non-pending
     * payment.
     */
    private fun observePaymentFailureState() {
        paymentFailureViewModel.errorMessage.observe(viewLifecycleOwner) { it ->
            it?.let {
                // A rollback answer with no data is only logged. It is logged only when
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
        // A pendingState whose data cannot be converted is dropped with no view change.
        paymentFailureViewModel.pendingState.observe(viewLifecycleOwner) {
            val gson: String? = replaceOrderStateWithPaymentStatus(Gson().toJson(it.first.data))
            if (gson != null) {
                hideShimmer()
                redirectAndSendErrorLog(gson)
            }
        }
    }

    /**
     * Handles each sheet event once. The cross icon and status check act only when
     * getContentIfNotHandled yields Unit; the order response wrapper is marked handled before
     * handling, so a redelivered wrapper on a new view is skipped.
     */
    private fun observeSharedViewModel() {
        mSharedViewModel.crossIconClicked.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == Unit) {
                crossIconClicked()
            }
        }
        mSharedViewModel.checkOrderStatus.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == Unit) {
                checkOrderStatus()
            }
        }
        mSharedViewModel.handleOrderResponse.observe(viewLifecycleOwner) {
            if (!it.hasBeenHandled) {
                it.hasBeenHandled = true
                handleOrderResponse(it.content)
            }
        }
    }

    /**
     * Leaves the quick-pay view for the full payment options: the fresh flow when the payment
     * parameters force saved payments everywhere, else the older flow, then tracks the mode change
     * with the current option and amounts.
     */
    private fun openOldPaymentFlow() {
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.startTrace(
                "ExpressCheckout",
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                mapOf("AutoDismiss" to "No")
            )
        }
        if (CreateOrderAndProcessPayment.getInstance().paymentParameters.isForceShowSavedPaymentsOnAll) {
            sharedViewModel.sendEvent(PaymentEvent.ProceedToFreshPaymentFlow("ExpressCheckout"))
        } else {
            sharedViewModel.sendEvent(PaymentEvent.ProceedToOlderFlow("ExpressCheckout"))
        }
        val recommendedPaymentOption = expressResponse?.recommendedPaymentOption
        PaymentsMixpanelTracker.trackEvent("express_checkout_payment_mode_change",
            JSONObject().apply {
                this.put("payment_method", getRecommendedPaymentOptionName())
                this.put("payable_amount", expressResponse?.checkoutAmount?.totalAmountWithoutDiscounts)
                this.put("payment_offer_applied",
                    getRecommendedPaymentOptionPaymentOffer().let { it > 0.0 })
                this.put("nykaa_wallet_shown", mBinding?.nykaaWalletTxt?.isVisible)
                this.put("savings_amount", expressResponse?.checkoutAmount?.totalSavings)
                this.put("rewards_amount", expressResponse?.checkoutAmount?.orderRewardPoints)
                this.put("item_count", expressResponse?.header?.totalItemsInCart)
                this.put("pincode", expressResponse?.shippingAddress?.pinCode)
                if(recommendedPaymentOption is RecommendedPaymentOption.CashOnDelivery) {
                    this.put("cod_charges_applied", recommendedPaymentOption.additionalHandlingCharges > 0)
                    this.put("cod_charge_amount", recommendedPaymentOption.additionalHandlingCharges)
                }else{
                    this.put("cod_charges_applied", false)
                }
                this.put("nykaa_wallet_balance", expressResponse?.wallet?.walletAmount)
            })
    }

    /**
     * Opens the UPI collect polling screen unless the order is already marked failed. Polling and
     * expiry times fall back to 3 and 300 when metadata is missing, and the lottie URL to empty
     * text.
     */
    private fun openUpiPollingScreen(activityContext: Context, mOrderResponse: OrderResponse, createOrderAndProcessPayment: CreateOrderAndProcessPayment) {
        val upiVpaAddress = createOrderAndProcessPayment.paymentInfo
        //Go to polling UPI Collect screen
        if (!mOrderResponse.isPaymentFailed) {
            val pollingTime = expressResponse?.metaData?.pollingTime?.toLong() ?: 3L
            val expiryTime = expressResponse?.metaData?.expiryTime?.toLong() ?: 300L
            val lottieUrl = expressResponse?.metaData?.lottieUrl ?: ""
            val upiMapping = expressResponse?.upiMapping
            // Amount for the polling screen when there is no offer rule: the order amount minus
            // the applied wallet and gift card amounts and the truncated offer, so 1000 - 200
            // (wallet) - 0 - 50 gives 750. A paymentOffersRule's finalOrderAmount takes precedence
            // below.
            val payAmount: Double =
                CreateOrderAndProcessPayment.getInstance().paymentParameters.amount - (if (createOrderAndProcessPayment.isWalletApplied) createOrderAndProcessPayment.walletAmount else 0.0) - (if (createOrderAndProcessPayment.isGiftCardApplied) createOrderAndProcessPayment.giftCardAmountUsed else 0.0)-bestOfferAmount
            val paymentOffersRule = createOrderAndProcessPayment.paymentOffersRule
            val intent = Intent(activityContext, UpiPaymentRequestActivityV2::class.java)
            intent.putExtra("poling_time", pollingTime)
            intent.putExtra("expiry_time", expiryTime)
            intent.putExtra("timer_lottie_url", lottieUrl)
            intent.putExtra("pay_amount", paymentOffersRule?.finalOrderAmount ?: payAmount)
            intent.putExtra("order_id", mOrderResponse.orderId)
            intent.putExtra("upi_vpa_address", upiVpaAddress)
            intent.putExtra("upi_mapping_object", upiMapping)
            intent.putExtra("order_response", mOrderResponse)
            intent.putExtra("upi_collect_payer_name", createOrderAndProcessPayment.upiCollectPayerName)
            activityResultLauncher?.launch(intent)
        }
    }

    /**
     * Reached only from the UPI intent launcher; it asks the bottom sheet to run the status call
     * for the current order and does nothing without one.
     */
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
        // The post-order redirect is always sent, with an empty order id when there is no order;
        // the error log that follows depends on the stored orderState.
        sharedViewModel.sendEvent(PaymentEvent.RedirectToPostOrder(gson, orderResponse?.orderId ?: ""))
        // Logging needs a non-null orderState meeting this state test, the Firebase log config and
        // a paymentStatusForCart value; a missing paymentStatusForCart returns from the method.
        if (orderResponse?.orderState != null && (!MasterPaymentStatus.SUCCESS.status
                .equals(orderResponse?.orderState, true) || MasterPaymentStatus.PENDING.status
                .equals(orderResponse?.orderState, true))
        )
            if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                orderResponse?.let { sendApiErrorNonFatalLog(it.paymentStatusForCart ?: return, orderResponse) }
            }
    }

    /**
     * Opens the CVV screen with the card's display and token data; missing expiry, BIN, bank name
     * and icon are sent as empty text, a missing mode as "cc", missing offer keys as an empty
     * array. errorMsg only labels the navigation error log.
     */
    private fun redirectToCVVScreen(card: RecommendedPaymentOption.Card, errorMsg: String = "") {
        val cardType = when (card.cardType) {
            CardType.CREDIT_CARD -> CREDIT_CARD
            CardType.DEBIT_CARD -> DEBIT_CARD
        }

        safeNavigate(findNavController(), QuickPayFragmentDirections.actionQuickPayToCvvFragment(
            cardNetwork = card.cardNetworkType,
            cardImageUrl = card.cardImageUrl,
            cardNumber = card.cardNo,
            cardName = card.cardName,
            cardType = cardType,
            maskedCardNo = card.cardNo,
            expiryYear = card.expiryYear ?: "",
            expiryMonth = card.expiryMonth ?: "",
            binNumber = card.cardBin ?: "",
            paymentGateway = card.paymentGateway,
            bankName = card.name ?: "",
            mode = card.mode ?: "cc",
            token = card.storedCardToken,
            offerKeys = card.offerKeys?.toTypedArray() ?: emptyArray(),
            issuerBankIconUrl = card.issuerBankIconUrl ?: "",
            isCvvRequire = card.cvvRequired,
        ), "redirectToCVVScreen $errorMsg")
    }

    /**
     * Tracks the error type and opens the error screen, passing the current content height, or 0
     * without a view.
     */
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
        // Registers the launcher for the UPI polling screen; handleActivityResult receives every
        // result from it.
        if (context != null) {
            activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> handleActivityResult(this, result) }
        }
    }

    /**
     * Routes a result by its result code: OK and CANCELED both fetch the status of the current
     * order, 106 fetches the status of the order id in the result extras, and the other listed
     * codes reach their ExpressCheckoutUtils handler only when an order is held. Unlisted codes
     * are ignored.
     */
    private fun handleActivityResult(fragment: QuickPayFragment, result: androidx.activity.result.ActivityResult) {
        val mOrderResponse = fragment.orderResponse
        when (result.resultCode) {
            Activity.RESULT_OK -> fragment.createOrderViewModel.fetchPaymentStatus(mOrderResponse?.orderId)
            Activity.RESULT_CANCELED -> fragment.createOrderViewModel.fetchPaymentStatus(mOrderResponse?.orderId)
            100 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handlePayuResult(fragment, result, mOrderResponse)
            }

            200 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handleRazorResult(fragment, result, mOrderResponse)
            }

            152 -> if (mOrderResponse != null) {
                ExpressCheckoutUtils.handleUpiResult(fragment, result, mOrderResponse)
            }

            106 -> fragment.createOrderViewModel.fetchPaymentStatus(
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
     * Copies paymentStatus into orderState, so {"paymentStatus":"PENDING","orderState":"X"} comes
     * back with orderState "PENDING". A missing paymentStatus or unparseable input makes the
     * parser or getString throw, and the method returns null.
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
        // NavController.navigate throws IllegalArgumentException when the action is unknown from
        // the current destination, so the action is checked first and a miss is logged with
        // errorMsg instead.
        val currentDestination = navController.currentDestination
        if (currentDestination?.getAction(direction.actionId) != null) {
            navController.navigate(direction)
        }
        else
            FirebaseLogger.logFirebaseEvent(
                "QuickPayFragmentNavigationError", mapOf(
                    "directionErrorMsg" to errorMsg
                ))
    }

    /**
     * Logs a payment-status error event with the order id, empty when there is none, and the given
     * message as the error text.
     */
    private fun sendApiErrorNonFatalLog(errorMsg: String, orderResponse: OrderResponse?) {
        val orderId = orderResponse?.orderId ?: ""
        val map = hashMapOf(Pair("order_id", orderId), Pair("paymentStatusFor", "express_checkout"))
        val event = GetPaymentStatusErrorEvent(
            arguments = map.toString(),
            error = getError("", errorMsg, "acp_api_failure/checkout/payment/response/v2"))
        FirebaseLogger.logFirebaseEvent(eventName = event.eventKey, eventData = event.prepareEventData())
    }

    /**
     * Draws the address block: the tappable subtitle starts the address change, the delivery time
     * picks the divider anchor, and an address error switches to the error icon and orange text.
     */
    private fun setAddressView(
        expressCheckoutAddress: ExpressShippingAddress,
        expressCheckoutSubheadline: ExpressCheckoutHeader
    ) {
        mBinding?.apply {

            // A non-empty delivery time shows the EDD row and anchors the divider below its icon;
            // otherwise the divider goes below the address line with an 8 dp margin (16 dp without
            // the revamp).
            val isSubtitleVisible = expressCheckoutSubheadline.deliveryTime.isNotEmpty()
            val disableBtnColor = ThemeAttributes.getColorFromAttribute(DefaultColorPalette(requireContext()).context, SwatchResources.AttrResources.colorPrimaryBrand)
            subtitleText.setTextColor(disableBtnColor)
            subtitleText.setOnClickListener { handleAddressChangeClick(it) }

            if (isSubtitleVisible) {
                ivEddIcon.show()
                tvEdd.show()
                tvEdd.text = expressCheckoutSubheadline.deliveryTime
                ConstraintSet()
                dividerBelowAddress.topToBottomOf(ivEddIcon)
            } else {
                ConstraintSet()
                dividerBelowAddress.topToBottomOf(priceText)
                val margin =
                    if (isECUiRevampEnable) convertDpToPx(requireContext(), 8).toInt()
                    else convertDpToPx(requireContext(), 16).toInt()
                dividerBelowAddress.updateMargin(top = margin)
            }
            if (isECUiRevampEnable) {
                dividerBelowAddress.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.white100),
                )
            }
            // The first line is the city and pin code formatted by address_first_line; the address
            // line itself goes into priceText.
            val firstLineText = getString(
                R.string.address_first_line,
                expressCheckoutAddress.addressCity,
                expressCheckoutAddress.pinCode
            )
            addressFirstLine.text = firstLineText
            priceText.text = expressCheckoutAddress.addressLine
            setTitleSubtitleTextAppearance(addressFirstLine, priceText)
            addressFirstLine.setTextColor(
                ThemeAttributes.getColorFromAttribute(DefaultColorPalette(requireContext()).context, SwatchResources.AttrResources.colorTextPrimary)
            )
            priceText.setTextColor(DefaultColorPalette(requireContext()).textSecondary)

            // A non-empty addressError turns the swipe CTA off and stops its animation; the other
            // branch only turns the animation on.
            if (!expressCheckoutAddress.addressError.isNullOrEmpty()) {
                logoImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_express_delivery_error)
                )
                addressFirstLine.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange700))
                priceText.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange700))
                btnSwipeToPay.apply {
                    setCtaEnabled(false)
                    setAnimation(false)
                }
            } else {
                btnSwipeToPay.setAnimation(true)
                logoImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_ex_ch_address_new)
                )
            }
        }
    }

    /**
     * One listener instance from getPgFacadeCallbackListener is shared by the three gateway
     * singletons.
     */
    private fun setCallbackListenerInPgHandlers() {
        val pgFacadeCallbackListener = getPgFacadeCallbackListener()
        PayUPaymentManager.getInstance().alertListener = pgFacadeCallbackListener
        RazorPayPaymentHandler.getInstance().paymentCallback = pgFacadeCallbackListener
        CashFreeConfig.getInstance().callbackListener = pgFacadeCallbackListener
    }

    /**
     * Applies the brand primary colour to the given change CTA every time; no config is read.
     */
    private fun setChangeCtaColorIfConfigEnabled(tvTurnedOnOff: AppCompatTextView) {
        val disableBtnColor = ThemeAttributes.getColorFromAttribute(DefaultColorPalette(requireContext()).context, SwatchResources.AttrResources.colorPrimaryBrand)
        tvTurnedOnOff.setTextColor(disableBtnColor)
    }

    /**
     * Updates the header and CTA amounts. If the final amount truncated to whole units, minus the
     * offer, plus any COD charge is positive, the base is the ceiling of final amount minus offer,
     * else the ceiling of the final amount; the COD charge is added afterwards. Final 499.5, offer
     * 50, COD 40 gives 489 > 0, base ceil(449.5) = 450, shown as 490.
     */
    private fun setCheckoutAmount(expressCheckoutAmount: ExpressCheckoutAmount) {
        mBinding?.apply {
            if (
                (expressCheckoutAmount.totalFinalAmount.toInt() - bestOfferAmount) + codAmountIfApplicable > 0.0
            ) {
                setHeaderAmountAndSlideToPayAmount(
                    ceil(expressCheckoutAmount.totalFinalAmount - bestOfferAmount)
                )
            } else {
                setHeaderAmountAndSlideToPayAmount(ceil(expressCheckoutAmount.totalFinalAmount))
            }
            // The wallet divider is hidden when no wallet image is shown, and with the revamp also
            // when no payment image is shown; nothing here shows it again.
            val isBadgeVisible = walletImage.visibility == View.VISIBLE
            if (!isBadgeVisible) {
                dividerBelowWallet.hide()
            }
            if (isECUiRevampEnable) {
                recommendedPaymentBackground.show()
                if (recommendedPaymentImage.visibility != View.VISIBLE) {
                    dividerBelowWallet.hide()
                }
            }
            btnSwipeToPay.show()
        }
    }

    /**
     * Draws a saved card: title from the card name, type label and number, the offer line, and for
     * CVV-less cards the RBI note with a larger gap above the savings divider.
     */
    private fun setForCardRecommendation(card: RecommendedPaymentOption.Card) {
        mBinding?.apply {
         val paymentType = when (card.cardType) {
                CardType.CREDIT_CARD -> CREDIT_CARD
                CardType.DEBIT_CARD -> DEBIT_CARD
            }

            recommendedPaymentGroup.show()
            // Empty or literal "null" name and number parts are dropped, so an empty name, a
            // credit card and number "XXXX 1234" give "Credit Card XXXX 1234".
            currentPaymentMode =
                listOfNotNull(card.cardName.takeIf { it.isNotEmpty() && it != "null" }, paymentType, card.cardNo.takeIf { it.isNotEmpty() && it != "null" }).joinToString(" ")
            recommendedPaymentTitle.text = currentPaymentMode
            recommendedPaymentTitle.setTextAppearance(
                requireContext(),
                if (isECUiRevampEnable) R.style.titleSmall else R.style.subtitleMedium
            )
            context?.let {
                ImageProviderHolder.imageLoader?.loadWithPlaceholder(
                    recommendedPaymentImage,
                    card.cardImageUrl,
                    R.drawable.ic_square_placeholder,
                    R.drawable.ic_square_placeholder
                )
            }
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            // The offer line is formatted from the rounded-up amount, so 49.2 is formatted from
            // 50.0 while bestOfferAmount holds 49.
            val isOfferApplied = card.bestOfferAppliedAmount > 0f
            if (isOfferApplied) {
                CommonUtils.formatCurrencyWithComma(ceil(card.bestOfferAppliedAmount))
                    .run {
                        setOfferView(this)
                    }
            } else {
                setNoOfferView()
            }
            val cvvRequired = card.cvvRequired
            // The RBI note and the 50 dp (38 dp without an offer) divider margin apply only to a
            // card without CVV while CVV-less payment is on; otherwise the shared margin rule
            // applies.
            if (!cvvRequired && RemoteConfigHelper.isCvvLessPaymentEnabled()) {
                tvRbiText.show()
                if(recommendedPaymentImage.visibility == View.VISIBLE) {
                    dividerBelowTotalSaving.topToBottomOf(barrierBelowPaymentIcon)
                } else if(recommendedPaymentImage.visibility != View.VISIBLE && walletImage.visibility == View.VISIBLE){
                    dividerBelowTotalSaving.topToBottomOf(barrierBelowWalletIcon)
                }
                val margin = if(isOfferApplied) convertDpToPx(requireContext(),50).toInt() else convertDpToPx(requireContext(),38).toInt()
                dividerBelowTotalSaving.updateMargin(top = margin)
            } else {
                tvRbiText.hide()
                handleMarginAboveSavingsDivider(isOfferApplied)
            }
        }
    }

    /**
     * Draws COD. The handling charge counts only when it is at least 1 after toInt: 49.0 sets
     * codAmountIfApplicable and shows the fee subtitle, while 0.5 is ignored and the no-offer
     * layout is used.
     */
    private fun setForCashOnDelivery(data: RecommendedPaymentOption.CashOnDelivery) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            tvOfferAmount.hide()
            tvOfferText.hide()
            currentPaymentMode = getString(R.string.cash_on_delivery_text)
            recommendedPaymentTitle.text = currentPaymentMode
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            val dyanmicBtnColor = DefaultColorPalette(requireContext())
            recommendedPaymentSubTitle.setTextColor(dyanmicBtnColor.textSecondary)
            recommendedPaymentImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if(isECUiRevampEnable) R.drawable.ic_ex_ch_cod_new else R.drawable.ic_ex_ch_cod)
            )
            recommendedPaymentImage.setPadding(0,0,0,0)
            if (data.additionalHandlingCharges.toInt() > 0) {
                codAmountIfApplicable = data.additionalHandlingCharges
                recommendedPaymentSubTitle.show()
                recommendedPaymentSubTitle.text = getString(
                    R.string.amount_cod_fee_added,
                    CommonUtils.formatCurrencyWithComma(ceil(data.additionalHandlingCharges))
                )
                recommendedPaymentTitle.clearConstraint(ConstraintSet.BOTTOM)
            } else {
                setNoOfferView()
            }
            handleMarginAboveSavingsDivider(false)
        }
    }

    /**
     * Draws EMI with the available balance, truncated to whole units, in the subtitle; EMI has no
     * offer, so bestOfferAmount stays 0.
     */
    private fun setForEMI(data: RecommendedPaymentOption.EMI) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            recommendedPaymentImage.setImageResource(R.drawable.ic_emi)
            recommendedPaymentSubTitle.show()
            currentPaymentMode = getString(R.string.payment_method_emi)
            recommendedPaymentTitle.text = currentPaymentMode
            recommendedPaymentSubTitle.text = getString(
                R.string.payment_nykaa_wallet_available_balance,
                data.availableBalance.toInt().toString()
            )
            tvOfferAmount.hide()
            tvOfferText.hide()
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            handleMarginAboveSavingsDivider(false)
        }
    }

    /**
     * Tracks the address change tap, opens a flow trace when enabled and sends ChangeAddress for
     * the activity to handle.
     */
    private fun handleAddressChangeClick(view: View) {
        PaymentsMixpanelTracker.track(GenericEvent("express_checkout_address_change", JSONObject()))
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.startTrace(
                "ExpressCheckout",
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                mapOf("AutoDismiss" to "No")
            )
        }
        sharedViewModel.sendEvent(PaymentEvent.ChangeAddress("ExpressCheckout"))
    }

    /**
     * Draws net banking with the bundled bank icon, or the placeholder when getImageCode returns
     * 0, the value Android uses for no resource, and the offer line when the offer is above 0.
     */
    private fun setForNetBanking(data: RecommendedPaymentOption.NetBanking) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            val bankImage = CommonUtils.getImageCode(data.bankCode)
            if (bankImage != 0) {
                recommendedPaymentImage.setImageResource(bankImage)
            } else {
                recommendedPaymentImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), AppResources.DrawableRes.ic_bank_placeholder))
            }
            currentPaymentMode = getString(AppResources.StringRes.bank_name_net_banking, data.bankName)
            recommendedPaymentTitle.text = currentPaymentMode
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = "Recommended method"
            val isOfferApplied = data.bestOfferAppliedAmount > 0.0
            if (isOfferApplied) {
                val formattedAmount =
                    CommonUtils.formatCurrencyWithComma(Math.ceil(data.bestOfferAppliedAmount))
                setOfferView(formattedAmount)
            } else {
                setNoOfferView()
            }
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            handleMarginAboveSavingsDivider(isOfferApplied)
        }
    }

    /**
     * Draws UPI collect with the app icon, a title built from the UPI id and name, the id as
     * subtitle, and the offer line.
     */
    private fun setForUPI(data: RecommendedPaymentOption.Upi) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            context?.let {
                ImageProviderHolder.imageLoader?.loadWithPlaceholder(
                    recommendedPaymentImage,
                    data.upiImageUrl,
                    AppResources.DrawableRes.ic_square_placeholder,
                    AppResources.DrawableRes.ic_square_placeholder
                )
            }
            // Name and id together give "name: id", either one alone gives that one, and with
            // neither the previous label is kept.
            val upiString = when {
                data.upiID?.isNotEmpty() == true && data.upiName.isNotEmpty() -> {
                    "${data.upiName}: ${data.upiID}"
                }
                data.upiID?.isNotEmpty() == true -> {
                    data.upiID
                }
                data.upiName.isNotEmpty() -> {
                    data.upiName
                }
                // Keep the previous payment mode when neither the UPI id nor the name is present
                else -> currentPaymentMode
            }
            currentPaymentMode = upiString
            recommendedPaymentTitle.text = upiString
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = data.upiID
            val isOfferApplied = data.bestOfferAppliedAmount > 0.0
            if (isOfferApplied) {
                val formattedAmount =
                    CommonUtils.formatCurrencyWithComma(Math.ceil(data.bestOfferAppliedAmount))
                setOfferView(formattedAmount)
            } else {
                setNoOfferView()
            }
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            handleMarginAboveSavingsDivider(isOfferApplied)
        }
    }

    /**
     * Draws UPI intent: the app's vpaName is both label and title, with the offer line when an
     * offer applies.
     */
    private fun setForUPIIntent(data: RecommendedPaymentOption.UpiIntent) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            context?.let {
                ImageProviderHolder.imageLoader?.loadWithPlaceholder(recommendedPaymentImage,
                    data.upiImageUrl,
                    AppResources.DrawableRes.ic_square_placeholder,
                    AppResources.DrawableRes.ic_square_placeholder
                )
            }
            currentPaymentMode = data.vpaName
            recommendedPaymentTitle.text = data.vpaName
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = "Recommended method"
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            val isOfferApplied = data.bestOfferAppliedAmount > 0.0
            if (isOfferApplied) {
                val formattedAmount =
                    CommonUtils.formatCurrencyWithComma(Math.ceil(data.bestOfferAppliedAmount))
                setOfferView(formattedAmount)
            } else {
                setNoOfferView()
            }
            handleMarginAboveSavingsDivider(isOfferApplied)
        }
    }

    /**
     * Draws the wallet option with its image resource, name and truncated balance; unlike the
     * other setFor* methods it does not show recommendedPaymentGroup itself.
     */
    private fun setForWallet(data: RecommendedPaymentOption.Wallet) {
        mBinding?.apply {
            recommendedPaymentImage.setImageResource(data.walletImage)
            currentPaymentMode = data.walletName
            recommendedPaymentTitle.text = data.walletName
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = getString(
                AppResources.StringRes.payment_nykaa_wallet_available_balance,
                data.availableBalance.toInt().toString()
            )
            tvOfferAmount.hide()
            tvOfferText.hide()
            handleMarginAboveSavingsDivider(false)
            setChangeCtaColorIfConfigEnabled(changeWalletPayment)
        }
    }

    /**
     * Sets the header amount and the savings line. The header uses the same rule as
     * setCheckoutAmount but with the COD charge inside the ceiling: final 499.5, offer 50, COD 40
     * gives ceil(489.5) = 490.
     */
    private fun setHeader(header: ExpressCheckoutHeader, expressCheckoutAmount: ExpressCheckoutAmount) {
        mBinding?.apply {

            if (expressCheckoutAmount.totalFinalAmount.toInt() - bestOfferAmount + codAmountIfApplicable > 0) {
                textQuickPay.text = getString(
                    if (isECUiRevampEnable) AppResources.StringRes.ec_complete_pay_amount else AppResources.StringRes.ec_pay_amount,
                    CommonUtils.formatCurrencyWithComma(Math.ceil(expressCheckoutAmount.totalFinalAmount - bestOfferAmount + codAmountIfApplicable))
                )
            } else {
                textQuickPay.text = getString(
                    if (isECUiRevampEnable) AppResources.StringRes.ec_complete_pay_amount else AppResources.StringRes.ec_pay_amount,
                    CommonUtils.formatCurrencyWithComma(Math.ceil(expressCheckoutAmount.totalFinalAmount))
                )
            }

            // Savings shown are the response's totalSavings plus the option's untruncated offer,
            // so 120 + 49.5 is formatted from 170.
            val totalSavingsBestOffer =
                (expressCheckoutAmount.totalSavings ?: 0.0) + (if (getRecommendedPaymentOptionPaymentOffer() > 0) getRecommendedPaymentOptionPaymentOffer() else 0.0)

            val totalSavingText = CommonUtils.formatCurrencyWithComma(
                Math.ceil(
                    totalSavingsBestOffer
                )
            )
            val formattedText = getString(
                AppResources.StringRes.ec_total_savings_amount,
                totalSavingText
            )
            val spannableBestOfferMessage = SpannableString(formattedText)
            // Colours only the trailing amount: the span covers the last totalSavingText.length
            // characters, which relies on the string resource ending with the amount.
            spannableBestOfferMessage.setSpan(
                ForegroundColorSpan(
                    ThemeAttributes.getColorFromAttribute(
                        DefaultColorPalette(requireContext()).context,
                        SwatchResources.AttrResources.colorPositivePrimary
                    )
                ),
                spannableBestOfferMessage.length - totalSavingText.length,
                spannableBestOfferMessage.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val style = if (isECUiRevampEnable) AppResources.StyleResources.bodySmall else AppResources.StyleResources.bodyMedium
            // Set the style using setTextAppearance
            itemsTxt.setTextAppearance(requireContext(), style)
            itemsTxt.setTextColor(DefaultColorPalette(requireContext()).textSecondary)

            // The savings line depends on totalSavings alone, so an offer with zero other savings
            // still hides it; the address image then moves up under the header with a 28 dp
            // margin.
            if ((expressCheckoutAmount.totalSavings ?: 0.0) > 0.0) {
                itemsTxt.text = spannableBestOfferMessage
            } else {
                itemsTxt.hide()
                // Constrain the address image below the header amount if the savings text is hidden
                addressImage.topToBottomOf(textQuickPay)
                val marginInDp = 28
                val marginInPx = convertDpToPx(requireContext(), marginInDp).toInt()
                addressImage.updateMargin(top = marginInPx)
            }

        }
    }

    /**
     * Writes one payable amount to whichever CTA the config enables and to the header; the COD
     * charge is added here, so callers pass amounts without it.
     */
    private fun setHeaderAmountAndSlideToPayAmount(
        amount: Double
    ) {
        var finalAmount = amount
        if(codAmountIfApplicable > 0.0) {
            finalAmount = amount + codAmountIfApplicable
        }

        mBinding?.apply {
            // Check Remote Config
            val isTapButtonEnabled = RemoteConfigHelper.getExpressCheckoutTapCtaConfig()
            // Get references to both components
            val tapToPayButton = btnTapToPay
            val swipeButton = btnSwipeToPay

            // Only one CTA is visible at a time; the tap button uses ec_pay_amount and the swipe
            // button slide_to_pay_amount.
            if (isTapButtonEnabled) {
                // Show Tap to Pay button, hide swipe button
                val textToShow = getString(AppResources.StringRes.ec_pay_amount, CommonUtils.formatCurrencyWithComma(
                    finalAmount))
                swipeButton.hide()
                tapToPayButton.show()
                mBinding?.btnTapToPay?.text = textToShow
            } else {
                // Show swipe button, hide Tap to Pay button
                val textToShow = getString(
                    AppResources.StringRes.slide_to_pay_amount,
                    CommonUtils.formatCurrencyWithComma(
                        finalAmount
                    )
                )
                swipeButton.show()
                tapToPayButton.hide()

                // Update swipe button text
                mBinding?.btnSwipeToPay?.setButtonText(textToShow)
            }
        }

        //Update header amount text
        val textToShow = getString(if (isECUiRevampEnable) AppResources.StringRes.ec_complete_pay_amount else AppResources.StringRes.ec_pay_amount, CommonUtils.formatCurrencyWithComma(finalAmount))
        mBinding?.textQuickPay?.text = textToShow

    }

    /**
     * Counterpart of setOfferView; the title's bottom is tied back to the image because
     * setOfferView and the COD fee case clear that constraint.
     */
    private fun setNoOfferView() {
        mBinding?.apply {
            tvOfferAmount.hide()
            tvOfferText.hide()
            recommendedPaymentSubTitle.hide()
            recommendedPaymentTitle.bottomToBottomOf(recommendedPaymentImage)
        }
    }

    /**
     * Shows the offer amount, with the applied wording in the revamp and the extra offer text only
     * without it, and clears the title's bottom constraint.
     */
    private fun setOfferView(amount: String) {
        mBinding?.apply {
            recommendedPaymentSubTitle.hide()
            tvOfferAmount.show()
            tvOfferAmount.text = getString(if (isECUiRevampEnable) AppResources.StringRes.amount_off_applied else AppResources.StringRes.amount_off, amount)
            if(!isECUiRevampEnable) tvOfferText.show()
            recommendedPaymentTitle.clearConstraint(ConstraintSet.BOTTOM)
        }
    }

    /**
     * Sets up the gateway singletons in order: fragment, helper config, then callbacks.
     */
    private fun setPgDependencies() {
        setFragmentInPgHandlers()
        setHelperDataInPgHandlers()
        setCallbackListenerInPgHandlers()
    }

    private fun setFragmentInPgHandlers() {
        PayUPaymentManager.getInstance().fragment = this
        RazorPayPaymentHandler.getInstance().fragment = this
        CashFreeConfig.getInstance().fragment = this
    }

    /**
     * Each gateway gets the same cached HelperData, or null if no context has been available yet.
     */
    private fun setHelperDataInPgHandlers() {
        PayUPaymentManager.getInstance().sdkConfig = getPgHelperData()
        RazorPayPaymentHandler.getInstance().paymentConfig = getPgHelperData()
        CashFreeConfig.getInstance().helperData = getPgHelperData()
    }

    /**
     * Draws the recommended option after resetting the amounts derived from it, so a redraw after
     * a wallet toggle does not keep an old offer or COD charge. Options with an offer store it
     * truncated in bestOfferAmount, COD sets codAmountIfApplicable in setForCashOnDelivery, and an
     * unknown or null option hides the option block.
     */
    private fun setRecommendedPaymentOptions(data: RecommendedPaymentOption?) {
        codAmountIfApplicable = 0.0
        bestOfferAmount = 0
        mBinding?.apply {
            when (data) {
                is RecommendedPaymentOption.Card -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForCardRecommendation(data)
                }
                is RecommendedPaymentOption.CashOnDelivery -> {
                    setForCashOnDelivery(data)
                }
                is RecommendedPaymentOption.EMI -> {
                    setForEMI(data)
                }
                is RecommendedPaymentOption.Upi -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForUPI(data)
                }
                is RecommendedPaymentOption.UpiIntent -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForUPIIntent(data)
                }
                is RecommendedPaymentOption.Wallet -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForWallet(data)
                }
                is RecommendedPaymentOption.NetBanking -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForNetBanking(data)
                }
                else -> {
                    recommendedPaymentGroup.hide()
                    recommendedPaymentTag.hide()
                    recommendedPaymentBackground.hide()
                }
            }
            changeRecommendedPayment.setOnClickListener {
                openOldPaymentFlow()
            }
            changeWalletPayment.setOnClickListener {
                openOldPaymentFlow()
            }

            // The RBI note belongs to cards only and is hidden for any other option.
            if (data !is RecommendedPaymentOption.Card && tvRbiText.isVisible) {
                tvRbiText.hide()
            }
            // For COD the info icon padding is left as it was; any other option gets 4 dp, or 6 dp
            // without the revamp.
            if (data !is RecommendedPaymentOption.CashOnDelivery) {
                val padding = if (isECUiRevampEnable) {
                    convertDpToPx(requireContext(), 4).toInt()
                } else {
                    convertDpToPx(requireContext(), 6).toInt()
                }
                infoIcon.setPadding(padding, padding, padding, padding)
            }
            // Only the wallet is shown: it covers the order on its own when its balance is enough
            if (!recommendedPaymentGroup.isVisible && walletGroup.isVisible) {
                if (isECUiRevampEnable) {
                    ConstraintSet()
                    recommendedPaymentBackground.topToBottomOf(dividerBelowAddress)
                    dividerBelowAddress.updateMargin(top = convertDpToPx(requireContext(), 32).toInt())
                    walletImage.updateMargin(top = convertDpToPx(requireContext(), 16).toInt())
                    ConstraintSet()
                    nykaaWalletTxt.clearConstraint(ConstraintSet.TOP)
                    nykaaWalletTxt.topToBottomOf(walletTag)
                    walletTag.show()
                }
                if (isECUiRevampEnable) {
                    updateWalletIcon(true)
                }
                toggleBtn.hide()
                changeWalletPayment.show()
                if (isECUiRevampEnable) {
                    recommendedPaymentBackground.show()
                }
                // When the wallet alone covers the order, the response's final amount is set to
                // the amount without wallet, so 300 due with 500 in the wallet sets
                // totalFinalAmount to 300. This changes expressResponse, which later reads use.
                val totalAmountWithoutWallet = expressResponse?.checkoutAmount?.totalAmountWithoutWallet ?: 0.0
                val walletAmount = expressResponse?.wallet?.walletAmount ?: 0.0
                if (totalAmountWithoutWallet <= walletAmount) {
                    expressResponse?.checkoutAmount?.totalFinalAmount =
                        expressResponse?.checkoutAmount?.totalAmountWithoutWallet ?: 0.0
                }
                // Returns early, so the wallet icon keeps its single-wallet look and the wallet
                // change CTA stays visible.
                return
            }
            updateWalletIcon(false)
            changeWalletPayment.hide()
        }
    }

    private fun setTitleSubtitleTextAppearance(titleView: AppCompatTextView, subtitleView: AppCompatTextView?) {
        titleView.setTextAppearance(requireContext(), R.style.titleXSmall)
        subtitleView?.setTextAppearance(requireContext(), R.style.bodyMedium)
    }

    /**
     * Draws the wallet row only for a balance of at least 1 after toInt, so 0.75 hides it. The row
     * shows a change CTA instead of the toggle when the wallet covers the order and no option
     * block is visible at this point, which in initViewForExpressCheckout is still the visibility
     * of the previous draw.
     */
    private fun setWalletView(expressCheckoutWallet: ExpressCheckoutWallet?, checkoutAmount: ExpressCheckoutAmount) {
        mBinding?.apply {
            if (expressCheckoutWallet != null && expressCheckoutWallet.walletAmount.toInt() > 0) {
                updateWalletIcon(false)
                walletImage.setBackgroundResource(R.drawable.express_checkout_icon_background)
                walletGroup.show()
                if (checkoutAmount.totalAmountWithoutWallet <= expressCheckoutWallet.walletAmount &&
                    !recommendedPaymentGroup.isVisible
                ) {
                    if (isECUiRevampEnable) {
                        updateWalletIcon(true)
                    }
                    toggleBtn.hide()
                    changeWalletPayment.show()
                    if (isECUiRevampEnable) {
                        recommendedPaymentBackground.show()
                    }
                } else {
                    toggleBtn.show()
                    changeWalletPayment.hide()
                }
                // The toggle starts from the view model's walletSelected, else from the response's
                // default.
                toggleBtn.isChecked = mViewModel.walletSelected ?: expressCheckoutWallet.byDefaultSelected
                // Changes the shared checkoutAmount on each toggle: with 800 due and 300 in the
                // wallet, checking sets the final amount to 500 and labels 300 applied; with 1000
                // in the wallet it sets 0 and labels 800; unchecking restores 800. It then
                // notifies the view model and redraws the option, which resets the offer and COD
                // amounts.
                toggleBtn.setOnCheckedChangeListener { _, checked ->
                    var balanceText = getString(
                        R.string.balance_available,
                        CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                    )
                    if (checked) {
                        if (checkoutAmount.totalAmountWithoutWallet < expressCheckoutWallet.walletAmount) {
                            checkoutAmount.totalFinalAmount = 0.0
                        } else {
                            checkoutAmount.totalFinalAmount =
                                checkoutAmount.totalAmountWithoutWallet - expressCheckoutWallet.walletAmount
                        }
                        balanceText = if (checkoutAmount.totalAmountWithoutWallet < expressCheckoutWallet.walletAmount) {
                            getString(
                                R.string.balance_applied,
                                CommonUtils.formatCurrencyWithComma(ceil(checkoutAmount.totalAmountWithoutWallet))
                            )
                        } else {
                            getString(
                                R.string.balance_applied,
                                CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                            )
                        }
                    } else {
                        checkoutAmount.totalFinalAmount = checkoutAmount.totalAmountWithoutWallet
                    }
                    walletBalanceTxt.text = balanceText
                    triggerIntent(ExpressCheckoutIntent.OnWalletAmountToggled(checked, checkoutAmount))
                    setRecommendedPaymentOptions(mViewModel.recommendedPaymentOption)
                }
                // The initial label follows the same rule as the toggle listener for the current
                // toggle state.
                val balanceText = if (toggleBtn.isChecked) {
                    if (checkoutAmount.totalAmountWithoutWallet < expressCheckoutWallet.walletAmount) {
                        getString(
                            R.string.balance_applied,
                            CommonUtils.formatCurrencyWithComma(ceil(checkoutAmount.totalAmountWithoutWallet))
                        )
                    } else {
                        getString(
                            R.string.balance_applied,
                            CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                        )
                    }
                } else {
                    getString(
                        R.string.balance_available,
                        CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                    )
                }
                walletBalanceTxt.text = balanceText
                setTitleSubtitleTextAppearance(nykaaWalletTxt, walletBalanceTxt)
                walletBalanceTxt.setTextColor(DefaultColorPalette(requireContext()).textSecondary)
                val margin = convertDpToPx(requireContext(), if (isECUiRevampEnable) 26 else 16).toInt()
                dividerBelowWallet.updateMargin(top = margin)
                handleMarginAboveSavingsDivider(false)
                setChangeCtaColorIfConfigEnabled(changeWalletPayment)
            } else {
                walletGroup.hide()
            }
            if (isECUiRevampEnable) {
                val color = ContextCompat.getColor(requireContext(), R.color.white100)
                dividerBelowWallet.setBackgroundColor(color)
            }
        }
    }

    /**
     * Loading layout: content, offer views, RBI note, tags and the swipe CTA are hidden and the
     * shimmer runs; hideShimmer restores only part of this.
     */
    private fun showShimmer() {
        // show shimmer
        mBinding?.apply {
            contentGroup.hide()
            tvOfferAmount.hide()
            tvOfferText.hide()
            recommendedPaymentSubTitle.hide()
            tvRbiText.hide()
            recommendedPaymentBackground.hide()
            shimmerLayout.show()
            shimmerLayout.startShimmer()
            btnSwipeToPay.hide()
            addressTag.hide()
            recommendedPaymentTag.hide()
            walletTag.hide()
        }
    }

    /**
     * Removes any pending callback and clears both fields; with nothing pending it only sets them
     * to null.
     */
    private fun stopAnimation() {
        expressCheckoutAnimationRunnable?.let {
            expressCheckoutAnimationHandler?.removeCallbacks(it)
        }
        expressCheckoutAnimationHandler = null
        expressCheckoutAnimationRunnable = null
    }

    /**
     * Creates the express checkout order only while attached to an activity; the response arrives
     * through createOrderResponse.
     */
    private fun triggerCreateOrderFlow(request: CreateOrderRequest){
        if (activity != null) {
            createOrderViewModel.createExpressCheckoutOrder(request, false)
        }
    }

    /**
     * With the revamp and a single wallet recommendation the badge uses the dp_36 width, 6 dp
     * padding and the new background; otherwise the dp32 width, 4 dp padding and the old
     * background. Height is dp32 either way, and the ETA text style follows the same switch.
     */
    private fun updateWalletIcon(isSingleWalletRecommended: Boolean = false) {
        mBinding?.badgeIcon?.let {
            val layoutParams: ViewGroup.LayoutParams = it.layoutParams
            layoutParams.width = it.resources.getDimensionPixelSize(
                if (isSingleWalletRecommended && isECUiRevampEnable) AppResources.DimenRes.dp_36
                else AppResources.DimenRes.dp32
            )
            layoutParams.height = it.resources.getDimensionPixelSize(AppResources.DimenRes.dp32)
            it.layoutParams = layoutParams
            val paddingValue = convertDpToPx(requireContext(), if (isSingleWalletRecommended && isECUiRevampEnable) 6 else 4).toInt()
            it.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            it.setBackgroundResource(
                if (isECUiRevampEnable && isSingleWalletRecommended) AppResources.DrawableRes2.express_checkout_icon_background_new
                else AppResources.DrawableRes2.express_checkout_icon_background
            )
        }

        mBinding?.etaText?.apply {
            this.setTextAppearanceStyle(if (isSingleWalletRecommended && isECUiRevampEnable) AppResources.StyleResources.titleSmall else AppResources.StyleResources.subtitleMedium)
            setTextColor(
                ThemeAttributes.getColorFromAttribute(
                    DefaultColorPalette(
                        context = requireContext()
                    ).context,
                    SwatchResources.AttrResources.colorTextPrimary
                )
            )
        }
    }

    /**
     * Receives results delivered through the fragment's onActivityResult: any of the four
     * companion request codes fetches the status of the current order, and the result code and
     * data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PAY_U_BOLT_SDK, CASHFREE_BOLT_SDK, RAZOR_PAY, MPGS -> {
                createOrderViewModel.fetchPaymentStatus(orderResponse?.orderId)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Starts the screen trace tagged with the source and marks the source's flow trace with this
     * destination; the result launcher is registered here, while registration is still allowed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isScreenRenderingEnabled = true
        source = QuickPayFragmentArgs.fromBundle(
            requireArguments()
        ).params.source
        if(RemoteConfigHelper.isScreenRenderingTraceEnable()) {
            FirebaseLogger.startTrace(
                traceName = "ExpressCheckout",
                traceType = IScreenRenderingTraceLogListener.TraceType.SCREEN,
                attributes = mapOf("Source" to source)
            )
        }
        if(RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.addTraceAttributes(
                traceName = source,
                traceType = IScreenRenderingTraceLogListener.TraceType.FLOW,
                attributes = mapOf("Destination" to "ExpressCheckout")
            )
        }
        registerForActivity()
    }

    /**
     * The grandparent must implement CardExpressCheckoutListener, or the cast throws; the
     * binding's processing variable takes the revamp flag.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment = requireParentFragment().parentFragment
        cardExpressCheckoutListener = fragment as CardExpressCheckoutListener
        return ExpressCheckoutBaseBinding.inflate(inflater, container, false).apply {
            mBinding = this
            processing = isECUiRevampEnable
        }.root
    }

    /**
     * Removes the card view added to container before dropping the binding; if getCardView returns
     * the same view instance later, it can be added to a new container without still having a
     * parent.
     */
    override fun onDestroyView() {
        if ((mBinding?.container?.childCount ?: 0) > 0) {
            mBinding?.container?.removeAllViews()
        }
        mBinding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        stopAnimation()
    }

    override fun onStop() {
        super.onStop()
        stopAnimation()
    }

    /**
     * isInitialised is cleared so the first wallet toggle redraws this new view. Observers are
     * registered before the data request, and LiveData delivers to them only once the view
     * lifecycle is started, so the shimmer shown last stays until the first state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInitialised = false
        observeState()
        handleExpressCheckoutArguments()
        handleCvvFragmentArguments()
        handleUpdateCartArguments()
        handleRetryArguments()
        showShimmer()
    }

    /**
     * Runs on the fragment's lifecycleScope rather than the view's, so an intent still completes
     * after the view is destroyed while the fragment lives; callers here ignore the returned Job.
     */
    private fun triggerIntent(intent: ExpressCheckoutIntent): Job {
        return lifecycleScope.launch {
            mViewModel.triggerIntent(intent)
        }
    }

    /**
     * Bridge from the gateway library: onPayUNativeOtpPaymentEvent results are repackaged as an
     * Intent with resultCode, result and failuretype extras and posted on EventBus, alerts and
     * bank-page back clicks go to PaymentEventsExecutor, and hash requests go to
     * mPaymentCashFreeViewModel, whose result observeCashFreePaymentHash turns into a checkout
     * launch.
     */
    private fun getPgFacadeCallbackListener(): PaymentEventListener {
        return object : PaymentEventListener {
            override fun onPayUNativeOtpPaymentEvent(
                payUResult: String,
                resultType: Int,
                failureType: String
            ) {
                val responseIntent = Intent()
                responseIntent.putExtra("resultCode", resultType)
                responseIntent.putExtra("result", payUResult)
                responseIntent.putExtra("failuretype", failureType)
                EventBus.getInstance().send(PayuPaymentEvent(responseIntent))
            }

            override fun onAlertViewPopup(title: String, message: String, linkName: String) {
                PaymentEventsExecutor.getInstance().onAlertViewPopup(title, message, linkName)
            }

            override fun onBankPageBackClicked(bankPage: String, clickType: String) {
                PaymentEventsExecutor.getInstance().onBankPageBackClicked(bankPage, clickType)
            }

            override fun makeCashFreePaymentHashApiCall(apiUrl: String, jsonObject: JsonObject) {
                mPaymentCashFreeViewModel.makeCasfreePaymentHashApiCall(apiUrl, jsonObject)
            }

            override fun makeCashFreePaymentHashApiCall(
                apiUrl: String,
                queryMap: Map<String, String>
            ) {
                mPaymentCashFreeViewModel.makeCasfreePaymentHashApiCall(apiUrl, queryMap)
            }

            override fun logException(exception: Exception) {
                FirebaseLogger.logException(exception)
            }

        }
    }
}
