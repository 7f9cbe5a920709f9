package com.fsn.payments.expressCheckout.quickPay.presentation

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.TypedValue
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.expressCheckout.CardExpressCheckoutListener
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.ExpressCheckoutSharedViewModel
import com.fsn.payments.expressCheckout.quickPay.data.CardType
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.getSharedPreferenceDataForPg
import com.fsn.payments.payment_failure.PaymentFailureViewModel
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import com.evleno.pg_facade.model.HelperData
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class QuickPayFragment : Hilt_QuickPayFragment() {

    /**
     * Scoped to the grandparent ExpressCheckoutBottomSheet so sibling fragments inside the sheet
     * share one instance. The cast throws if this fragment is hosted anywhere else.
     */
    private val mViewModel: QuickPayViewModel by viewModels(
        ownerProducer = { requireParentFragment().parentFragment as ExpressCheckoutBottomSheet }
    )
    private val paymentFailureViewModel: PaymentFailureViewModel by viewModels(
        ownerProducer = { requireParentFragment().parentFragment as ExpressCheckoutBottomSheet }
    )

    private val sharedViewModel: ECCallbackSharedViewModel by activityViewModels()

    private val createOrderViewModel: PaymentViewModel by lazy {
        // Resolved on first access, which needs the fragment to be attached under the bottom
        // sheet. The same cast rule applies as for the scoped view models.
        FragmentViewModelHelper.getInstance().getPaymentViewModel(requireParentFragment().parentFragment as ExpressCheckoutBottomSheet)
    }
    private var mBinding: ExpressCheckoutBaseBinding? = null
    private lateinit var cardExpressCheckoutListener: CardExpressCheckoutListener
    private var isScreenRenderingEnabled: Boolean = false
    private var bestOfferAmount: Int = 0
    private val mPaymentCashFreeViewModel: PaymentCashFreeViewModel by viewModels()
    private var orderResponse: OrderResponse? = null
    private var expressResponse: QuickPayData? = null
    private var pgHelperData: HelperData? = null


    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. The button is re-triggered on every result, but the result
     * itself is handled only while pendingPriceData is set. Otherwise it is dropped.
     */
    private val payUIntentActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            triggerButtonFromOutside()
            mViewModel.pendingPriceData?.let {
                handlePayUIntentResult(
                    result,
                    it,
                    orderResponse
                )
            }
        }

    private var expressCheckoutAnimationRunnable: Runnable? = null
    private var expressCheckoutAnimationHandler: Handler? = null
    private var paymentMode: String = ""
    private var currentPaymentMode: String = ""
    /**
     * Read once when the fragment is constructed. A remote config change is not seen until a new
     * instance is created.
     */
    private val isECUiRevampEnable = RemoteConfigHelper.getEcUiRevampEnabled()
    private var orderId: String = ""


    private fun checkDelayPaymentModesConfigAndNavigate(paymentOption: RecommendedPaymentOption){

        val mode = when(paymentOption){
            is RecommendedPaymentOption.Upi -> "upi"
            is RecommendedPaymentOption.UpiIntent -> "upi_intent"
            is RecommendedPaymentOption.NetBanking -> "nb"
            is RecommendedPaymentOption.CashOnDelivery -> "cod"
            else -> ""
        }

        // Only UPI, UPI intent, net banking and COD map to a key here. Cards and wallet get an
        // empty mode and always proceed straight to payment. A missing key or an enable flag that
        // is not true also falls through to pay now.
        if(mode.isNotEmpty() && RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported().containsKey(mode)){
            if(RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported()[mode]?.enable == true){
                navigateToDelayPage()
                return
            }
        }

        triggerIntent(ExpressCheckoutIntent.OnProceedToPayNow)


    }

    /**
     * Without a context the dp value is returned unchanged as pixels. With one, 16 dp at density
     * 2.0 gives 32 px.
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


    companion object {
        private const val RECOMMENDED_METHOD = "Recommended method"
        private const val CREDIT_CARD = "Credit Card"
        private const val DEBIT_CARD = "Debit Card"
    }

    private var codAmountIfApplicable: Double = 0.0

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private val mSharedViewModel: ExpressCheckoutSharedViewModel by viewModels(
        ownerProducer = { requireParentFragment().parentFragment as ExpressCheckoutBottomSheet }
    )

    private var isInitialised: Boolean = true
    private var source: String = ""

    /**
     * is_logged_in is always sent as true. The cod_charge_amount field is added only when the
     * recommended option is COD. Other options report cod_charges_applied as false.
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
                // An offer counts as applied only when the amount is strictly positive, so 0.0
                // from COD or an unknown option reports false.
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
     * orderResponse is overwritten even when no saved result exists, so it can become null here.
     * Status is fetched only for a non-empty order id.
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
     * Built once and cached. If there is no context yet, it stays null and is rebuilt on the next
     * call.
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
     * Analytics label for the recommended option. The UPI intent label includes the VPA name, and
     * an unmatched option yields null.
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
     * Lower-case mode names. Wallet is not listed, so it yields null here although it has an
     * analytics label above.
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
     * COD and unmatched options report 0.0 because they carry no best offer amount.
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
}
