package com.fsn.payments.expressCheckout.quickPay.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.swatch.SwatchResources
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultColorPalette
import com.fsn.nykaa.swatch.infrastructure.utils.ThemeAttributes
import com.fsn.payments.AppResources
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.expressCheckout.CardExpressCheckoutListener
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutSharedViewModel
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.expressCheckout.quickPay.presentation.state.ExpressCheckoutState
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.ViewExt
import com.fsn.payments.payment_failure.PaymentFailureViewModel
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import com.google.gson.JsonObject
import com.evleno.pg_facade.PaymentEventListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class QuickPayFragment : Fragment() {

    private val mViewModel: QuickPayViewModel by viewModels()
    private val mSharedViewModel: ExpressCheckoutSharedViewModel by activityViewModels()
    private val mPaymentCashFreeViewModel: PaymentCashFreeViewModel by viewModels()
    private val paymentFailureViewModel: PaymentFailureViewModel by viewModels()
    private val createOrderViewModel: PaymentViewModel by viewModels()
    private val sharedViewModel: ECCallbackSharedViewModel by activityViewModels()
    private lateinit var cardExpressCheckoutListener: CardExpressCheckoutListener
    private var mBinding: ExpressCheckoutBaseBinding? = null
    private var orderResponse: OrderResponse? = null
    private var source: String = ""
    private var isScreenRenderingEnabled: Boolean = false

    private var isInitialised: Boolean = false
    /**
     * Read once when the fragment is constructed. A remote config change only applies to a new
     * fragment instance.
     */
    private val isECUiRevampEnable: Boolean = RemoteConfigHelper.getRemoteConfig().isECUiRevampEnableConfig
    private var expressCheckoutAnimationRunnable: Runnable? = null
    private var expressCheckoutAnimationHandler: Handler? = null
    /**
     * Idempotent: removes any pending animation callback, then drops both references. It runs from
     * both onPause and onStop, so the second call finds nothing to remove.
     */
    private fun stopAnimation() {
        expressCheckoutAnimationRunnable?.let {
            expressCheckoutAnimationHandler?.removeCallbacks(it)
        }
        expressCheckoutAnimationHandler = null
        expressCheckoutAnimationRunnable = null
    }

    private fun triggerCreateOrderFlow(request: CreateOrderRequest){
        // With no attached activity, the request is dropped and no order is created.
        if (activity != null) {
            createOrderViewModel.createExpressCheckoutOrder(request = request, isFromSignUp = false)
        }
    }

    /**
     * For a single recommended wallet with the revamp flag on, the badge is 36dp wide with 6dp
     * padding, uses the new background and titleSmall text. Otherwise it is 32dp wide with 4dp
     * padding. Height is always 32dp.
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
            ViewExt.setTextAppearanceStyle(
                this,
                if (isSingleWalletRecommended && isECUiRevampEnable) AppResources.StyleResources.titleSmall else AppResources.StyleResources.subtitleMedium
            )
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
     * Only these four request codes trigger a payment status check; every other code just goes to
     * super. The order id is null if no order response has been stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PAY_U_BOLT_SDK, CASHFREE_BOLT_SDK, RAZOR_PAY, MPGS -> {
                createOrderViewModel.fetchPaymentStatus(orderResponse?.orderId)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isScreenRenderingEnabled = true
        // requireArguments throws if the fragment was created without arguments, so navigation
        // must always supply QuickPayFragmentArgs.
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
        // Attributes are added to the flow trace named after the caller's source, not to the
        // ExpressCheckout screen trace.
        if(RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.addTraceAttributes(
                traceName = source,
                traceType = IScreenRenderingTraceLogListener.TraceType.FLOW,
                attributes = mapOf("Destination" to "ExpressCheckout")
            )
        }
        registerForActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the parent fragment's own parent implements
        // CardExpressCheckoutListener. If there is no parent, requireParentFragment throws
        // IllegalStateException; a null grandparent or one of another type fails the cast and
        // crashes.
        val fragment = requireParentFragment().parentFragment
        cardExpressCheckoutListener = fragment as CardExpressCheckoutListener
        return ExpressCheckoutBaseBinding.inflate(inflater, container, false).apply {
            mBinding = this
            processing = isECUiRevampEnable
        }.root
    }

    override fun onDestroyView() {
        // Child views added to the container are removed before the view is torn down.
        if ((mBinding?.container?.childCount ?: 0) > 0) {
            mBinding?.container?.removeAllViews()
        }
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, because the fragment instance can outlive its view.
        isInitialised = false
        observeState()
        handleExpressCheckoutArguments()
        handleCvvFragmentArguments()
        handleUpdateCartArguments()
        handleRetryArguments()
        showShimmer()
    }

    /**
     * Request codes matched in onActivityResult. Each must be unique and equal the code used when
     * the matching payment activity is started.
     */
    companion object {
        private const val CASHFREE_BOLT_SDK: Int = 200
        private const val RAZOR_PAY: Int = 300
        private const val PAY_U_BOLT_SDK: Int = 100
        private const val MPGS: Int = 400
    }


    private fun observeExpressCheckoutState() {
        mViewModel.observeState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is ExpressCheckoutState.BinDetails -> {
                    mBinding?.apply {
                        // Bin details apply only when status is true and details are present. If
                        // the binding has no model, nothing changes.
                        if (state.status) {
                            state.binDetails?.let { binDetails ->
                                this.model?.popularCard = binDetails
                            }
                        }
                    }
                }
                is ExpressCheckoutState.ShowRecommendedOfferView -> {
                    setRecommendedPaymentOptions(
                        state.selectedOption,
                        state.offerList,
                        state.recommendedAddress,
                        state.topUps
                    )
                    setEtaView(state.selectedOption?.option?.sla)
                    setAddressView(state.recommendedAddress, state.availableAddress?.size ?: 0)
                    // Null fields fall back to 0.0, empty text and false, so the footer always
                    // renders. A null address list counts as zero addresses.
                    setFooterView(
                        payableAmount = state.payableAmount ?: 0.0,
                        buttonText = state.ctaText ?: "",
                        addressIsEmpty = state.addressIsEmpty ?: false,
                        isSecured = state.isPaySecure ?: false
                    )
                    updateWalletIcon()
                }

                is ExpressCheckoutState.NoRecommendedOptionFound -> {
                }
            }
        }
    }

    /**
     * Launched in the fragment's lifecycleScope, so it is cancelled when the fragment, not just
     * its view, is destroyed. The Job is returned so callers can join or cancel it.
     */
    private fun triggerIntent(intent: ExpressCheckoutIntent): Job {
        return lifecycleScope.launch {
            mViewModel.triggerIntent(intent)
        }
    }

    private fun getPgFacadeCallbackListener(): PaymentEventListener {
        return object : PaymentEventListener {
            override fun onPayUNativeOtpPaymentEvent(
                payUResult: String,
                resultType: Int,
                failureType: String
            ) {
                // The PayU OTP result is repackaged as an Intent and posted on the EventBus.
                // Subscribers read the extras by these exact keys, including the lowercase
                // "failuretype".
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
