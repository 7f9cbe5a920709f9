/*
 * Shows the express checkout bottom sheet: a dialog fragment whose navigation host starts at the
 * quick pay screen, with the caller's params passed in through the fragment arguments.
 * QuickPayViewModel emits the checkout state. A recommended saved card is turned into a
 * SavedCardViewProvider, stored in a map keyed by the card's stored token. A create-order trigger
 * is forwarded to PaymentViewModel, and the saved-payment order result comes back through
 * savedPaymentResult. On success, for card payment modes, the PayU, Razorpay and Cashfree handler
 * singletons are pointed at this fragment and the order is passed into the card's layout. The
 * token map, expressResponse and the global OTP observer are shared state that onDestroy tears
 * down.
 */
package com.fsn.payments.expressCheckout

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.GetCardApiErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.databinding.NavHostBinding
import com.fsn.payments.databinding.NavHostBindingImpl
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel
import com.fsn.payments.expressCheckout.quickPay.presentation.state.ExpressCheckoutState
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.getSharedPreferenceDataForPg
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.utils.PaymentOffersInfoBuilder
import com.fsn.payments.utils.PaymentRequestMapper
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.evleno.card_payments_proxy.model.CardConfigDataProxy
import com.evleno.card_payments_proxy.model.ImageViewBinder
import com.evleno.card_payments_proxy.model.OrderCreateResponseProxyDTO
import com.evleno.card_payments_proxy.model.PaymentCreationDataProxy
import com.evleno.card_payments_proxy.model.PaymentError
import com.evleno.card_payments_proxy.model.SavedCardInfoProxy
import com.evleno.card_payments_proxy.CardOtpLiveDataHolder
import com.evleno.card_payments_proxy.SavedCardViewProvider
import com.evleno.card_payments_proxy.utils.toOrderCreateResponseDTO
import com.evleno.pg_facade.PaymentEventListener
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.model.HelperData
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import dagger.hilt.android.AndroidEntryPoint
import `in`.pellalor.pgwrapper.CardAndOtpCommunication
import `in`.pellalor.pgwrapper.model.PaymentCreationData

/**
 * Implements CardExpressCheckoutListener. Child screens can use it to get a card view by token,
 * check whether its CVV is valid, focus its CVV field, and push order and payment creation data
 * into that card's layout.
 */
@AndroidEntryPoint
class ExpressCheckoutBottomSheet : Hilt_ExpressCheckoutBottomSheet(), CardExpressCheckoutListener {

    /**
     * Set in onCreateView, which returns its root with !!.
     */
    private var mBinding: NavHostBinding? = null

    /**
     * Both view models are scoped to this sheet through viewModels(). mSharedViewModel is told
     * about cross-icon clicks, failed order results and order-status checks.
     */
    private val mViewModel: QuickPayViewModel by viewModels()

    private val mSharedViewModel: ExpressCheckoutSharedViewModel by viewModels()

    /**
     * Cache filled on first use by getPgHelperData and then reused for every gateway setup.
     */
    private var pgHelperData: HelperData? = null

