package com.fsn.payments.expressCheckout.quickPay.presentation

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fsn.nykaa.swatch.infrastructure.extensions.hideView
import com.fsn.nykaa.swatch.infrastructure.extensions.showView
import com.fsn.networking.callback.model.Error
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.expressCheckout.CardExpressCheckoutListener
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption.Card
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.topToBottomOf
import com.fsn.payments.infrastructure.util.extension.updateMargin
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class QuickPayFragment : BaseFragment() {
    private lateinit var cardExpressCheckoutListener: CardExpressCheckoutListener

    private var expressResponse: QuickPayData? = null
    private var orderResponse: OrderResponse? = null
    /**
     * Read once when the fragment is created, so a config change only shows on a new instance; a
     * null result counts as off.
     */
    private val isECUiRevampEnable = RemoteConfigHelper.isECUIRevamp() == true
    private var mBinding: ExpressCheckoutBaseBinding? = null

    private val mViewModel by viewModels<QuickPayViewModel>()
    private val createOrderViewModel by activityViewModels<PaymentViewModel>()
    private val sharedViewModel: ECCallbackSharedViewModel by activityViewModels()

    private fun handleCvvFragmentArguments() {
        // LiveData hands its latest value to each new observer, so a key already set fires again
        // when the view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>(
            "order_action",
        )?.observe(
            viewLifecycleOwner,
            { x: Int? ->
                val saved = createOrderViewModel.savedPaymentResult.value
                // The stored response replaces the field even when it is null; with action 2 that
                // null then reaches handleOrderResponse and ends as a generic error.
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

    private fun handleExpressCheckoutArguments() {
        val args: QuickPayFragmentArgs = QuickPayFragmentArgs.fromBundle(requireArguments())
        triggerIntent(
            ExpressCheckoutIntent.GetExpressCheckoutDataIfNotPresent(
                args.params,
                args.params.orderAmount,
            ),
        )
    }

    private fun handleExpressCheckoutResponse(data: QuickPayData) {
        expressResponse = data
        initViewForExpressCheckout(data)
        logExpressCheckoutLoadEvent(data)
        val recommendedPaymentData = data.recommendedPaymentOption
        // Only a card whose CVV can be skipped, with CVV-less payment switched on, gets the inline
        // card view here.
        if (recommendedPaymentData is Card && RemoteConfigHelper.isCvvLessPaymentEnabled()) {
            if (!recommendedPaymentData.cvvRequired) {
                val view: View? = cardExpressCheckoutListener.getCardView(recommendedPaymentData.storedCardToken)
                // If the listener returns no view, the container is hidden instead of being left
                // empty.
                view?.let { cardView ->
                    mBinding?.container?.addView(cardView)
                } ?: mBinding?.container?.hideView()
                // The stored-card token is passed on whether or not a card view was produced.
                cardExpressCheckoutListener.consumePaymentCreationApiResponse(recommendedPaymentData.storedCardToken)
            }
        }
    }

    private fun handleGetCvv(recommendedPaymentOption: RecommendedPaymentOption?) {
        if (recommendedPaymentOption is Card) redirectToCVVScreen(
            recommendedPaymentOption,
            "ExpressCheckoutState.GetCvv",
        )
    }

    /**
     * The divider hangs below the payment icon when it is visible, otherwise below the wallet
     * icon, otherwise it keeps its anchor.
     */
    private fun handleMarginAboveSavingsDivider(isSubtitleVisible: Boolean) {
        mBinding?.apply {
            if (recommendedPaymentImage.isVisible) dividerBelowTotalSaving
                .topToBottomOf(barrierBelowPaymentIcon) else if (walletImage.isVisible) {
                dividerBelowTotalSaving
                    .topToBottomOf(barrierBelowWalletIcon)
            }
            // With a subtitle the gap is 32dp in the revamped UI and 26dp otherwise; without one
            // it is 16dp.
            val topMargin = if (isSubtitleVisible) {
                convertDpToPx(requireContext(), if (isECUiRevampEnable) 32 else 26)
            } else {
                convertDpToPx(requireContext(), 16)
            }
            dividerBelowTotalSaving.updateMargin(top = topMargin.toInt())
        }
    }

    private fun handleOrderResponse(orderResponse: OrderResponse?) {
        // The shimmer is hidden before branching so every outcome starts from visible content.
        hideShimmer()
        if (orderResponse == null) {
            triggerIntent(ExpressCheckoutIntent.OnGenericError)
        } else if (orderResponse.error != null) {
            handleOrderResponseError(orderResponse.error)
        } else {
            handleOrderResponseSuccess(orderResponse)
        }
    }

    private fun handleOrderResponseError(error: Error) {
        // Out of stock is matched by code "005" or by this exact, case-sensitive message; every
        // other error is generic.
        if (error.code?.contentEquals("005") == true ||
            error.message?.contentEquals("Sorry, product is out of stock.") == true
        ) {
            triggerIntent(ExpressCheckoutIntent.OnOutOfStockError)
        } else {
            triggerIntent(ExpressCheckoutIntent.OnGenericError)
        }
    }

    private fun handleOrderResponseSuccess(orderResponse: OrderResponse) {
        this.orderResponse = orderResponse
        // A "Success" status only observes the payment status; any other value records completion,
        // starts the gateway and shows the shimmer again.
        if (orderResponse.masterPaymentStatus == "Success") {
            observeOrderPaymentStatus()
        } else {
            PaymentEventsExecutor.getInstance().onOrderCompletion(orderResponse)
            initiatePayment(orderResponse)
            showShimmer()
        }
    }

    private fun handleProceedToOlderFlow() {
        logScreenRendering(true)
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            // The trace starts only when flow tracing is on; the event is sent either way.
            FirebaseLogger.startTrace(
                "ExpressCheckout",
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                mapOf(Pair("AutoDismiss", "Yes")),
            )
        }
        sharedViewModel.sendEvent(PaymentEvent.ProceedToOlderFlow("ExpressCheckout"))
    }

    private fun handleProceedToPay(recommendedPaymentOption: RecommendedPaymentOption?) {
        if (recommendedPaymentOption is Card) {
            // A card goes to the CVV screen when it needs a CVV or when CVV-less payment is off.
            if (recommendedPaymentOption.cvvRequired || !RemoteConfigHelper.isCvvLessPaymentEnabled()) {
                redirectToCVVScreen(
                    recommendedPaymentOption,
                    "ExpressCheckoutState.ProceedToPay btnSwipeToPay",
                )
            } else {
                // The credit-card delay page needs both the delay-screen switch and an enabled
                // "cc" entry.
                val logExpressCheckoutConfig =
                    (
                        RemoteConfigHelper.isExpressCheckoutDelayScreenConfigEnabled() == true &&
                            RemoteConfigHelper
                                .getExpressCheckoutDelayPaymentModesSupported()
                                .containsKey(CREDIT_CARD) == true &&
                            RemoteConfigHelper
                                .getExpressCheckoutDelayPaymentModesSupported()[CREDIT_CARD]
                                ?.enable == true
                        )
                if (logExpressCheckoutConfig) {
                    navigateToDelayPage()
                } else {
                    // The debit-card entry is checked without the delay-screen switch, so an
                    // enabled "dc" entry alone leads to the delay page.
                    val logExpressCheckoutConfigOtherwise =
                        (
                            RemoteConfigHelper.getExpressCheckoutDelayPaymentModesSupported()
                                .containsKey(DEBIT_CARD) == true &&
                                RemoteConfigHelper
                                    .getExpressCheckoutDelayPaymentModesSupported()[DEBIT_CARD]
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

    private fun hideShimmer() {
        mBinding?.apply {
            contentGroup.showView()
            recommendedPaymentSubTitle.showView()
            shimmerLayout.e()
            shimmerLayout.hideView()
            if (isECUiRevampEnable) {
                recommendedPaymentBackground.showView()
                addressTag.showView()
                recommendedPaymentTag.showView()
            }
            btnSwipeToPay.showView()
        }
    }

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
            // Swipe and button read the option at tap time, so a later change in the view model is
            // used.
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

    private fun initiatePayment(orderResponse: OrderResponse) {
        // Gateway dependencies are set before payment starts; with no attached activity nothing is
        // started.
        setPgDependencies()
        activity?.let {
            initiatePaymentHere(
                mContext = it,
                mOrderResponse = orderResponse,
                fragment = this,
            )
        }
    }

    companion object {
        private const val CREDIT_CARD = "cc"
        private const val DEBIT_CARD = "dc"
    }
}