    /**
     * Looks up the NavHostFragment in the child fragment manager on first access. The cast throws
     * if the layout has not been inflated yet, so the first use must come after onCreateView. It
     * happens in onViewCreated.
     */
    private val mNavController: NavController by lazy {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    /**
     * Used both to create the express order and to observe savedPaymentResult for it.
     */
    private val createOrderViewModel: PaymentViewModel by lazy {
        FragmentViewModelHelper.getPaymentViewModel(this)
    }

    /**
     * On API 33 and above, the typed getSerializable overload is used; older versions cast with
     * as?. A missing or wrongly typed value yields null in both cases.
     */
    private val params: ExpressCheckoutBottomSheetParams? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, ExpressCheckoutBottomSheetParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? ExpressCheckoutBottomSheetParams
        }
    }

    /**
     * Set only after a saved-payment order comes back without an error.
     */
    private var orderResponse: OrderResponse? = null

    /**
     * Latest quick pay response. The create-order trigger and the order observer both read its
     * recommended option to decide the card path and find the token.
     */
    private var expressResponse: QuickPayData? = null
    /**
     * Registered as a field initializer, so it exists before the fragment is created. The card
     * view obtains it through getActivityResultLauncher. Any result, whatever its code, leads to
     * an order-status check. onDestroy sets it to null.
     */
    private var cardPaymentActivityResultLauncher: ActivityResultLauncher<Intent?>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleCardPaymentResult(it)
        }

    /**
     * Maps a stored card token, which may be null, to the card view provider built for it. A
     * rebuild for the same token replaces the earlier entry. onDestroy clears the map.
     */
    private val savedCardLayoutProxyInstanceHashMap = hashMapOf<String?, SavedCardViewProvider>()

    companion object {

        const val TAG = "ExpressCheckoutBottomSheet"

        private const val PARAMS = "params"

        // Stores params under PARAMS. onViewCreated dismisses the sheet when that key or its value
        // is missing.
        fun getBottomSheet(params: ExpressCheckoutBottomSheetParams): ExpressCheckoutBottomSheet {
            val bottomSheet = ExpressCheckoutBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            bottomSheet.arguments = bundle
            return bottomSheet
        }

    }

    /**
     * With isCancelable false, back presses and outside touches do not close the sheet; only the
     * cross icon or an error path calls dismiss. The payment events callback comes from the
     * CreateOrderAndProcessPayment singleton, and a null anywhere in that chain registers null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.PaymentExpressCheckoutBottomSheetDialog
        )
        isCancelable = false
        val paymentParameters =
            CreateOrderAndProcessPayment.getInstance()
                .paymentParameters
        val paymentEventsCallback: IPaymentEventsCallback? =
            paymentParameters?.callbackListeners?.paymentEventsCallback
        PaymentEventsExecutor.getInstance().setPaymentEventsCallback(paymentEventsCallback)


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once the sheet view exists, each show expands the bottom sheet
        dialog.setOnShowListener {
            if (dialog.findViewById<View>(R.id.design_bottom_sheet) != null) {
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Darkens the content behind the sheet to 70 percent.
        dialog.window?.setDimAmount(0.7f);
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding was assigned on the line above, so the !! on the next line does not fail.
        mBinding = NavHostBindingImpl(inflater.inflate(R.layout.bottom_sheet_express_checkout, container, false), null)
        return mBinding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The graph is set only when the key exists and the params deserialize. Otherwise the
        // sheet is dismissed, and the listener and observer setup below still runs because there
        // is no return.
        if (arguments?.containsKey(PARAMS) == true && params != null) {
            params?.let {
                setStartDestination(it)
            }
        } else {
            dismissAllowingStateLoss()
        }
        // Keeps the top icon in step with the screen: a back arrow on the CVV screen, hidden on
        // the delay screen, and the round cross on every other destination.
        mNavController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.enterCvvFragment -> {
                    requireView().findViewById<AppCompatImageView>(R.id.crossIcon)
                        ?.visible()
                    requireView().findViewById<AppCompatImageView>(R.id.crossIcon)
                        .setImageResource(R.drawable.ic_back_express)
                }

                R.id.expressCheckoutDelayFragment -> {
                    requireView().findViewById<AppCompatImageView>(R.id.crossIcon)
                        ?.gone()
                }

                else -> {
                    requireView().findViewById<AppCompatImageView>(R.id.crossIcon)
                        ?.visible()
                    requireView().findViewById<AppCompatImageView>(R.id.crossIcon)
                        .setImageResource(R.drawable.ic_cross_round_grey_bg)
                }
            }
        }
        // Matches the icon states above. On the CVV screen a click pops back to the previous
        // screen. Anywhere else, the shared view model is told first and then the sheet is
        // dismissed.
        requireView().findViewById<AppCompatImageView>(R.id.crossIcon)
            .setOnClickListener {
                val currentDestinationId = mNavController.currentDestination?.id
                if (currentDestinationId == R.id.enterCvvFragment) {
                    mNavController.popBackStack()
                } else {
                    mSharedViewModel.onCrossIconClicked()
                    dismissAllowingStateLoss()
                }
            }
        observeExpressCheckoutState()
        observeOrderResponse()
        observeSharedViewModel()
    }

    private fun observeExpressCheckoutState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment lives on.
        mViewModel.observeState().observe(viewLifecycleOwner, {
            when (it) {
                is ExpressCheckoutState.ExpressCheckoutResponse -> {
                    expressResponse = it.response
                    handleExpressCheckoutResponse(it.response.recommendedPaymentOption)
                }

                is ExpressCheckoutState.TriggerCreateOrderFlow -> {
                    // A recommended card creates the order as a saved-payment order, with the flag
                    // true. Any other option creates the order, with false, only when the
                    // delay-screen remote config flag is on and the view model reports the flow
                    // came from the delay page. Otherwise the trigger is ignored.
                    if (expressResponse?.recommendedPaymentOption is RecommendedPaymentOption.Card) {
                        createOrderViewModel.createExpressCheckoutOrder(it.request, true)
                    } else {
                        if (RemoteConfigHelper.isExpressCheckoutDelayScreenConfigEnabled() && mViewModel.getIsFromDelayPage()) {
                            createOrderViewModel.createExpressCheckoutOrder(it.request, false)
                        }
                    }
                }

                else -> Unit
            }

        })
    }

    /**
     * Only a Card option does anything here. When isReturnCardView is true, the provider is built
     * and stored but getCardView is not called, so getCardView can use this method to rebuild
     * without re-entering itself.
     */
    private fun handleExpressCheckoutResponse(
        response: RecommendedPaymentOption?,
        isReturnCardView: Boolean = false
    ) {
        if (response is RecommendedPaymentOption.Card) {
            val networkParametersSharedPreference = NetworkParametersSharedPreference(
                requireContext()
            )
            val savedCardViewBuilderProxy = SavedCardViewProvider.SavedCardViewBuilder(
                requireContext()
            )
            savedCardViewBuilderProxy.baseUrl = networkParametersSharedPreference.cardPCIBaseUrl
            savedCardViewBuilderProxy.domain = networkParametersSharedPreference.appDomain
            // The card view's amount is the params' totalSavings, or 0.0 when params are absent.
            savedCardViewBuilderProxy.amount = params?.totalSavings ?: 0.0
            // Missing card fields become empty strings, mode defaults to "cc", and the issuer icon
            // falls back to cardImageUrl.
            savedCardViewBuilderProxy.savedCardInfo = SavedCardInfoProxy(
                cardType = response.cardNetworkType,
                cardNumber = response.cardNo,
                expiryYear = response.expiryYear ?: "",
                expiryMonth = response.expiryMonth ?: "",
                cardName = response.cardName,
                binNumber = response.cardBin ?: "",
                paymentGateway = response.paymentGateway,
                bankName = response.name ?: "",
                mode = response.mode ?: "cc",
                token = response.storedCardToken,
                offerKeys = response.offerKeys?.toList() ?: emptyList(),
                issuerBankIconUrl = response.issuerBankIconUrl ?: response.cardImageUrl,
                networkTypeIconUrl = response.networkTypeIconUrl ?: "",
                last4 = response.last4 ?: ""
            )
            // Bridges the card module to this app: image loading, card config from remote config,
            // the result launcher, error reporting and keyboard handling.
            savedCardViewBuilderProxy.callbackListener = object : ImageViewBinder {
                override fun load(
                    context: Context,
                    imageView: ImageView,
                    url: String,
                    placeholderResId: Int,
                    errorResId: Int
                ) {
                    // If no image loader has been registered, nothing is loaded and the view keeps
                    // its current content.
                    val imageLoader = ImageProviderHolder.imageLoader
                    imageLoader?.loadWithPlaceholder(imageView, url, placeholderResId, errorResId)
                }

                override fun load(context: Context, imageView: ImageView, url: String) {
                    val imageLoader = ImageProviderHolder.imageLoader
                    imageLoader?.loadImage(imageView, url)

                }

                override val cardConfigData: CardConfigDataProxy?
                    get() = RemoteConfigHelper.getCardConfigData()

                override fun hideProgressBar() {
                    // Not required in this view. No Implementation is required
                }

                override fun getActivityResultLauncher(): ActivityResultLauncher<Intent?>? {
                    return cardPaymentActivityResultLauncher
                }

                // Logs the failed request's URL and the error to Firebase, then closes the sheet.
                override fun onError(error: PaymentError) {
                    val event = GetCardApiErrorEvent(
                        url = error.stringRequest(), error = error
                    )
                    FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
                    dismissAllowingStateLoss()
                }

                // Hides the keyboard for the card view stored under the token. An unknown token
                // does nothing.
                override fun onValidCvvEntered(token: String) {
                    val cardViewProxySavedCardLayoutProxy =
                        savedCardLayoutProxyInstanceHashMap[token]
                    if (cardViewProxySavedCardLayoutProxy != null) {
                        CommonUtils.hideKeyboard(cardViewProxySavedCardLayoutProxy.getView())
                    }
                }

            }

            // Keyed by the recommended card's stored token. Every later lookup, such as CVV
            // checks, focus and order delivery, must use this same token.
            savedCardLayoutProxyInstanceHashMap[response.storedCardToken] =
                savedCardViewBuilderProxy.build()
            // The view returned by getCardView is not used here.
            if (!isReturnCardView) {
                getCardView(response.storedCardToken)
            }

            // Attaches the shared OTP observer only when the live data has no active observers.
            // observeForever makes the observer active, so repeated builds do not attach it twice.
            // onDestroy removes it.
            val cardOtpLiveData = CardOtpLiveDataHolder.getLiveData()
            if (cardOtpLiveData != null && !cardOtpLiveData.hasActiveObservers()) {
                cardOtpLiveData.observeForever(PaymentOffersInfoBuilder.helper)
            }
        }

    }

    /**
     * The getter builds a new anonymous listener on every access, so each of the three gateway
     * handlers gets its own instance.
     */
    private val pgFacadeCallbackListener: PaymentEventListener
        get() {
            return object : PaymentEventListener {
                override fun onBankPageBackClicked(bankPage: String, clickType: String) {
                    PaymentEventsExecutor.getInstance()
                        .onBankPageBackClicked(bankPage, clickType)
                }

                override fun onAlertViewPopup(title: String, message: String, linkName: String) {
                    PaymentEventsExecutor.getInstance()
                        .onAlertViewPopup(title, message, linkName)
                }

                override fun logException(exception: Exception) {
                    FirebaseLogger.logException(exception)
                }

                /**
                 * Repackages a native OTP result as Intent extras "resultCode", "result" and
                 * "failuretype" and posts it on the EventBus as a PayuPaymentEvent.
                 */
                override fun onPayUNativeOtpPaymentEvent(
                    payUResult: String,
                    resultType: Int,
                    failureType: String
                ) {
                    val result = Intent()
                    result.putExtra("resultCode", resultType)
                    result.putExtra("result", payUResult)
                    result.putExtra("failuretype", failureType)
                    val payuPaymentEvent = PayuPaymentEvent(result)
                    EventBus.getInstance().send(payuPaymentEvent)
                }

                override fun makeCashFreePaymentHashApiCall(apiUrl: String, jsonObject: JsonObject) {
                    // No hash call is made from this sheet
                }

                override fun makeCashFreePaymentHashApiCall(apiUrl: String, queryMap: Map<String, String>) {
                    // No hash call is made from this sheet
                }
            }
        }

    private fun observeOrderResponse() {
        // Card orders are created as saved-payment orders (createExpressCheckoutOrder(.., true));
        // the token is the recommended card's stored token.
        createOrderViewModel.savedPaymentResult.observe(
            viewLifecycleOwner
        ) { pair ->
            val savedOrderResponse = pair?.second
            // This is null when the recommended option is not a card, and in that case success
            // handling is skipped.
            val orderStatusToken = (expressResponse?.recommendedPaymentOption as? RecommendedPaymentOption.Card)?.storedCardToken
            // Success means a non-null response with a null error. Anything else, including a null
            // pair, is forwarded to the shared view model, possibly as null.
            if (savedOrderResponse != null && savedOrderResponse.error == null) {
                orderResponse = savedOrderResponse
                if (orderResponse != null && !orderStatusToken.isNullOrEmpty()) {
                    handleOrderResponseSuccess(orderStatusToken, savedOrderResponse)
                }
            } else {
                mSharedViewModel.onHandleOrderResponse(savedOrderResponse)
            }
        }

    }

    /**
     * Acts only when the singleton's payment mode is cc or dc, compared case-insensitively. For
     * example, "CC" lowercases to "cc" and proceeds, while "upi" or a null mode does nothing at
     * all.
     */
    private fun handleOrderResponseSuccess(
        token: String,
        orderResponse: OrderResponse
    ) {
        val paymentMode = CreateOrderAndProcessPayment.getInstance().paymentMode
        if (paymentMode != null && listOf("cc", "dc").contains(paymentMode.lowercase())) {
            PaymentEventsExecutor.getInstance().onOrderCompletion(orderResponse)
            // Runs before the order reaches the card layout, so the gateway handlers already hold
            // this fragment, the helper data and the listener when the payment starts.
            setPgDependencies()
            // When the order carries a Razorpay key, it is set both on the handler instance and as
            // the class-wide default key.
            if (orderResponse.razorPayPaymentRequestDTO != null && orderResponse.razorPayPaymentRequestDTO?.key != null) {
                RazorPayPaymentHandler.getInstance()
                    .merchantKey = orderResponse.razorPayPaymentRequestDTO?.key!!
                RazorPayPaymentHandler.defaultMerchantKey = orderResponse.razorPayPaymentRequestDTO?.key!!
            }
            // The order is mapped to the proxy DTO here, and consumeOrderCreateApiResponse
            // converts it again into the layout's own DTO.
            consumeOrderCreateApiResponse(
                token,
                PaymentRequestMapper.toPaymentInitiationRequest(orderResponse)
            )
        }
    }

    override fun consumeOrderCreateApiResponse(
        token: String,
        orderCreateResponseProxyDTO: OrderCreateResponseProxyDTO
    ) {
        // An unknown token, or a provider without a layout, makes this a no-op.
        savedCardLayoutProxyInstanceHashMap[token]?.savedCardLayout?.consumeOrderCreateApiResponse(
            orderCreateResponseProxyDTO.toOrderCreateResponseDTO()
        )
    }

    /**
     * The token and session reference are sent as empty strings. The expiry time comes from the
     * checkout metadata via toLong and is 0 when absent; the Lottie URL and the S2S flag default
     * to "" and false. These values are then copied field by field into the layout's
     * PaymentCreationData.
     */
    override fun consumePaymentCreationApiResponse(token: String) {
        val paymentCreationDataProxy = PaymentCreationDataProxy(
            token = "",
            tokenExpiryTime = mViewModel.expressCheckoutApiData?.metaData?.expiryTime?.toLong()
                ?: 0L,
            sessionRefId = "",
            lottieUrlPci = mViewModel.expressCheckoutApiData?.metaData?.lottieUrl ?: "",
            isCardS2SFlowEnabled = mViewModel.expressCheckoutApiData?.isCardS2SFlowEnabled ?: false,
        )
        savedCardLayoutProxyInstanceHashMap[token]?.savedCardLayout?.paymentCreationData = PaymentCreationData(
                token = paymentCreationDataProxy.token,
                tokenExpiryTime = paymentCreationDataProxy.tokenExpiryTime,
                sessionRefId = paymentCreationDataProxy.sessionRefId,
                lottieUrlPci = paymentCreationDataProxy.lottieUrlPci,
                isCardS2SFlowEnabled = paymentCreationDataProxy.isCardS2SFlowEnabled
            )
    }

    /**
     * The PayU, Razorpay and Cashfree handlers are singletons, so each call re-points all three at
     * this fragment instance.
     */
    private fun setFragmentInPgHandlers() {
        PayUPaymentManager.getInstance().fragment = this
        RazorPayPaymentHandler.getInstance().fragment = this
        CashFreeConfig.getInstance().fragment = this
    }

    private fun setHelperDataInPgHandlers() {
        val helperData = getPgHelperData()
        PayUPaymentManager.getInstance().sdkConfig = helperData
        RazorPayPaymentHandler.getInstance().paymentConfig = helperData
        CashFreeConfig.getInstance().helperData = helperData
    }

    /**
     * Built once, from the shared-preference gateway data and the native OTP remote flag. It is
     * skipped when the fragment has no context, and then null is returned and passed on to the
     * handlers.
     */
    private fun getPgHelperData(): HelperData? {
        if (pgHelperData == null && context != null) {
            pgHelperData = HelperData(
                getSharedPreferenceDataForPg(requireContext()),
                RemoteConfigHelper.isNativeOtpEnabled()
            )
        }
        return pgHelperData
    }

    private fun setCallbackListenerInPgHandlers() {
        PayUPaymentManager.getInstance().alertListener = pgFacadeCallbackListener
        RazorPayPaymentHandler.getInstance().paymentCallback = pgFacadeCallbackListener
        CashFreeConfig.getInstance().callbackListener = pgFacadeCallbackListener
    }

    private fun setPgDependencies() {
        setFragmentInPgHandlers()
        setHelperDataInPgHandlers()
        setCallbackListenerInPgHandlers()
    }

    /**
     * Forces the start destination to the quick pay screen and hands the params to it under the
     * same PARAMS key.
     */
    private fun setStartDestination(params: ExpressCheckoutBottomSheetParams) {
        val navGraph =
            mNavController.navInflater.inflate(R.navigation.express_checkout_graph)
        navGraph.setStartDestination(R.id.quickPayFragment)
        mNavController.setGraph(navGraph, bundleOf(PARAMS to params))
    }

    private fun observeSharedViewModel() {

    }

    /**
     * When no view exists for the token, the provider is rebuilt from the view model's recommended
     * option with isReturnCardView true, and then looked up again. If that option has a different
     * token, or is not a card, the result is null.
     */
    override fun getCardView(token: String): View? {
        if (savedCardLayoutProxyInstanceHashMap[token]?.getView() == null) {
            handleExpressCheckoutResponse(
                mViewModel.getRecommendedPaymentOption(),
                true
            )
        }
        return savedCardLayoutProxyInstanceHashMap[token]?.getView()
    }

    /**
     * An unknown token counts as an invalid CVV.
     */
    override fun isValidCvvEntered(token: String): Boolean {
        val cardViewProxySavedCardLayoutProxy = savedCardLayoutProxyInstanceHashMap[token]
        return cardViewProxySavedCardLayoutProxy?.isCvvValid() ?: false
    }

    /**
     * The result's code and data are not inspected; every return leads to an order-status check.
     */
    private fun handleCardPaymentResult(result: ActivityResult) {
        mSharedViewModel.onCheckOrderStatus()
    }

    /**
     * Does nothing if the token has no stored layout or the layout has no CVV field.
     */
    override fun setFocusOnCvv(token: String) {
        savedCardLayoutProxyInstanceHashMap[token]?.savedCardLayout?.cvvEditText?.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these four request codes trigger an order-status check; any other code is ignored.
        if (requestCode == 100 || requestCode == 200 || requestCode == 300 || requestCode == 400) {
            mSharedViewModel.onCheckOrderStatus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removes the shared OTP observer and installs a fresh OTP LiveData, so a later sheet does not
     * receive stale values. It then drops the launcher, clears both view models' data and empties
     * the card map.
     */
    override fun onDestroy() {
        super.onDestroy()
        CardOtpLiveDataHolder.getLiveData()?.removeObserver(PaymentOffersInfoBuilder.helper)
        CardAndOtpCommunication.otpLiveData = MutableLiveData()
        cardPaymentActivityResultLauncher = null
        createOrderViewModel.clearData()
        savedCardLayoutProxyInstanceHashMap.clear()
        mViewModel.clearData()
    }
}
