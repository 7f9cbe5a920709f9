/*
 * Runs a checkout payment page: it lists saved and fresh payment methods in a RecyclerView,
 * creates an order for the chosen mode, hands that order to a gateway SDK or a payment app, and
 * turns the outcome into success, failure or a retry sheet. onAttach and onCreate must run first,
 * because they store the context and copy PaymentParameters from the CreateOrderAndProcessPayment
 * singleton that every later step reads. onCreateView builds the adapter and view models, loads or
 * reuses vault parameters, and then fetches offers or payment info. payNow creates the order and
 * initiatePayment dispatches it by mode. Returning results mostly feed retryPaymentStatus, and
 * handleOrderResponse turns an order into success, failure or the retry sheet. The gateway
 * singletons hold this fragment until onDestroy.
 */
package com.fsn.payments.main.fragment

import com.fsn.payments.viewmodel.provider.GiftCardBalanceFetcher
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.fsn.payments.infrastructure.util.extension.showSnackbar
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.authentication.v2.view.fragments.DispatchingObserver
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionHandler
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher
import com.fsn.payments.infrastructure.util.BackFrictionClickListener
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.bnpl.view.RelinkBottomSheetDialogFragment
import com.fsn.payments.bnpl.view.SimplWebViewActivity
import com.fsn.payments.bnpl.viewmodel.SimplViewModel
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.IPaymentStatusCallback
import com.fsn.payments.callbacks.ISavedPaymentMethodsCallback
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.GenericErrorEvent
import com.fsn.payments.callbacks.analytics.firebase.GetPaymentStatusErrorEvent
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.firebase.PgCallbackErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.PayNowClickedEvent
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPayUPaymentStatus
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventRazorPayPaymentStatus
import com.fsn.payments.cod_charges.view.CodChargesBottomSheet
import com.fsn.payments.custom_views.LottieDialog
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.enums.PaymentStatus
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest
import com.fsn.payments.infrastructure.api.response.GiftCardBalance
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.AnyUnknownErrorHappenedEvent
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.eventbus.events.PaytmBalanceUpdateEvent
import com.fsn.payments.infrastructure.navigation.Navigator
import com.fsn.payments.infrastructure.navigation.container.FragmentContainerSettings
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.infrastructure.util.PriceItem
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.getCartBucketValue
import com.fsn.payments.infrastructure.util.getError
import com.fsn.payments.infrastructure.util.getSharedPreferenceDataForPg
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.activity.TrackingObserver
import com.fsn.payments.main.activity.UpiPaymentRequestActivityV2
import com.fsn.payments.main.adapter.PaymentMethodsPageAdapter
import com.fsn.payments.main.adapter.Resettable
import com.fsn.payments.model.BackFrictionData
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.FirebaseMetaData
import com.fsn.payments.model.GetAllPaymentsWarningMessage
import com.fsn.payments.model.InvoiceItem
import com.fsn.payments.model.PaymentCODChargesBottomSheetUiState
import com.fsn.payments.model.PaymentFail
import com.fsn.payments.model.PaymentRetryBottomSheetUiState
import com.fsn.payments.model.PaymentSuccess
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback
import com.fsn.payments.offers_revamp.model.OfferFlags
import com.fsn.payments.offers_revamp.presentation.view.PaymentOffersBottomSheet
import com.fsn.payments.otp_section.OtpBottomSheet
import com.fsn.payments.otp_section.OtpData
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.payment_failure.PaymentFailureUtils
import com.fsn.payments.payment_failure.PaymentFailureViewModel
import com.fsn.payments.payment_failure.model.FallbackModesData
import com.fsn.payments.repository.CartOffersCallback
import com.fsn.payments.repository.PaymentInfoCallback
import com.fsn.payments.utils.CodPaymentFilter
import com.fsn.payments.utils.PaymentOffersInfoBuilder
import com.fsn.payments.utils.PaymentRequestMapper
import com.fsn.payments.viewmodel.DismissEventClass
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.fsn.payments.viewmodel.PaymentRetryViewModel
import com.fsn.payments.viewmodel.factory.BooleanFlagsViewModelFactory
import com.fsn.payments.viewmodel.factory.PaymentViewModelFactory
import com.fsn.payments.viewmodel.model.LoadingState
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import com.fsn.payments.viewmodel.provider.EligibilityCallback
import com.fsn.payments.viewmodel.provider.OfferApiViewModel
import com.fsn.payments.viewmodel.provider.CreateOrderCallback
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel.provider.GiftCardViewModel
import com.fsn.payments.viewmodel.provider.PaymentMethodsViewModel
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.fsn.payments.viewmodel.provider.PaytmCallback
import com.fsn.payments.viewmodel.provider.PaytmViewModel
import com.fsn.payments.viewmodel.provider.RepositoryViewModel
import com.fsn.payments.viewmodel_v2.PaymentCardViewModel
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.evleno.card_payments_proxy.FreshCardController
import com.evleno.card_payments_proxy.SavedCardViewProvider
import com.evleno.card_payments_proxy.utils.toOrderCreateResponseDTO
import com.evleno.pg_facade.NetBank
import com.evleno.pg_facade.PaymentGateway
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.model.HelperData
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import com.evleno.pg_facade.webview.WebViewPaymentActivity
import com.payu.india.Model.PaymentParams
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses choose the page's shape through the abstract methods: which fresh and saved sections
 * the adapter gets, whether the warning and saved list are shown, whether the page is saved-only,
 * and the destination name used in traces. Adapter rows call back through
 * PaymentWidgetActionListener, and the retry bottom sheet answers through FragmentResultListener.
 */
@AndroidEntryPoint
abstract class PaymentMethodsFragment : HiltBaseFragment, PaymentWidgetActionListener,
    FragmentContainerSettings, FragmentResultListener {

    /**
     * Created on first use in initiatePayment and then set as the callback on all three gateway
     * singletons, so one object receives PayU, Razorpay and Cashfree events for this fragment.
     */
    var paymentListener: PaymentMethodsGatewayCallbacks? = null

    /**
     * Cached gateway configuration. getPgHelperData builds it once, and initiatePayment hands that
     * same instance to every gateway singleton.
     */
    @JvmField
    var pgHelperData: HelperData? = null
    /**
     * Activity-scoped, so the card widgets share it. The fresh card branch of initiatePayment
     * posts the created order into its cards LiveData.
     */
    var cardViewModel: PaymentCardViewModel? = null
    var cashFreeViewModel: PaymentCashFreeViewModel? = null
    var loadingDialogHolder: LottieDialog? = null
    var progressBar: ProgressBar? = null
    var giftCardViewModel: GiftCardViewModel? = null
    var recyclerView: RecyclerView? = null
    var userParametersPreference: UserParametersSharedPreference? = null
    var layoutManager: LinearLayoutManager? = null
    var paymentScreenLayout: FrameLayout? = null
    var firebaseMetaData: FirebaseMetaData? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var toolbarTitleView: TextView? = null

    /**
     * Set in onAttach and used in place of requireContext throughout. Many methods cast it to
     * AppCompatActivity, so the host must be one, and a null check on it means the fragment is not
     * yet attached.
     */
    @JvmField
    var context: Context? = null
    /**
     * Fragment-scoped view model whose repositories own the saved-method, payment-info and offers
     * LiveData streams that observeViewModels subscribes to.
     */
    @JvmField
    var offersViewModel: PaymentMethodsViewModel? = null
    /**
     * Built with the reward and bucket flags from paymentParameters and stored under its canonical
     * class name, so a second lookup in the same store returns this instance.
     */
    var vaultViewModel: RepositoryViewModel? = null
    /**
     * Copied from the singleton in onCreate. When it is null, onCreateView skips all adapter and
     * view model setup and reports an unknown error instead.
     */
    @JvmField
    var paymentParameters: PaymentParameters? = null
    /**
     * Holds the server settings for polling time, UPI screen timing, COD charge metadata and
     * fallback modes. Readers check each nested field and use fixed defaults when a link is
     * missing.
     */
    @JvmField
    var paymentCreationInfo: GetInfoForPaymentCreationResponse? = null
    @JvmField
    var cartOffersResponse: CartPaymentOffersResponse? = null
    /**
     * Taken from PaymentCreationDataSingleton in onCreateView or filled after the vault fetch.
     * hasMultimodalPayment and verifyWalletAndPay dereference it with !!, so they may only run
     * once it is set.
     */
    @JvmField
    var vaultParamsResponse: GetVaultParamsResponse? = null
    /**
     * Both saved lists start empty in onCreateView. refreshPaymentMethods copies savedMethods into
     * the adapter, while onPaymentStatusRefresh filters savedPaymentInfos through CodPaymentFilter
     * before handing it over.
     */
    var savedMethods: ArrayList<SavedPaymentMethodsInfo>? = null
    @JvmField
    var savedPaymentInfos: ArrayList<SavedPaymentMethodsInfo>? = null
    @JvmField
    var paymentMethodsAdapter: PaymentMethodsPageAdapter? = null
    var paymentOfferViewModel: OfferApiViewModel? = null
    var paymentModeViewModel: PaymentSheetViewModel? = null
    var retryViewModel: PaymentRetryViewModel? = null
    var failureViewModel: PaymentFailureViewModel? = null
    @JvmField
    var payStatusViewModel: PaymentViewModel? = null
    var walletViewModel: PaytmViewModel? = null
    /**
     * May hold items of any type; refreshPaymentMethods passes on only the FinalAllPaymentMethod
     * entries.
     */
    var allMethodsList: ArrayList<Any?>? = null
    var paymentWarningMessage: GetAllPaymentsWarningMessage? = null
    var paymentStatusCallback: IPaymentStatusCallback? = null
    @JvmField
    var savedPaymentMethodsCallback: ISavedPaymentMethodsCallback? = null
    /**
     * The order currently being paid. initiatePayment, retryPaymentStatus, launchUpiIntent and
     * updatePaymentStatus read it. handleOrderResult replaces it from a returned intent, and
     * handleOrderResponse replaces it only in its success branches and in the fallback branch when
     * keepOrderOnFallback is set.
     */
    @JvmField
    var orderResponse: OrderResponse? = null
    var giftCardPurchasedInfo: GiftCardPurchasedInfo? = null
    @JvmField
    var extraPaymentList: ArrayList<GiftCardPurchasedInfo>? = null
    var paymentType: PaymentType? = null
    /**
     * Copied from paymentParameters in onCreate. observeViewModels uses it to choose between
     * fetching payment offers and fetching payment info.
     */
    @JvmField
    var paymentOffersEnabled = false
    /**
     * Set when add-money starts and not cleared anywhere in this class, so every later pay-now
     * click on this page reports true.
     */
    var paytmAddMoneyStarted = false
    /**
     * Last wallet toggle event received. The first one is only stored; later ones trigger an
     * offers refetch only when the checked state flips.
     */
    var walletCheckEvent: NykaaWalletCheckEvent? = null
    var giftCardResult: GiftCardResult? = null
    var simplViewModel: SimplViewModel? = null
    internal var relinkBottomSheet: RelinkBottomSheetDialogFragment? = null
    var cardPaymentsProxy: FreshCardController? = null
    var counterA: Int = 0
    var counterB: Int = 0
    var walletChecked: Boolean? = false
    /**
     * Extra balance added on top of the vault's total in getTotalWalletBalance. It is also the
     * whole balance returned when the wallet is unchecked.
     */
    var additionalBalance: Double = 0.0
    /**
     * When false, onBackPressed neither logs the back click nor shows the back-friction sheet, and
     * simply returns true.
     */
    var backPressEnabled: Boolean = true
    /**
     * Maps a saved card token to the view that renders that card, so the saved card branch of
     * initiatePayment can pass the created order to the right card. A null token is a valid key
     * here. The map is emptied in onDestroy.
     */
    val cardProxyMap = HashMap<String?, SavedCardViewProvider?>()
    @JvmField
    var proceedButtonCallback: IProceedButtonCallback? = null
    var pendingLoadingDialog: LottieDialog? = null
    /**
     * While true, handleOrderResponse sends no callback at all. It is reset to false at the end of
     * every handleOrderResponse call, whichever branch ran.
     */
    var callbackInProgress: Boolean = false
    /**
     * One-shot flag, reset at the end of every handleOrderResponse call. When set, the fallback
     * branch adopts the incoming order, and a null response produces no failure callback.
     */
    var keepOrderOnFallback: Boolean = false
    /**
     * Its pending callbacks and messages are dropped in onDestroyView, so nothing posted on it
     * runs after the view is gone.
     */
    var handler: Handler? = Handler()
    /**
     * The five launchers are assigned in both constructors because registerForActivityResult must
     * be called before the fragment is created; registering later throws IllegalStateException.
     */
    val allPaymentMethodsLauncher: ActivityResultLauncher<Intent>
    val resultLauncher: ActivityResultLauncher<Intent>
    val simplWebViewLauncher: ActivityResultLauncher<Intent>
    val upiIntentLauncher: ActivityResultLauncher<Intent>
    val credLauncher: ActivityResultLauncher<Intent>

    /**
     * No-argument constructor for pages without an external pay button. proceedButtonCallback
     * stays null, which makes onCreateView track the page-load event. Each launcher here gets a
     * callback kind distinct from those of the other constructor.
     */
    constructor() : super() {
        allPaymentMethodsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 5)
        )
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 6)
        )
        simplWebViewLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 7)
        )
        upiIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 8)
        )
        credLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 9)
        )
    }

    /**
     * Variant for pages with an external pay button. The callback is stored and later receives
     * initializePayButton in onCreateView, and the page-load tracking event is skipped.
     */
    constructor(callback: IProceedButtonCallback?) : super() {
        allPaymentMethodsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 0)
        )
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 1)
        )
        simplWebViewLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 2)
        )
        upiIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 3)
        )
        credLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PaymentMethodsResultCallback(this, 4)
        )
        this.proceedButtonCallback = callback
    }

    companion object {
        @JvmField
        val constantZero: Int = 0

        /**
         * On RESULT_OK it posts true to onCreateOrderLiveData, which onCreate created, so
         * paymentParameters must be set; postValue delivers on the main thread later. Any other
         * result shows a toast and broadcasts a collapse event for the open payment method.
         */
        @JvmStatic
        fun onAllPaymentMethodsResult(fragment: PaymentMethodsFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.paymentParameters!!.onCreateOrderLiveData.postValue(true)
            } else {
                Toast.makeText(
                    fragment.getContext(),
                    PaymentLanguageHelper.getStringFromResourceId(
                        fragment.getContext(),
                        R.string.payment_error_other_payment_option
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                EventBus.getInstance().send(CollapsePaymentMethodEvent(true))
            }
        }

        /**
         * Reads the 'paymentGateway' extra, or uses an empty string when the intent or its extras
         * are missing. handleCommonPaymentResult uses that name only in its cancel log.
         */
        @JvmStatic
        fun onPaymentGatewayResult(fragment: PaymentMethodsFragment, result: ActivityResult) {
            fragment.handleCommonPaymentResult(
                result.resultCode,
                if (result.data != null && result.data!!.extras != null)
                    result.data!!.extras!!.getString("paymentGateway") else ""
            )
        }

        /**
         * Acts only on RESULT_CANCELED whose intent carries '103' in
         * 'payment_reward_error_status'. In that case the host activity finishes with
         * RESULT_CANCELED and forwards the same intent. Every other result is ignored.
         */
        @JvmStatic
        fun onRewardErrorResult(fragment: PaymentMethodsFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_CANCELED) {
                val data = result.data
                if (data != null && data.getStringExtra("payment_reward_error_status") == "103") {
                    (fragment.context as AppCompatActivity).setResult(Activity.RESULT_CANCELED, data)
                    (fragment.context as AppCompatActivity).finish()
                }
            }
        }

        /**
         * Maps a gateway name from the server to its singleton. Any non-empty name not listed goes
         * to PayU, so 'razorpay' gives Razorpay but 'xyz' gives PayU. Only a null or empty name
         * returns defaultGateway, which callers may pass as null; with a non-null default the
         * result is never null.
         */
        @JvmStatic
        fun resolveGateway(pgName: String?, defaultGateway: PayUPaymentManager?): PaymentGateway? {
            if (!TextUtils.isEmpty(pgName)) {
                return when (pgName) {
                    "cashfree_seamless", "cashfree_payment_gateway" -> CashFreeConfig.getInstance()
                    "payu", "payu_marketplace" -> PayUPaymentManager.getInstance()
                    "razorpay" -> RazorPayPaymentHandler.getInstance()
                    else -> PayUPaymentManager.getInstance()
                }
            }
            return defaultGateway
        }

        /**
         * Returns on the first rule that names a payment method; an empty list gives false.
         */
        @JvmStatic
        fun hasPaymentMethodRules(rules: List<PaymentOffersRule>): Boolean {
            for (rule in rules) {
                if (rule.paymentMethod != null) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Runs only when the Firebase log config is on. A missing order id or payment type is replaced
     * by placeholder text before the map is turned into its string form for the event's metadata.
     */
    fun logPaymentStatusError(message: String?) {
        if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
            val order = orderResponse
            val orderId = if (order != null && order.orderId != null) orderResponse!!.orderId else "empty order id"
            val type = paymentType
            val paymentStatusFor = if (type != null) type.name else "empty payment type"
            val map = hashMapOf("order_id" to orderId, "paymentStatusFor" to paymentStatusFor)
            val metaData = Collections.unmodifiableMap(map).toString()
            val error = getError("", message, "acp_api_failure/checkout/payment/response/v2")
            val event = GetPaymentStatusErrorEvent(metaData, error)
            FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
        }
    }

    /**
     * Goes through simplWebViewLauncher, so the web page's result reaches the callback registered
     * in the constructor rather than onActivityResult. Two analytics events follow the launch.
     */
    final override fun openSimplWebView(url: String?, phoneNumber: String?) {
        val intent = Intent(getContext(), SimplWebViewActivity::class.java)
        intent.putExtra("webview_payments_load_url", url)
        intent.putExtra("mobile_number", phoneNumber)
        simplWebViewLauncher.launch(intent)
        PaymentEventsExecutor.getInstance().onSimplWebViewShow()
        PaymentEventsExecutor.getInstance().onSimplPayClick()
    }

    /**
     * A visible sheet is dismissed first, so two never stack. A sheet that exists but is not
     * visible is simply replaced in the field. The new sheet's submit action carries the amount
     * and message.
     */
    final override fun showRelinkBottomSheet(amount: Double, message: String?) {
        val currentSheet = relinkBottomSheet
        if (currentSheet != null && currentSheet.isVisible) {
            relinkBottomSheet!!.dismiss()
            relinkBottomSheet = null
        }
        val bottomSheet = RelinkBottomSheetDialogFragment()
        relinkBottomSheet = bottomSheet
        bottomSheet.callback = BnplSubmitAction(this, amount, message)
        relinkBottomSheet!!.show(parentFragmentManager, "RelinkBottomSheetFragment")
    }

    /**
     * The message argument is loaded as a Lottie animation URL, not shown as text. Returns null
     * when the message is null or empty or the fragment is not attached. The dialog cannot be
     * cancelled by touch or back, loops the animation forever through the -1 repeat count, and
     * fully dims the window.
     */
    fun createLoadingDialog(message: String?, colorId: Int): LottieDialog? {
        if (message != null && message.isNotEmpty() && context != null) {
            val dialog = LottieDialog(context!!, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            val lottieView = dialog.animationView
            lottieView.setAnimationFromUrl(message)
            val color = context!!.resources.getColor(colorId)
            dialog.contentContainer.setBackgroundColor(color)
            dialog.rootLayout.background = null
            val innerDialog = dialog.dialog
            innerDialog.setCanceledOnTouchOutside(false)
            innerDialog.setCancelable(false)
            lottieView.repeatCount = -1
            val window = innerDialog.window
            window?.setDimAmount(1.0f)
            dialog.animationEnabled = true
            return dialog
        }
        return null
    }

    /**
     * True when the multimodal flag object exists at all, whatever its value. Throws if
     * vaultParamsResponse is still null.
     */
    fun hasMultimodalPayment(): Boolean {
        return vaultParamsResponse!!.vaultExtraParamsMap != null
                && vaultParamsResponse!!.vaultExtraParamsMap!!.flags != null
                && vaultParamsResponse!!.vaultExtraParamsMap!!.flags!!.android != null
                && vaultParamsResponse!!.vaultExtraParamsMap!!.flags!!.android!!.multimodalPayment != null
    }

    /**
     * Nothing is sent when the view model is missing or the request has no offer keys. Otherwise
     * the validation result reaches the caller's callback through CartOffersCallback, together
     * with the rule list.
     */
    final override fun fetchOffers(
        offerRequest: PaymentOfferValidationRequest?, offersInfoCallback: OffersInfoCallback?,
        paymentMethodRuleInfoList: List<PaymentOffersRule>?,
    ) {
        if (paymentOfferViewModel != null && offerRequest != null && offerRequest.offerKeyList.size > 0) {
            val viewModel = paymentOfferViewModel!!
            val callback = CartOffersCallback(viewModel, offersInfoCallback, 1, paymentMethodRuleInfoList)
            viewModel.api.validateOffer(offerRequest, callback)
        }
    }

    /**
     * Replaces the gift card state with a flagged result holding a zero amount, empty strings and
     * a false flag. Observers of state receive it like any fetched balance.
     */
    final override fun resetGiftCardBalance() {
        val viewModel = giftCardViewModel
        if (viewModel != null) {
            val balance = GiftCardBalance()
            balance.amount = 0.0
            viewModel.state.postValue(GiftCardResult.FlaggedGiftCardResult(balance, "", "", false))
        }
    }

    /**
     * The started flag is set before the view model check, so it is true even when no request is
     * sent. status is set with value rather than postValue, so this must be called on the main
     * thread.
     */
    final override fun startPaytmAddMoney(paytmBalance: Double) {
        paytmAddMoneyStarted = true
        val viewModel = walletViewModel
        if (viewModel != null) {
            viewModel.status.value = PaymentLoadingState.LOADING
            val request = PaytmAddMoneyRequest(paytmBalance)
            val callback = PaytmCallback(viewModel, 1)
            viewModel.api.fetchPaytmAddMoneyData(request, callback)
        }
    }

    /**
     * A toggle refetches offers only when a previous event exists and its checked state differs.
     * Example: the stored event is checked and the new one is unchecked, so the new event is
     * stored first and getTotalWalletBalance returns only additionalBalance for the refetch. A
     * first event, or a repeat of the same state, is just stored.
     */
    final override fun onWalletCheckChanged(event: NykaaWalletCheckEvent) {
        val currentEvent = walletCheckEvent
        if (currentEvent != null && currentEvent.isChecked != event.isChecked) {
            walletCheckEvent = event
            walletChecked = true
            // Must follow the assignment above, because getTotalWalletBalance reads
            // walletCheckEvent.
            offersViewModel!!.fetchPaymentOffers(walletChecked!!, getTotalWalletBalance())
        } else {
            walletCheckEvent = event
        }
    }

    /**
     * When flow tracing is enabled, a flow trace named after this page's destination starts before
     * the launch. The result arrives through allPaymentMethodsLauncher.
     */
    final override fun openAllPaymentMethods() {
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.startTrace(
                getPaymentDestination(),
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                HashMap()
            )
        }
        val intent = Navigator.getInstance().getAllPaymentMethodsIntent(
            context,
            FirebaseMetaData(getPaymentDestination(), true)
        )
        allPaymentMethodsLauncher.launch(intent)
    }

    /**
     * Resets the first payment method row and scrolls it to the top, looking first in the nested
     * saved list inside the header and then in the content list. findViewHolderForAdapterPosition
     * returns null for rows that are not laid out, so an off-screen row is neither reset nor
     * counted.
     */
    final override fun scrollToFirstPaymentMethod() {
        val adapter = paymentMethodsAdapter
        if (adapter != null && adapter.itemCount > 0) {
            var isReset = true
            var currentPosition = -1
            // 101 marks the nested header section
            if (adapter.headerItems!!.indexOf(101) != -1) {
                val headerHolder = adapter.headerViewHolder
                val nestedItems = headerHolder!!.nestedAdapter.savedMethods
                // Position 1 is used only when the nested list has items; otherwise -1 makes the
                // next check fail.
                val nestedPos = if (nestedItems != null && !nestedItems.isEmpty()) 1 else -1
                var nestedReset = false
                if (nestedPos > 0) {
                    val nestedViewHolder = headerHolder!!.nestedRecyclerView.findViewHolderForAdapterPosition(nestedPos)
                    if (nestedViewHolder is Resettable) {
                        nestedViewHolder.reset()
                        nestedReset = true
                    }
                }
                // Falls back to the content list when the nested list had nothing to reset.
                if (!nestedReset) {
                    val viewHolder = adapter.contentViewHolder!!.paymentMethodsRecyclerView
                        .findViewHolderForAdapterPosition(1)
                    if (viewHolder is Resettable) {
                        viewHolder.reset()
                    } else {
                        isReset = false
                    }
                    if (isReset) {
                        // The first content item sits right after the header items, so headerCount
                        // is its adapter position.
                        currentPosition = adapter.headerCount
                    }
                } else {
                    // After a nested reset, the page scrolls to the header section that contains
                    // the nested list.
                    currentPosition = adapter.headerItems!!.indexOf(101)
                }
            } else {
                val viewHolder = adapter.contentViewHolder!!.paymentMethodsRecyclerView
                    .findViewHolderForAdapterPosition(1)
                if (viewHolder is Resettable) {
                    viewHolder.reset()
                } else {
                    isReset = false
                }
                if (isReset) {
                    currentPosition = adapter.headerCount
                }
            }
            // Keeps the scroll target inside the adapter's item range.
            if (currentPosition < paymentMethodsAdapter!!.itemCount) {
                layoutManager!!.scrollToPositionWithOffset(currentPosition, 0)
            }
        }
    }

    /**
     * Sends the card BIN as the 'bin' parameter; nothing is sent without the view model.
     */
    final override fun fetchCardBinInfo(cardBin: String?) {
        val viewModel = paymentOfferViewModel
        if (viewModel != null) {
            val params = hashMapOf("bin" to cardBin)
            val callback = EligibilityCallback(0)
            viewModel.api.fetchCardType(params, callback)
        }
    }

    /**
     * Source and Destination are added together and only when metadata exists, so a page opened
     * without metadata starts its API traces with no attributes.
     */
    fun buildTraceAttributes(): HashMap<String, String?> {
        val traceAttributes = HashMap<String, String?>()
        val metaData = firebaseMetaData
        if (metaData != null) {
            traceAttributes["Source"] = metaData.source
            traceAttributes["Destination"] = getPaymentDestination()
        }
        return traceAttributes
    }

    /**
     * A non-empty message is returned unchanged. An empty or null one becomes a type-specific text
     * for gift card purchases and wallet loads, or the default failure text for other types.
     * Without a context, the input comes back as it was.
     */
    fun getFailureMessage(errorMessageOnFailure: String?): String? {
        var errorMessage = errorMessageOnFailure
        if (context != null && TextUtils.isEmpty(errorMessage)) {
            if (PaymentType.PurchaseGiftCard == paymentType) {
                return PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    R.string.not_received_payment_gift_card
                )
            }
            if (PaymentType.LoadNykaaWallet == paymentType) {
                return PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    R.string.not_received_payment_wallet_recharge
                )
            }
            errorMessage = PaymentLanguageHelper.getStringFromResourceId(
                context,
                R.string.payment_default_failure_msg
            )
        }
        return errorMessage
    }

    /**
     * Chooses between an immediate status fetch and a countdown. Example: a pending order with
     * offer rollback enabled, or any fallback-eligible order, starts failureViewModel's countdown
     * with pollingTime2, while a successful non-fallback order fetches its status at once. Nothing
     * happens without the status view model or an order.
     */
    open fun retryPaymentStatus() {
        if (payStatusViewModel != null) {
            val order = orderResponse
            if (order != null) {
                if (!isFallbackEligible(order) && (PaymentStatus.Pending != orderResponse!!.paymentStatus
                            || !RemoteConfigHelper.isOfferRollbackConfigEnabled())
                ) {
                    payStatusViewModel!!.fetchPaymentStatus(orderResponse!!.orderId)
                } else {
                    val pollingTime = pollingTime2
                    failureViewModel!!.startOrderCountdown(
                        pollingTime,
                        orderResponse!!.orderId,
                        orderResponse!!.paymentMode
                    )
                }
            }
        }
    }

    /**
     * Falls back to 30 when any link in the chain is missing. Both retryPaymentStatus and
     * handleOrderResponse pass this value to the countdown.
     */
    val pollingTime2: Int
        get() {
            val response = paymentCreationInfo
            return if (response != null && response.paymentExtraParamsMap != null
                && paymentCreationInfo!!.paymentExtraParamsMap!!.paymentConversion != null
                && paymentCreationInfo!!.paymentExtraParamsMap!!.paymentConversion!!.pollingTime != null
            ) paymentCreationInfo!!.paymentExtraParamsMap!!.paymentConversion!!.pollingTime!!.toInt()
            else 30
        }

    /**
     * Scrolls to the first content item after the headers and publishes the gateway name through
     * the activity-scoped sheet view model. Nothing happens unless at least one item follows the
     * headers.
     */
    final override fun selectPaymentMode(pgName: String) {
        val adapter = paymentMethodsAdapter
        if (adapter != null && adapter.itemCount > 0) {
            val headerCount = paymentMethodsAdapter!!.headerCount
            if (headerCount < paymentMethodsAdapter!!.itemCount) {
                layoutManager!!.scrollToPositionWithOffset(headerCount, 0)
                paymentModeViewModel!!.mutableSuccess.value = pgName
            }
        }
    }

    /**
     * Both the rule and the context must be non-null, or this throws. The sheet is shown on the
     * activity's fragment manager with its CTA visible and the close icon enabled.
     */
    final override fun showPaymentOfferInfo(paymentMethodOfferInfo: PaymentOffersRule?) {
        val detailsList = PaymentOffersInfoBuilder.buildOfferInfoList(context!!, paymentMethodOfferInfo!!)
        val paymentOffersBottomSheet = PaymentOffersBottomSheet()
        val arguments = Bundle()
        arguments.putBoolean("is_cta_visible", true)
        arguments.putBoolean("is_icon_click_close", true)
        arguments.putParcelableArrayList("payment_detail_list", detailsList)
        paymentOffersBottomSheet.arguments = arguments
        paymentOffersBottomSheet.show(
            (context as AppCompatActivity).supportFragmentManager,
            "payment_offers_bottom_sheet_fragment"
        )
    }

    /**
     * Example: a vault total of 500 and additionalBalance of 50 give 550 when the wallet is
     * checked or no toggle has arrived, and 50 when the last toggle unchecked it. Without vault
     * user details the result is 0.
     */
    fun getTotalWalletBalance(): Double {
        val response = vaultParamsResponse
        if (response != null && response.userDetailsDTO != null) {
            val event = walletCheckEvent
            if (event != null && !event.isChecked) {
                return additionalBalance
            }
            return vaultParamsResponse!!.userDetailsDTO!!.totalBalance + additionalBalance
        }
        return 0.0
    }

    /**
     * Built on the first call only, so later changes to shared preferences or to the native OTP
     * flag do not reach an existing instance.
     */
    fun getPgHelperData(): HelperData {
        if (pgHelperData == null) {
            pgHelperData = HelperData(
                getSharedPreferenceDataForPg(context),
                RemoteConfigHelper.isNativeOtpEnabled()
            )
        }
        return pgHelperData!!
    }

    /**
     * Adds a positive add-money amount to the payable amount before formatting. Example: an amount
     * of 1000 and an add-money amount of 200 give the formatted 1200 inside
     * R.string.payment_variable. mutableAmount must hold a Double or null, or the cast throws.
     * Returns an empty string without parameters or context.
     */
    override fun getToolbarTitle(): String {
        val parameters = paymentParameters
        var title = ""
        if (parameters != null) {
            var totalPayableAmount = parameters.amount
            val viewModel = paymentModeViewModel
            if (viewModel != null) {
                val addMoneyAmount = viewModel.mutableAmount.value as Double?
                totalPayableAmount += if (addMoneyAmount != null && addMoneyAmount > 0.0) addMoneyAmount else 0.0
            }
            if (context != null && paymentParameters != null) {
                title = PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    R.string.payment_variable,
                    CommonUtils.formatCurrency(totalPayableAmount)
                )
            }
        }
        return title
    }

    /**
     * The amount goes as its Double string form, so 1499 is sent as '1499.0', next to the phone
     * number.
     */
    final override fun checkZestMoneyEligibility(amount: Double, mobileNumber: String?) {
        val viewModel = paymentOfferViewModel
        if (viewModel != null) {
            val params = hashMapOf("phone" to mobileNumber)
            params["amount"] = amount.toString()
            val callback = EligibilityCallback(1)
            viewModel.api.checkZestEligibility(params, callback)
        }
    }

    /**
     * RESULT_OK, 3 and RESULT_CANCELED all start a status check, so the order's status on the
     * server decides the outcome; any other code is ignored. Cancellations are also logged under
     * the given mode name.
     */
    fun handleCommonPaymentResult(resultCode: Int, modeOfPayment: String?) {
        if (resultCode == Activity.RESULT_OK || resultCode == 3 || resultCode == Activity.RESULT_CANCELED) {
            retryPaymentStatus()
            if (resultCode == Activity.RESULT_CANCELED && RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                val event = PgCallbackErrorEvent(
                    modeOfPayment,
                    getError("", "PG_Callback:handleCommonResult:Payment_Cancelled", "$modeOfPayment Callback Error")
                )
                FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
            }
        }
    }

    /**
     * Nothing changes before the saved methods list exists. The adapter's lists are cleared and
     * refilled in place, and a single notifyDataSetChanged follows all of them.
     */
    fun refreshPaymentMethods() {
        if (paymentMethodsAdapter != null) {
            val methods = savedMethods
            if (methods != null) {
                // The warning and the saved list are changed only on pages whose subclass shows
                // warnings. A warning of type 2 is set only when there is no vault response or it
                // does not show the wallet. An empty or missing warning leaves the adapter's
                // previous warning in place.
                if (isWarningVisible()) {
                    val warning = paymentWarningMessage
                    if (warning != null && !TextUtils.isEmpty(warning.message)) {
                        if (paymentWarningMessage!!.warningType == 2) {
                            val response = vaultParamsResponse
                            if (response == null || !response.showWallet()) {
                                paymentMethodsAdapter!!.warningMessage = paymentWarningMessage
                            }
                        } else {
                            paymentMethodsAdapter!!.warningMessage = paymentWarningMessage
                        }
                    }
                    val adapter = paymentMethodsAdapter!!
                    val savedList = savedMethods
                    val currentSaved = adapter.savedPaymentMethods
                    if (currentSaved != null) {
                        currentSaved.clear()
                    } else {
                        adapter.savedPaymentMethods = ArrayList()
                    }
                    adapter.savedPaymentMethods!!.addAll(savedList!!)
                }
                // COD charge metadata is copied only when the creation info has extra params;
                // otherwise the adapter keeps what it had.
                val response = paymentCreationInfo
                if (response != null && response.paymentExtraParamsMap != null) {
                    paymentMethodsAdapter!!.codChargeMetadata =
                        paymentCreationInfo!!.paymentExtraParamsMap!!.codChargeMetadata
                }
                val adapter = paymentMethodsAdapter!!
                val methodsList = allMethodsList
                val contentItems = adapter.contentItems
                if (contentItems != null) {
                    contentItems.clear()
                } else {
                    adapter.contentItems = ArrayList()
                }
                // allMethodsList must be non-null here; onCreateView sets it to an empty list.
                adapter.contentItems!!.addAll(methodsList!!.filterIsInstance<FinalAllPaymentMethod>())
                val footerAdapter = paymentMethodsAdapter!!
                val freshMethods = getFreshPaymentMethods()
                val footerItems = footerAdapter.footerItems
                if (footerItems != null) {
                    footerItems.clear()
                } else {
                    footerAdapter.footerItems = ArrayList()
                }
                // The footer holds the fresh sections that the subclass returns from
                // getFreshPaymentMethods.
                footerAdapter.footerItems!!.addAll(freshMethods)
                footerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Points all three gateway singletons at this fragment and its configuration before paying,
     * because any of them may be chosen and each reports back through paymentListener. The mode
     * and saved-method data come from CreateOrderAndProcessPayment, and orderResponse must already
     * hold the created order. onDestroy detaches the fragment again.
     */
    fun initiatePayment() {
        PayUPaymentManager.getInstance().fragment = this
        RazorPayPaymentHandler.getInstance().fragment = this
        CashFreeConfig.getInstance().fragment = this
        PayUPaymentManager.getInstance().sdkConfig = getPgHelperData()
        RazorPayPaymentHandler.getInstance().paymentConfig = getPgHelperData()
        CashFreeConfig.getInstance().helperData = getPgHelperData()
        val payUPaymentManager = PayUPaymentManager.getInstance()
        if (paymentListener == null) {
            paymentListener = PaymentMethodsGatewayCallbacks(this)
        }
        payUPaymentManager.alertListener = paymentListener
        val razorPayPaymentHandler = RazorPayPaymentHandler.getInstance()
        if (paymentListener == null) {
            paymentListener = PaymentMethodsGatewayCallbacks(this)
        }
        razorPayPaymentHandler.paymentCallback = paymentListener
        val cashFreeConfig = CashFreeConfig.getInstance()
        if (paymentListener == null) {
            paymentListener = PaymentMethodsGatewayCallbacks(this)
        }
        cashFreeConfig.callbackListener = paymentListener
        val createOrderAndProcessPayment: CreateOrderAndProcessPayment =
            CreateOrderAndProcessPayment.getInstance()
        val isSavedPayment = createOrderAndProcessPayment.isSavedPayment
        val paymentMode = createOrderAndProcessPayment.paymentMode
        createOrderAndProcessPayment.paymentGateway
        val savedPaymentMethodsInfo = createOrderAndProcessPayment.savedPaymentMethodsInfo
        // Without a mode nothing can be dispatched. A failure with the default message is reported
        // and logged only when an order id and a status callback both exist; the method then
        // returns.
        if (paymentMode == null) {
            val order = orderResponse
            if (order != null && !TextUtils.isEmpty(order.orderId)) {
                val callback = paymentStatusCallback
                if (callback != null) {
                    callback.onPaymentFailed(PaymentFail(paymentType, getFailureMessage(""), orderResponse))
                    val paramsMap = HashMap<String, String?>()
                    paramsMap["order_id"] = orderResponse!!.orderId
                    val type = paymentType
                    paramsMap["paymentStatusFor"] = if (type != null) type.name else "empty payment type"
                    FirebaseLogger.logFirebaseEvent(
                        GenericErrorEvent(
                            "Payment mode is null in initiatePayment method",
                            paramsMap,
                            getError("", "", "")
                        )
                    )
                }
            }
            return
        }
        // Saved methods take this branch only when the singleton also holds the saved method's
        // info; otherwise the fresh branch runs even when the saved flag is set.
        if (isSavedPayment && savedPaymentMethodsInfo != null) {
            when (paymentMode.lowercase(Locale.getDefault())) {
                "nykaa_wallet", "cod", "simpl", "paytm_auto_debit" -> {
                    if (isFallbackEligible(orderResponse)) {
                        retryPaymentStatus()
                    } else {
                        paymentStatusCallback?.onPaymentSuccess(
                            PaymentSuccess(paymentType, orderResponse, giftCardPurchasedInfo, extraPaymentList, false)
                        )
                    }
                }

                "prepaid" -> {
                    // The Cashfree request is parsed into a JSONObject only as a check. Payment
                    // starts only when that parse succeeds; a failed parse logs and stops.
                    val cashFreePaymentInstance = CashFreeConfig.getInstance()
                    val savedActivity = context as AppCompatActivity?
                    val paymentDetails = PaymentRequestMapper.toPaymentDetails(orderResponse!!)
                    val cashFreeRequest = paymentDetails.cashFreePaymentRequestDTO
                    var finalCashFreePaymentRequest: JSONObject? = null
                    if (cashFreeRequest != null) {
                        try {
                            finalCashFreePaymentRequest = JSONObject(cashFreeRequest.toString())
                        } catch (e: JSONException) {
                            Log.d("CashFreeHandler", "Exception")
                        }
                    }
                    if (finalCashFreePaymentRequest != null) {
                        cashFreePaymentInstance.payWithNetBanking(savedActivity!!, paymentDetails)
                    }
                }

                "cc", "dc" -> {
                    // The card view registered through saveCardProxy under this token consumes the
                    // order. With no view under the token, nothing happens.
                    val cardProxy = cardProxyMap[savedPaymentMethodsInfo.token]
                    if (cardProxy != null) {
                        val order = orderResponse
                        if (order != null) {
                            val request = PaymentRequestMapper.toPaymentInitiationRequest(order)
                            cardProxy.savedCardLayout?.consumeOrderCreateApiResponse(
                                request.toOrderCreateResponseDTO()
                            )
                        }
                    }
                }

                "nb" -> {
                    // PayU is passed as the default, so the gateway is never null here. The bank
                    // selection call must stay before payWithNetBanking.
                    val savedPaymentGateway =
                        resolveGateway(orderResponse!!.paymentGateway, PayUPaymentManager.getInstance())
                    if (savedPaymentGateway != null) {
                        val activity = context as AppCompatActivity?
                        val paymentDetails = PaymentRequestMapper.toPaymentDetails(orderResponse!!)
                        // net bank built from the saved payment method
                        CommonUtils.getSelectedNetBank(
                            PayUPaymentManager.getInstance(),
                            savedPaymentGateway,
                            SavedMethodNetBank(savedPaymentMethodsInfo)
                        )
                        savedPaymentGateway.payWithNetBanking(activity, paymentDetails)
                    }
                }

                "upi" -> startUpiPayment(createOrderAndProcessPayment)
                "zest_money" -> {
                    // The phone comes from the saved method, whereas the fresh branch takes it
                    // from the singleton's mobileNo. The bank code comes from the order's PayU
                    // request.
                    val zestPaymentManager = PayUPaymentManager.getInstance()
                    val emiActivity = context as AppCompatActivity?
                    val emiPaymentDetails = PaymentRequestMapper.toPaymentDetails(orderResponse!!)
                    val emiBankCode = orderResponse!!.payUPaymentRequestDTO.bankCode
                    val zestPhone = savedPaymentMethodsInfo.zestPhone
                    val paymentParams = PaymentParams()
                    paymentParams.bankCode = emiBankCode
                    paymentParams.phone = zestPhone
                    zestPaymentManager.launchPayU(emiActivity, emiPaymentDetails, paymentParams, "EMI")
                }

                "upi_intent" -> {
                    // Prefers the gateway named on the order and falls back to the saved method's
                    // gateway; with PayU as the default the result is never null. PayU orders open
                    // the UPI app directly through launchUpiIntent, and other gateways receive the
                    // app package through payWithUpi.
                    val order = orderResponse
                    val paymentGateway = if (order != null && !TextUtils.isEmpty(order.paymentGateway)) {
                        resolveGateway(orderResponse!!.paymentGateway, PayUPaymentManager.getInstance())
                    } else {
                        resolveGateway(savedPaymentMethodsInfo.paymentGateWay, PayUPaymentManager.getInstance())
                    }
                    if (paymentGateway is PayUPaymentManager) {
                        launchUpiIntent(savedPaymentMethodsInfo.vpaPackageName)
                    } else {
                        paymentGateway!!.payWithUpi(
                            context as AppCompatActivity?,
                            PaymentRequestMapper.toPaymentDetails(orderResponse!!),
                            savedPaymentMethodsInfo.vpaPackageName
                        )
                    }
                }

                else -> {}
            }
        } else {
            // Fresh payments log the order creation before dispatch, which needs orderResponse to
            // be non-null.
            PaymentEventsExecutor.getInstance().onOrderCreated(paymentMode, orderResponse!!.orderId)
            when (paymentMode.lowercase(Locale.getDefault())) {
                "nykaa_wallet", "cod", "gift", "simpl", "paytm_auto_debit" -> {
                    if (isFallbackEligible(orderResponse)) {
                        retryPaymentStatus()
                    } else {
                        paymentStatusCallback?.onPaymentSuccess(
                            PaymentSuccess(paymentType, orderResponse, giftCardPurchasedInfo, extraPaymentList, false)
                        )
                    }
                }

                "cc", "dc" -> {
                    resolveGateway(orderResponse!!.paymentGateway, null)
                    val viewModel = cardViewModel!!
                    // Card payment continues in whatever observes cards; this only
                    // posts the order with a false flag and an empty string.
                    viewModel.cards.value = Triple(false, "", orderResponse)
                }

                "nb" -> {
                    // The bank must have been chosen earlier and stored on the singleton; without
                    // it nothing happens.
                    val netBank = CreateOrderAndProcessPayment.getInstance().netBank
                    if (netBank != null) {
                        val gateway = resolveGateway(
                            orderResponse!!.paymentGateway,
                            PayUPaymentManager.getInstance()
                        )
                        if (gateway != null) {
                            val activity = context as AppCompatActivity?
                            val paymentDetails = PaymentRequestMapper.toPaymentDetails(orderResponse!!)
                            CommonUtils.getSelectedNetBank(PayUPaymentManager.getInstance(), gateway, netBank)
                            gateway.payWithNetBanking(activity, paymentDetails)
                        }
                    }
                }

                "emi" -> {
                    // The PayU request is sent as JSON post data to the in-app web view, with back
                    // press disabled. Request code 400 brings the result to onActivityResult,
                    // which calls handleCommonPaymentResult with 'WebView'.
                    val paymentRequestDTO = orderResponse!!.payUPaymentRequestDTO
                    val intent = Intent(getContext(), WebViewPaymentActivity::class.java)
                    intent.putExtra(
                        "webview_payments_post_data",
                        com.google.gson.GsonBuilder().create().toJson(paymentRequestDTO).toString()
                    )
                    intent.putExtra("webview_payments_load_url", paymentRequestDTO.paymentUrl)
                    intent.putExtra("webview_payments_back_press", false)
                    intent.putExtra("webview_payments_top_bar_required", true)
                    startActivityForResult(intent, 400)
                }

                "upi" -> startUpiPayment(createOrderAndProcessPayment)
                "cred" -> {
                    // Launches the order's deep link as an ACTION_VIEW intent through its
                    // registered launcher. An empty or missing link, or a launch that throws
                    // because no app handles it, shows the same error toast instead.
                    val order = orderResponse
                    var credUrl: String? = null
                    if (order != null) {
                        val credResponseDTO = order.credResponseDTO
                        if (credResponseDTO != null) {
                            credUrl = credResponseDTO.credIntentUrl
                        }
                    }
                    if (!(credUrl == null || credUrl.length == 0)) {
                        var credIntentUrl = ""
                        if (order != null) {
                            val credResponseDTO = order.credResponseDTO
                            if (credResponseDTO != null) {
                                val intentUrl = credResponseDTO.credIntentUrl
                                if (intentUrl != null) {
                                    credIntentUrl = intentUrl
                                }
                            }
                        }
                        val uri = Uri.parse(credIntentUrl)
                        val credIntent = Intent(Intent.ACTION_VIEW, uri)
                        credIntent.data = uri
                        credIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        try {
                            credLauncher.launch(credIntent)
                        } catch (e: Exception) {
                            Toast.makeText(
                                context, getString(R.string.payment_cred_crash_error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            context, getString(R.string.payment_cred_crash_error_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                "zest_money" -> {
                    // The phone comes from the singleton's mobileNo rather than from a saved
                    // method.
                    val emiSearchedNo = CreateOrderAndProcessPayment.getInstance().mobileNo
                    val zestPaymentManager = PayUPaymentManager.getInstance()
                    val emiActivity = context as AppCompatActivity?
                    val emiPaymentDetails = PaymentRequestMapper.toPaymentDetails(orderResponse!!)
                    val emiBankCode = orderResponse!!.payUPaymentRequestDTO.bankCode
                    val paymentParams = PaymentParams()
                    paymentParams.bankCode = emiBankCode
                    paymentParams.phone = emiSearchedNo
                    zestPaymentManager.launchPayU(emiActivity, emiPaymentDetails, paymentParams, "EMI")
                }

                "upi_intent" -> {
                    // No default is passed, so an order without a gateway name resolves to null
                    // and nothing is launched. For PayU, the singleton's paymentInfo is used as
                    // the target app package.
                    val gateway = resolveGateway(orderResponse!!.paymentGateway, null)
                    if (gateway != null) {
                        if (gateway is PayUPaymentManager) {
                            launchUpiIntent(createOrderAndProcessPayment.paymentInfo)
                        } else {
                            gateway.payWithUpi(
                                context as AppCompatActivity?,
                                PaymentRequestMapper.toPaymentDetails(orderResponse!!),
                                createOrderAndProcessPayment.paymentInfo
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Acts only once savedMethods has at least one entry. It first gives the adapter the vault
     * params and the saved-only flag, then the saved infos with UPI offers cleared, and last the
     * header sections the subclass lists, passing the clearing flag through.
     */
    fun onPaymentStatusRefresh(isClearingSavedPaymentList: Boolean) {
        if (paymentMethodsAdapter != null) {
            val methods = savedMethods
            if (methods != null && methods.size > 0) {
                val response = vaultParamsResponse
                if (response != null) {
                    val adapter = paymentMethodsAdapter!!
                    val savedOnly = isSavedPaymentsOnly()
                    adapter.vaultParams = response
                    adapter.savedPaymentsOnly = savedOnly
                }
                val infos = savedPaymentInfos
                if (infos != null) {
                    paymentMethodsAdapter!!.setSavedPaymentMethods(CodPaymentFilter.clearUpiOffers(infos)!!)
                }
                paymentMethodsAdapter!!.setHeaderItems(getSavedPaymentMethodsList(), isClearingSavedPaymentList)
            }
        }
    }

    /**
     * Builds the query from the bank offer key, the cart tags and the offer key map serialised as
     * JSON, each added only when present. Example: a key map holding one mode with two keys
     * becomes a single 'offerKeys' JSON string. The request's LiveData is observed with the view
     * lifecycle.
     */
    fun fetchPaymentInfo() {
        val params = HashMap<String, String>()
        if (CommonUtils.isBankOfferAvailable(paymentParameters)) {
            params["paymentTag"] = CommonUtils.getBankOfferKey(paymentParameters)
        }
        if (!TextUtils.isEmpty(paymentParameters!!.cartPaymentTags)) {
            params["tags"] = paymentParameters!!.cartPaymentTags
        }
        val paymentOffersKeyMap: Map<String, ArrayList<String>>? =
            PaymentCreationDataSingleton.getInstance().paymentOffersKeyMap
        if (paymentOffersKeyMap != null && paymentOffersKeyMap.size > 0) {
            params["offerKeys"] = com.google.gson.Gson().toJson(paymentOffersKeyMap)
        }
        if (RemoteConfigHelper.isApiTraceEnable() && shouldTraceFlow()) {
            val sharedPreference = GetInfoForPaymentCreationSharedPreference(context)
            // trace only when the cached response cannot be used
            val isCacheValid = sharedPreference.cacheExpiryTime > 0L
                    && sharedPreference.infoForPaymentCreationResponse != null
                    && System.currentTimeMillis() < sharedPreference.cacheExpiryTime
            if (!isCacheValid) {
                FirebaseLogger.startTrace(
                    "GetInfo",
                    IScreenRenderingTraceLogListener.TraceType.API,
                    buildTraceAttributes()
                )
            }
        }
        AddressAdapterUtils.observeLiveData(
            this, 18, offersViewModel!!.getInfoForPaymentCreation(params), viewLifecycleOwner
        )
    }

    /**
     * Registers the LiveData observers the payment flow needs, all bound to the view lifecycle,
     * and ends by starting either the offers fetch or the payment info fetch. It needs the view
     * and the view models that onCreateView creates.
     */
    fun observeViewModels() {
        val statusViewModel = payStatusViewModel
        if (statusViewModel != null) {
            AddressAdapterUtils.observeLiveData(this, 15, statusViewModel.loadingState, viewLifecycleOwner)
            AddressAdapterUtils.observeLiveData(
                this, 16, payStatusViewModel!!.createOrderResponse, viewLifecycleOwner
            )
        }
        val orderViewModel = payStatusViewModel
        if (orderViewModel != null) {
            // A one-element array shared with the observer, so the observer can hold and replace a
            // dialog between emissions; it starts empty.
            val paymentStatusDialog = arrayOf<LottieDialog?>(null)
            orderViewModel.paymentStatusState.observe(
                viewLifecycleOwner,
                DispatchingObserver(8, this, paymentStatusDialog)
            )
            AddressAdapterUtils.observeLiveData(
                this, 12, payStatusViewModel!!.cartOrWalletResponse, viewLifecycleOwner
            )
            AddressAdapterUtils.observeLiveData(this, 13, payStatusViewModel!!.extraResponse, viewLifecycleOwner)
            AddressAdapterUtils.observeLiveData(
                this, 14, payStatusViewModel!!.giftCardResponses, viewLifecycleOwner
            )
        }
        val viewModel = offersViewModel
        if (viewModel != null) {
            // Each stream is the repository LiveData whose values the observer kind reads: saved
            // methods (10, 11), the final methods list (8), payment-info loading (9), offers status (2).
            AddressAdapterUtils.observeLiveData(
                this, 10, viewModel.repository.vaultRepository.lastUsedLiveData, viewLifecycleOwner
            )
            AddressAdapterUtils.observeLiveData(
                this, 11, offersViewModel!!.repository.vaultRepository.lastUsedLiveData, viewLifecycleOwner
            )
            AddressAdapterUtils.observeLiveData(
                this, 8, offersViewModel!!.repository.paymentMethodsRepository.paymentInfoLiveData, viewLifecycleOwner
            )
            AddressAdapterUtils.observeLiveData(
                this, 9, offersViewModel!!.repository.paymentInfoRepository.statusLiveData, viewLifecycleOwner
            )
            offersViewModel!!.repository.cartOffersRepository.statusLiveData.observe(
                viewLifecycleOwner, TrackingObserver(2)
            )
            // Offers are fetched first only when offers are enabled and the cart carries no bank
            // offer; in every other case payment info is fetched straight away. The offers request
            // passes true for the wallet flag together with the current total balance.
            val parameters = paymentParameters
            if (parameters != null && paymentOffersEnabled && !CommonUtils.isBankOfferAvailable(parameters)) {
                if (RemoteConfigHelper.isApiTraceEnable() && shouldTraceFlow()) {
                    FirebaseLogger.startTrace(
                        "PaymentOffer",
                        IScreenRenderingTraceLogListener.TraceType.API,
                        buildTraceAttributes()
                    )
                }
                AddressAdapterUtils.observeLiveData(
                    this, 17, offersViewModel!!.fetchPaymentOffers(true, getTotalWalletBalance()),
                    viewLifecycleOwner
                )
            } else {
                fetchPaymentInfo()
            }
        }
    }

    /**
     * RESULT_OK and code 3 log their analytics status and recheck the order. On RESULT_CANCELED, a
     * net banking result whose 'field9' says 'Wrong Payment Type Selected' ends the payment with
     * the coupon-not-applicable message and no status check. Otherwise a 'failuretype' of '0'
     * rechecks the status, and any other cancellation does nothing more.
     */
    fun handlePayUResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            PaymentEventsExecutor.getInstance().onPayUPaymentStatusUpdated(
                AnalyticsEventPayUPaymentStatus.PayUPaymentStatus.PayUSuccess, orderResponse
            )
            retryPaymentStatus()
        } else if (resultCode == 3) {
            PaymentEventsExecutor.getInstance().onPayUPaymentStatusUpdated(
                AnalyticsEventPayUPaymentStatus.PayUPaymentStatus.PayUCancelled, orderResponse
            )
            retryPaymentStatus()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            PaymentEventsExecutor.getInstance().onPayUPaymentStatusUpdated(
                AnalyticsEventPayUPaymentStatus.PayUPaymentStatus.PayUFailed, orderResponse
            )
            if (data != null) {
                val resultData = data.extras
                if (resultData != null) {
                    try {
                        if (CreateOrderAndProcessPayment.getInstance().paymentMode.equals("nb", ignoreCase = true)) {
                            val result = resultData.getString("result")
                            if (result != null) {
                                val errorMessage = JSONObject(result).optString("field9")
                                if (!TextUtils.isEmpty(errorMessage)
                                    && errorMessage.equals("Wrong Payment Type Selected", ignoreCase = true)
                                ) {
                                    val errorResId = R.string.coupon_code_not_applicable_on_this_bank
                                    val codeNotApplicableOnBank =
                                        PaymentLanguageHelper.getStringFromResourceId(context, errorResId)
                                    val callback = paymentStatusCallback
                                    callback?.onPaymentFailed(
                                        PaymentFail(paymentType, codeNotApplicableOnBank, orderResponse)
                                    )
                                    if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                                        val event = PgCallbackErrorEvent(
                                            "payu",
                                            getError(
                                                "",
                                                PaymentLanguageHelper.getStringFromResourceId(context, errorResId),
                                                "payu Callback Error"
                                            )
                                        )
                                        FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
                                    }
                                    return
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    // Any exception in the net banking check above is swallowed, so a malformed
                    // 'result' string still reaches this check.
                    val failureType = resultData.getString("failuretype")
                    if (failureType != null && failureType.equals("0", ignoreCase = true)) {
                        retryPaymentStatus()
                    }
                }
            }
        }
    }

    /**
     * The returned order, when present, replaces orderResponse before the status check, so the
     * check uses the newest order. The result code is ignored.
     */
    open fun handleOrderResult(resultCode: Int, data: Intent?) {
        if (data != null && data.hasExtra("order")) {
            val responseOrder = data.getParcelableExtra<OrderResponse>("order")
            if (responseOrder != null) {
                orderResponse = responseOrder
            }
        }
        retryPaymentStatus()
    }

    /**
     * Sends the stored email with the amount as a string; nothing happens without the view model.
     */
    final override fun checkSimplEligibility(isRelink: Boolean, amount: Double, phone: String?) {
        if (simplViewModel != null) {
            val emailId = UserParametersSharedPreference(context).emailId
            simplViewModel!!.checkEligibility(amount.toString(), phone, emailId, isRelink)
        }
    }

    /**
     * Dispatches startActivityForResult results by request code; results of the registered
     * launchers go to their own callbacks instead. Codes 400 and 152 come from the web view and
     * UPI screens that this class starts.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 154: the 'balance' field of the 'result' JSON, or -1.0 when it is absent, is
        // stored on the singleton and broadcast before the payment continues through
        // verifyWalletAndPay. Any exception is swallowed and nothing more happens.
        if (requestCode == 154) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    val responseString = data.getStringExtra("result")
                    val fetchBalance = JSONObject(responseString).optDouble("balance", -1.0)
                    PaymentCreationDataSingleton.getInstance().setPaytmBalance(fetchBalance)
                    EventBus.getInstance().send(PaytmBalanceUpdateEvent(fetchBalance))
                    verifyWalletAndPay()
                } catch (ignored: Exception) {
                }
            } else {
                // A non-OK result or missing data builds a transaction-failed dialog.
                MaterialDialogBuilder.Builder(context)
                    .setTitle(PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment))
                    .setDesc(
                        PaymentLanguageHelper.getStringFromResourceId(
                            context, R.string.sorry_your_transaction_failed
                        )
                    )
                    .setNegBtnText(PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_ok_allcaps))
                    .build()
            }
        } else if (requestCode == 100) {
            handlePayUResult(resultCode, data)
        } else if (requestCode == 300) {
            handleCommonPaymentResult(resultCode, "CASHFREE")
        } else if (requestCode == 200) {
            // Razorpay results follow the same pattern as handlePayUResult, with their own
            // analytics statuses.
            if (resultCode == Activity.RESULT_OK) {
                PaymentEventsExecutor.getInstance().onRazorPayPaymentStatusUpdated(
                    AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus.RazorPaySuccess,
                    orderResponse
                )
                retryPaymentStatus()
            } else if (resultCode == 3) {
                PaymentEventsExecutor.getInstance().onRazorPayPaymentStatusUpdated(
                    AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus.RazorPayCancelled,
                    orderResponse
                )
                retryPaymentStatus()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                PaymentEventsExecutor.getInstance().onRazorPayPaymentStatusUpdated(
                    AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus.RazorPayFailed,
                    orderResponse
                )
                // The error description matches only when it equals the app's
                // use_applicable_bank_card string in the current language; the payment then fails
                // with that text. Otherwise a 'failuretype' of '0' rechecks the status.
                if (data != null) {
                    val bundle = data.extras
                    if (bundle != null) {
                        val result = bundle.getString("result", "")
                        var errorMessage: String?
                        try {
                            val description = JSONObject(result).optJSONObject("error")?.optString("description")
                            errorMessage = if (!TextUtils.isEmpty(description)) {
                                val errorResId = R.string.use_applicable_bank_card
                                if (description.equals(
                                        PaymentLanguageHelper.getStringFromResourceId(context, errorResId),
                                        ignoreCase = true
                                    )
                                ) {
                                    PaymentLanguageHelper.getStringFromResourceId(context, errorResId)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } catch (e: JSONException) {
                            errorMessage = null
                        }
                        if (!TextUtils.isEmpty(errorMessage)) {
                            // paymentStatusCallback must be set here, or this throws.
                            paymentStatusCallback!!.onPaymentFailed(PaymentFail(paymentType, errorMessage, orderResponse))
                            if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                                val event = PgCallbackErrorEvent(
                                    "razorpay",
                                    getError("", errorMessage, "razorpay Callback Error")
                                )
                                FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
                            }
                        } else if ("0".equals(bundle.getString("failuretype"), ignoreCase = true)) {
                            retryPaymentStatus()
                        }
                    }
                }
            }
        } else if (requestCode == 152) {
            handleOrderResult(resultCode, data)
        } else if (requestCode == 400) {
            handleCommonPaymentResult(resultCode, "WebView")
        } else if (requestCode == 700) {
            handleCommonPaymentResult(resultCode, "CardOtp")
        }
    }

    /**
     * onAttach runs before onCreate, so context is stored here first. The payment singleton
     * receives the same context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        CreateOrderAndProcessPayment.getInstance().setPaymentFragmentContext(this.context)
        PayUPaymentManager.getInstance()
        // The PayU SDK keeps one instance; later attachments reuse it.
        com.payu.india.Payu.Payu.setInstance(context)
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            val attributes = HashMap<String, String?>()
            attributes["Destination"] = getPaymentDestination()
            FirebaseLogger.addTraceAttributesToCurrentFlow(attributes)
        }
    }

    /**
     * Returns false only when the back-friction sheet is shown, and true in every other case,
     * including when backPressEnabled is false. The sheet appears only for cart payments forced to
     * show saved payments on all, with the remote flag on.
     */
    final override fun onBackPressed(): Boolean {
        if (backPressEnabled) {
            PaymentEventsExecutor.getInstance().onPaymentPageBackClick()
        }
        if (backPressEnabled) {
            val type = paymentType
            if (type != null && type == PaymentType.Cart) {
                val parameters = paymentParameters
                if (parameters != null && parameters.isForceShowSavedPaymentsOnAll
                    && RemoteConfigHelper.isPaymentBackFrictionEnabled()
                ) {
                    BackFrictionBottomSheet.newInstance(
                        BackFrictionData((paymentParameters?.netSaving ?: 0.0f).toString())
                    )
                        .setClickListener(object : BackFrictionClickListener {
                            // Continue stays on the payment page; cancel leaves it.
                            override fun onButtonClicked(isCrossIcon: Boolean) {
                                PaymentEventsExecutor.getInstance().onBackFrictionSheetResponse(!isCrossIcon)
                                if (isCrossIcon) {
                                    activity?.finish()
                                }
                            }
                        })
                        .show(
                            (context as AppCompatActivity).supportFragmentManager,
                            "back_friction_bottom_sheet"
                        )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Without a context, nothing is set up and only an exception is logged. Arguments are read
     * first so the trace decision can use their metadata.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            firebaseMetaData = arguments!!.getParcelable("metaData")
        }
        // Screen tracing starts only when it is enabled and shouldTraceFlow allows it; otherwise
        // all open traces are cleared.
        if (RemoteConfigHelper.isScreenRenderingTraceEnable() && shouldTraceFlow()) {
            val traceAttributes = HashMap<String, String?>()
            val metaData = firebaseMetaData
            if (metaData != null && !TextUtils.isEmpty(metaData.source)) {
                traceAttributes["Source"] = firebaseMetaData!!.source
            }
            FirebaseLogger.startTrace(
                getPaymentDestination(),
                IScreenRenderingTraceLogListener.TraceType.SCREEN,
                traceAttributes
            )
        } else {
            FirebaseLogger.clearAllTraces()
        }
        if (context != null) {
            CashFreeConfig.getInstance()
            com.cashfree.pg.api.CFPaymentGatewayService.initialize(context)
            // Listens for the retry bottom sheet's result on the parent fragment manager, bound to
            // this fragment's lifecycle.
            parentFragmentManager.setFragmentResultListener("payment_retry_bottom_sheet_request_key", this, this)
            EventBus.getInstance().register(this)
            val parameters = CreateOrderAndProcessPayment.getInstance().paymentParameters
            paymentParameters = parameters
            if (parameters != null) {
                paymentType = parameters.paymentType
                paymentOffersEnabled = paymentParameters!!.isPaymentOffersEnabled
                // New LiveData instances replace any earlier ones on the shared parameters, so
                // observers attached to older instances receive nothing more.
                paymentParameters!!.onCreateOrderLiveData = MutableLiveData()
                paymentParameters!!.onWalletChecked = MutableLiveData()
                paymentParameters!!.onGiftCardApplied = MutableLiveData()
            }
            userParametersPreference = UserParametersSharedPreference(context)
            return
        }
        FirebaseLogger.logException(Exception("Cashfree not initialized"))
    }

    /**
     * Builds the view and then, only when paymentParameters exists, the adapter and the view
     * models. The null checks create each view model once per fragment instance. Fragment-scoped
     * stores hold the offers, vault, offer API and wallet view models, and the activity holds the
     * rest, so its other screens share them. It ends by refreshing from cached vault params or by
     * fetching them.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment_methods, container, false)
        progressBar = view.findViewById(R.id.paymentProgressBar)
        paymentScreenLayout = view.findViewById(R.id.flPaymentScreen)
        coordinatorLayout = view.findViewById(R.id.coordinatorLayoutPaymentScreen)
        recyclerView = view.findViewById(R.id.recyclerViewPaymentMethods)
        val hostContext = context
        if (hostContext is ToolbarFragmentContainerActivity) {
            toolbarTitleView = hostContext.textViewToolbarTitle
        }
        val backgroundColor = R.color.paymentColorMainScreenBgV2
        paymentScreenLayout!!.setBackgroundColor(resources.getColor(backgroundColor))
        recyclerView!!.setBackgroundColor(resources.getColor(backgroundColor))
        // These lists are replaced on every view creation, so entries from a previous view do not
        // carry over.
        savedMethods = ArrayList()
        savedPaymentInfos = ArrayList()
        allMethodsList = ArrayList()
        extraPaymentList = ArrayList()
        val parameters = paymentParameters
        if (parameters != null && parameters.callbackListeners != null) {
            paymentStatusCallback = paymentParameters!!.callbackListeners.paymentStatusCallback
            val paymentEventsCallback = paymentParameters!!.callbackListeners.paymentEventsCallback
            savedPaymentMethodsCallback = paymentParameters!!.callbackListeners.savedPaymentMethodsCallback
            PaymentEventsExecutor.getInstance().setPaymentEventsCallback(paymentEventsCallback)
        }
        if (paymentParameters != null) {
            val callback = proceedButtonCallback
            // Page load is tracked only on pages without an external pay button.
            if (callback == null) {
                PaymentEventsExecutor.getInstance().trackOnPaymentPageLoad(paymentParameters)
            }
            paymentMethodsAdapter = PaymentMethodsPageAdapter(paymentParameters!!, this, getContext())
            val manager = LinearLayoutManager(context)
            layoutManager = manager
            recyclerView!!.layoutManager = manager
            recyclerView!!.adapter = paymentMethodsAdapter
            callback?.initializePayButton()
            val titleView = toolbarTitleView
            titleView?.setOnClickListener(ClickDispatcher(this, 27))
            if (offersViewModel == null) {
                offersViewModel = FragmentViewModelHelper.createViewModel(
                    viewModelStore,
                    PaymentViewModelFactory(this),
                    PaymentMethodsViewModel::class.java
                ) as PaymentMethodsViewModel
            }
            if (vaultViewModel == null) {
                val rewardParameters = paymentParameters
                val isRewardRequired = rewardParameters != null && rewardParameters.isRewardRequired
                val bucketParameters = paymentParameters
                val isBucketDetails = bucketParameters != null && bucketParameters.isBucketDetails
                val factory = BooleanFlagsViewModelFactory(this, isRewardRequired, isBucketDetails)
                val canonicalName = RepositoryViewModel::class.java.canonicalName
                vaultViewModel = ViewModelProvider(viewModelStore, factory)
                    .get(canonicalName!!, RepositoryViewModel::class.java)
            }
            if (paymentOfferViewModel == null) {
                paymentOfferViewModel = FragmentViewModelHelper.createViewModel(
                    viewModelStore,
                    PaymentViewModelFactory(this),
                    OfferApiViewModel::class.java
                ) as OfferApiViewModel
            }
            if (walletViewModel == null) {
                walletViewModel = FragmentViewModelHelper.createViewModel(
                    viewModelStore,
                    PaymentViewModelFactory(this),
                    PaytmViewModel::class.java
                ) as PaytmViewModel
            }
            if (payStatusViewModel == null) {
                payStatusViewModel = FragmentViewModelHelper.getPaymentViewModel(this)
            }
            // These observers are added only when the view model is first fetched for this
            // fragment instance. Both the loading state and the result redraw the whole list.
            if (simplViewModel == null) {
                val viewModel = ViewModelProvider(requireActivity()).get(SimplViewModel::class.java)
                simplViewModel = viewModel
                viewModel.loadingPaymentState.observe(viewLifecycleOwner, Observer {
                    paymentMethodsAdapter?.notifyDataSetChanged()
                })
                simplViewModel!!.result.observe(viewLifecycleOwner, Observer {
                    paymentMethodsAdapter?.notifyDataSetChanged()
                })
                // The relink answer opens Simpl's linking page (or shows Simpl's message).
                simplViewModel!!.result.observe(viewLifecycleOwner, CheckEligibilityRedirectObserver(this))
                viewModel.eligibilityResponse.observe(viewLifecycleOwner, EligibilityEventForwarder(this))
            }
            // Activity-scoped, so the gateway name published by selectPaymentMode and the
            // add-money amount read by getToolbarTitle are shared across the activity.
            if (paymentModeViewModel == null) {
                paymentModeViewModel =
                    ViewModelProvider(context as AppCompatActivity).get(PaymentSheetViewModel::class.java)
            }
            if (retryViewModel == null) {
                retryViewModel =
                    ViewModelProvider(context as AppCompatActivity).get(PaymentRetryViewModel::class.java)
            }
            // The loading dialog is built once with the updating-status text and handed to the
            // loading-state observer.
            if (failureViewModel == null) {
                failureViewModel = ViewModelProvider(requireActivity()).get(PaymentFailureViewModel::class.java)
                val dialogContext = context
                val loadingDialog = CommonUtils.getLoadingDialog(
                    dialogContext,
                    PaymentLanguageHelper.getStringFromResourceId(dialogContext, R.string.updating_payment_status)
                )
                AddressAdapterUtils.observeLiveData(this, 1, failureViewModel!!.loadingState, viewLifecycleOwner)
                AddressAdapterUtils.observeLiveData(this, 2, failureViewModel!!.errorMessage, viewLifecycleOwner)
                AddressAdapterUtils.observeLiveData(this, 3, failureViewModel!!.pendingState, viewLifecycleOwner)
                AddressAdapterUtils.observeLiveData(this, 4, failureViewModel!!.paymentResult, viewLifecycleOwner)
                failureViewModel!!.loadingPaymentState.observe(
                    viewLifecycleOwner,
                    DispatchingObserver(7, this, loadingDialog)
                )
            }
            if (cardViewModel == null) {
                cardViewModel = ViewModelProvider(context as AppCompatActivity).get(PaymentCardViewModel::class.java)
            }
            if (cashFreeViewModel == null) {
                cashFreeViewModel =
                    ViewModelProvider(context as AppCompatActivity).get(PaymentCashFreeViewModel::class.java)
            }
            // Gift cards are skipped on saved-only pages, so giftCardViewModel stays null there
            // and the gift card methods do nothing.
            if (giftCardViewModel == null && !isSavedPaymentsOnly()) {
                val viewModel = ViewModelProvider(context as AppCompatActivity).get(GiftCardViewModel::class.java)
                giftCardViewModel = viewModel
                AddressAdapterUtils.observeLiveData(this, 0, viewModel.state, viewLifecycleOwner)
            }
            val repositoryViewModel = vaultViewModel
            if (repositoryViewModel != null) {
                repositoryViewModel.repository.statusLiveData.observe(viewLifecycleOwner, TrackingObserver(1))
                // Cached vault params skip the network: the saved header is refreshed and the
                // observers start at once. Otherwise LOADING is posted, the fetch starts, and the
                // vault params LiveData is observed.
                if (PaymentCreationDataSingleton.getInstance().vaultParamsResponse != null) {
                    vaultParamsResponse = PaymentCreationDataSingleton.getInstance().vaultParamsResponse
                    onPaymentStatusRefresh(true)
                    observeViewModels()
                } else {
                    if (RemoteConfigHelper.isApiTraceEnable() && shouldTraceFlow()) {
                        FirebaseLogger.startTrace(
                            "GetVault",
                            IScreenRenderingTraceLogListener.TraceType.API,
                            buildTraceAttributes()
                        )
                    }
                    val cartPaymentTags = paymentParameters!!.cartPaymentTags
                    val repository = vaultViewModel!!.repository
                    repository.statusLiveData.postValue(LoadingState.LOADING)
                    val request = GetVaultParamsRequest(repository.rewardRequired, repository.bucketDetails, cartPaymentTags)
                    val vaultParamsCallback = PaymentInfoCallback(1, repository, request)
                    repository.api.fetchVaultParams(request, vaultParamsCallback)
                    AddressAdapterUtils.observeLiveData(this, 7, repository.vaultParamsLiveData, viewLifecycleOwner)
                }
            } else {
                // Without a vault view model, the observers start at once with no vault params.
                observeViewModels()
            }
            val paytmViewModel = walletViewModel
            if (paytmViewModel != null && context != null) {
                AddressAdapterUtils.observeLiveData(this, 5, paytmViewModel.status, viewLifecycleOwner)
                AddressAdapterUtils.observeLiveData(this, 6, walletViewModel!!.result, viewLifecycleOwner)
            }
        } else {
            // Missing parameters leave the page empty: an unknown-error event is broadcast and the
            // common error handling runs, and the view is still returned.
            EventBus.getInstance()
                .send(AnyUnknownErrorHappenedEvent("PaymentMethodsFragment", "Payment Parameters Null"))
            val error = CommonUtils.createError(context)
            CommonUtils.handleError(context, error, null)
        }
        return view
    }

    /**
     * Clears the global offers flag and the card views, announces destruction, and detaches this
     * fragment from the three gateway singletons so they no longer hold it.
     */
    override fun onDestroy() {
        super.onDestroy()
        OfferFlags.enabled = false
        cardProxyMap.clear()
        EventBus.getInstance().send(OnDestroyEvent())
        PayUPaymentManager.getInstance().fragment = null
        RazorPayPaymentHandler.getInstance().fragment = null
        CashFreeConfig.getInstance().fragment = null
    }

    final override fun onDestroyView() {
        val currentHandler = handler
        currentHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Handles the retry sheet's answer. A pay click continues only for 'cod', 'cash' and
     * 'upi_intent', after the singleton's mode is set and its offers are cleared. A failed or
     * dropped payment pays again through verifyWalletAndPay, and a pending one records the old
     * order id and checks its status with a new order request. A success status does nothing.
     */
    final override fun onFragmentResult(requestKey: String, result: Bundle) {
        if ("payment_retry_bottom_sheet_request_key".equals(requestKey, ignoreCase = true)) {
            val clickedEvent = result.getParcelable<DismissEventClass>("payment_retry_bottom_sheet_result_key")
            if (clickedEvent is DismissEventClass.PayButtonClicked && !clickedEvent.selectedPaymentMode.isEmpty()) {
                if (failureViewModel != null) {
                    val createOrderAndProcessPayment: CreateOrderAndProcessPayment =
                        CreateOrderAndProcessPayment.getInstance()
                    val masterPaymentStatus = clickedEvent.masterPaymentStatus
                    val isEndState = MasterPaymentStatus.FAILURE == masterPaymentStatus
                            || MasterPaymentStatus.USER_DROPPED == masterPaymentStatus
                    // 'cod' and 'cash' share one path that also zeroes COD charges. 'upi_intent'
                    // stores the chosen app's package instead, and any other mode returns.
                    val targetMode = clickedEvent.selectedPaymentMode
                    val paymentModeClicked = when (targetMode) {
                        "cod" -> 0
                        "cash" -> 1
                        "upi_intent" -> 2
                        else -> -1
                    }
                    val existingOrderId = clickedEvent.orderId
                    if (paymentModeClicked != 0 && paymentModeClicked != 1) {
                        if (paymentModeClicked != 2) {
                            return
                        }
                        createOrderAndProcessPayment.setPaymentInfo(clickedEvent.appPackage)
                        createOrderAndProcessPayment.setPaymentMode(targetMode)
                        createOrderAndProcessPayment.setOfferKey("")
                        createOrderAndProcessPayment.setPaymentOffersRule(null)
                        if (isEndState) {
                            PaymentEventsExecutor.getInstance().onPaymentFailurePayNow()
                            verifyWalletAndPay()
                            return
                        }
                        if (MasterPaymentStatus.PENDING == masterPaymentStatus) {
                            PaymentEventsExecutor.getInstance().onPaymentFailurePayNow()
                            createOrderAndProcessPayment.setPrevOrderId(existingOrderId)
                            updatePaymentStatus(
                                createOrderAndProcessPayment.getCreateOrderData(context, ""),
                                clickedEvent,
                                true
                            )
                        }
                        return
                    }
                    createOrderAndProcessPayment.setPaymentMode(targetMode)
                    createOrderAndProcessPayment.setOfferKey("")
                    createOrderAndProcessPayment.setPaymentOffersRule(null)
                    createOrderAndProcessPayment.setCodCharges(0.0)
                    if (isEndState) {
                        PaymentEventsExecutor.getInstance().onPaymentFailurePayNow()
                        verifyWalletAndPay()
                        return
                    }
                    if (MasterPaymentStatus.PENDING == masterPaymentStatus) {
                        PaymentEventsExecutor.getInstance().onPaymentFailurePayNow()
                        createOrderAndProcessPayment.setPrevOrderId(existingOrderId)
                        updatePaymentStatus(
                            createOrderAndProcessPayment.getCreateOrderData(context, ""),
                            clickedEvent,
                            true
                        )
                        return
                    }
                }
                return
            }
            // Closing the sheet or picking another method checks status only for pending payments,
            // and prepares no new order.
            if (clickedEvent is DismissEventClass.CrossIconClicked) {
                if (MasterPaymentStatus.PENDING == clickedEvent.masterPaymentStatus) {
                    updatePaymentStatus(null, clickedEvent, false)
                }
                PaymentEventsExecutor.getInstance().onPaymentFailureBottomSheetCrossButtonClicked()
            } else if (clickedEvent is DismissEventClass.OtherPaymentMethodClicked) {
                if (MasterPaymentStatus.PENDING == clickedEvent.masterPaymentStatus) {
                    updatePaymentStatus(null, clickedEvent, false)
                }
                PaymentEventsExecutor.getInstance().onOtherPaymentMethodClicked()
            }
        }
    }

    /**
     * Removes observers registered with this fragment as owner on the three shared parameter
     * LiveData objects. Observers bound to the view lifecycle are not affected.
     */
    final override fun onStop() {
        super.onStop()
        val parameters = paymentParameters
        if (parameters != null) {
            val onCreateOrderLiveData: LiveData<*>? = parameters.onCreateOrderLiveData
            onCreateOrderLiveData?.removeObservers(this)
            val onMobileNumberChanged: LiveData<*>? = paymentParameters!!.onMobileNumberChanged
            onMobileNumberChanged?.removeObservers(this)
            val onWalletChecked: LiveData<*>? = paymentParameters!!.onWalletChecked
            onWalletChecked?.removeObservers(this)
        }
    }

    /**
     * Scrolls only as far as needed to bring a screen y position above the list's visible bottom.
     * Example: a visible bottom of 1800 and an offset of 2000 scroll by 200, while an offset of
     * 1500 scrolls by 0.
     */
    final override fun scrollToOffset(offset: Int) {
        val view = recyclerView
        if (view != null) {
            val recyclerviewRect = Rect()
            recyclerView?.getGlobalVisibleRect(recyclerviewRect)
            val recyclerBottom = recyclerviewRect.bottom
            view.smoothScrollBy(0, if (offset > recyclerBottom) offset - recyclerBottom else 0)
        }
    }

    /**
     * Runs in the view model's scope, so the fetch continues while the view model lives, even if
     * the view goes away. Nothing happens on saved-only pages, where the view model is null.
     */
    final override fun fetchGiftCardBalance(cardNumber: String?, cardPin: String?) {
        val viewModel = giftCardViewModel
        if (viewModel != null) {
            val request = GetGiftCardBalanceRequest(cardNumber, cardPin)
            viewModel.viewModelScope.launch { GiftCardBalanceFetcher(viewModel, request).fetch() }
        }
    }

    /**
     * savedPaymentInfos must be non-null. The cart check runs only when no saved method carries an
     * offer rule. It needs eligible or non-eligible rules, at least one rule tied to a payment
     * method, and a page not forced to show saved payments on all.
     */
    fun isOfferEligiblePaymentInfo(): Boolean {
        var isOfferEligible = false
        for (paymentMethodsInfo in savedPaymentInfos!!) {
            if (paymentMethodsInfo.paymentOffersRule != null) {
                isOfferEligible = true
                break
            }
        }
        if (!isOfferEligible) {
            val response = cartOffersResponse
            if (response != null && (response.paymentOffersRules != null && cartOffersResponse!!.paymentOffersRules.size > 0
                        || cartOffersResponse!!.nonEligiblePaymentOffersRules != null
                        && cartOffersResponse!!.nonEligiblePaymentOffersRules.size > 0)
                && hasPaymentMethodRules(cartOffersResponse!!.allPaymentOffersRules)
                && !paymentParameters!!.isForceShowSavedPaymentsOnAll
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Example: a cart order with status FAILURE, showFallbackModes true and the revamp config on
     * is eligible. The same order with SUCCESS, with no status, or with any non-cart payment type
     * is not.
     */
    fun isFallbackEligible(orderResponse: OrderResponse?): Boolean {
        return PaymentType.Cart == paymentType
                && orderResponse != null
                && orderResponse.masterPaymentStatus != null
                && MasterPaymentStatus.SUCCESS != orderResponse.getMasterPaymentStatus()
                && orderResponse.showFallbackModes
                && RemoteConfigHelper.getPaymentFailureRevampConfigData().isEnabled
    }

    /**
     * Nothing happens when the order has no intent link. setPackage sends the link to one UPI app,
     * while a null package leaves the choice to the system. A launch that throws shows a toast and
     * sets upiIntentLaunchFailed for its observers.
     */
    fun launchUpiIntent(packageName: String?) {
        val extraParams = orderResponse!!.paymentExtraParamsDTO
        if (extraParams != null && !TextUtils.isEmpty(extraParams.intentUrlLink)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(orderResponse!!.paymentExtraParamsDTO.intentUrlLink)
            intent.setPackage(packageName)
            try {
                upiIntentLauncher.launch(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    getString(R.string.payment_upi_intent_crash_error_message),
                    Toast.LENGTH_SHORT
                ).show()
                paymentModeViewModel!!.upiIntentLaunchFailed.value = true
            }
        }
    }

    /**
     * Wallet payments that need verification go through the OTP sheet first, and the verification
     * result goes to the listener; every other case pays at once. vaultParamsResponse and its user
     * details must be set whenever the wallet is applied.
     */
    override fun verifyWalletAndPay() {
        if (CreateOrderAndProcessPayment.getInstance().isWalletApplied
            && vaultParamsResponse!!.userDetailsDTO.isVerificationRequired
            && vaultParamsResponse!!.userDetailsDTO.isScWalletEnabled
        ) {
            val listener = CartActionHandler(this, 6)
            OtpBottomSheet.openOtpSheet(
                childFragmentManager,
                viewLifecycleOwner,
                NetworkParametersSharedPreference(requireContext()).baseUrl,
                "/user/otp/v2/send-wallet-otp",
                "/user/otp/v2/verify-wallet-otp",
                PaymentApiProvider.getInstance(requireActivity().application).otpClient!!,
                OtpData::class.java
            ) { isVerified -> listener.invoke(isVerified) }
        } else {
            payNow()
        }
    }

    /**
     * Turns an order response into at most one outcome, in branch order: a countdown for a pending
     * order under offer rollback, success for a non-fallback order with an id, success for a
     * successful wallet load, the retry sheet for a fallback-eligible order, and failure
     * otherwise. Nothing is sent without a callback or while callbackInProgress is set; both flags
     * are cleared at the end either way.
     */
    fun handleOrderResponse(orderResponse1: OrderResponse?, isPendingPayment: Boolean) {
        val createOrderAndProcessPayment: CreateOrderAndProcessPayment =
            CreateOrderAndProcessPayment.getInstance()
        // An offer counts as applied only when there is no bank offer and the offer key is
        // non-empty.
        val offerApplied = !CommonUtils.isBankOfferAvailable(createOrderAndProcessPayment.paymentParameters)
                && createOrderAndProcessPayment.offerKey != null
                && !createOrderAndProcessPayment.offerKey.isEmpty()
        val callback = paymentStatusCallback
        if (callback != null && !callbackInProgress) {
            var errorMessage: String? = ""
            if (orderResponse1 != null) {
                // isPendingPayment set to true skips the countdown, so a response from a pending
                // retry is judged by the later branches.
                if (!TextUtils.isEmpty(orderResponse1.orderId) && PaymentStatus.Pending == orderResponse1.paymentStatus
                    && RemoteConfigHelper.isOfferRollbackConfigEnabled() && !isPendingPayment
                ) {
                    val pollingTime = pollingTime2
                    failureViewModel!!.startOrderCountdown(
                        pollingTime,
                        orderResponse1.orderId,
                        orderResponse1.paymentMode
                    )
                } else if (!TextUtils.isEmpty(orderResponse1.orderId) && !isFallbackEligible(orderResponse1)) {
                    this.orderResponse = orderResponse1
                    paymentStatusCallback!!.onPaymentSuccess(
                        PaymentSuccess(paymentType, orderResponse1, giftCardPurchasedInfo, extraPaymentList, offerApplied)
                    )
                } else if (PaymentType.LoadNykaaWallet == paymentType && PaymentStatus.Success == orderResponse1.paymentStatus) {
                    if (!TextUtils.isEmpty(orderResponse1.orderId)) {
                        this.orderResponse = orderResponse1
                    }
                    paymentStatusCallback!!.onPaymentSuccess(
                        PaymentSuccess(paymentType, this.orderResponse, giftCardPurchasedInfo, extraPaymentList, offerApplied)
                    )
                } else if (isFallbackEligible(orderResponse1)) {
                    // The incoming order is adopted only when keepOrderOnFallback is set;
                    // otherwise the sheet shows the old order's id.
                    if (keepOrderOnFallback) {
                        this.orderResponse = orderResponse1
                    }
                    val currentOrder = this.orderResponse
                    val oldOrderId = if (currentOrder != null) currentOrder.orderId else ""
                    val paymentStatus = orderResponse1.getMasterPaymentStatus()
                    var paymentMode: String? = createOrderAndProcessPayment.paymentMode
                    val payAmountText = createOrderAndProcessPayment.finalPayAmountText
                    val creationInfo = paymentCreationInfo
                    if (creationInfo != null) {
                        val sheetContext = context
                        val parameters = paymentParameters
                        val codEnabled = parameters != null && parameters.isCashOnDeliveryAvailable
                        val savingParameters = paymentParameters
                        // Savings are rounded up before formatting, so a net saving of 120.4
                        // appears as the formatted 121. Zero or less gives an empty string.
                        val savingAmtTxt = if (savingParameters != null && savingParameters.netSaving > 0.0f)
                            CommonUtils.formatCurrency(Math.ceil(paymentParameters!!.netSaving.toDouble())) else ""
                        val fallbackModes = creationInfo.fallbackModes
                        // Fallback modes are keyed by 'card' for both credit and debit cards.
                        if (paymentMode == "cc" || paymentMode == "dc") {
                            paymentMode = "card"
                        }
                        // Each status picks its own block of fallback modes. Any other status
                        // leaves the data null, so no sheet is shown, although the log below still
                        // runs.
                        val fallbackModesData: FallbackModesData? = when (paymentStatus) {
                            MasterPaymentStatus.FAILURE -> FallbackModesData(
                                fallbackMessages = fallbackModes?.failure?.fallbackMessages,
                                nonFallbackMessages = fallbackModes?.failure?.nonFallbackMessages,
                                modesToShow = PaymentFailureUtils.getAvailablePaymentMethods(
                                    fallbackModes?.failure?.modes?.get(paymentMode),
                                    codEnabled
                                )
                            )

                            MasterPaymentStatus.PENDING -> FallbackModesData(
                                fallbackMessages = fallbackModes?.pending?.fallbackMessages,
                                nonFallbackMessages = fallbackModes?.pending?.nonFallbackMessages,
                                modesToShow = PaymentFailureUtils.getAvailablePaymentMethods(
                                    fallbackModes?.pending?.modes?.get(paymentMode),
                                    codEnabled
                                )
                            )

                            MasterPaymentStatus.USER_DROPPED -> FallbackModesData(
                                fallbackMessages = fallbackModes?.user_dropped?.fallbackMessages,
                                nonFallbackMessages = fallbackModes?.user_dropped?.nonFallbackMessages,
                                modesToShow = PaymentFailureUtils.getAvailablePaymentMethods(
                                    fallbackModes?.user_dropped?.modes?.get(paymentMode),
                                    codEnabled
                                )
                            )

                            else -> null
                        }
                        if (fallbackModesData != null) {
                            // Fallback messages are used when at least one mode can be offered,
                            // and non-fallback messages otherwise.
                            val fallbackMessages = if (!fallbackModesData.modesToShow.isNullOrEmpty())
                                fallbackModesData.fallbackMessages else fallbackModesData.nonFallbackMessages
                            PaymentEventsExecutor.getInstance().onPaymentFailureBottomSheetOpen(paymentStatus)
                            val bannerUrl = fallbackMessages?.imageUrl ?: ""
                            val primaryMessage = fallbackMessages?.title ?: ""
                            val secondaryMessage = PaymentFailureUtils.applySavingAmount(
                                fallbackMessages?.subTitle,
                                savingAmtTxt,
                                true
                            )
                            val normalText = PaymentFailureUtils.applySavingAmount(
                                fallbackMessages?.nudge,
                                savingAmtTxt,
                                !fallbackModesData.modesToShow.isNullOrEmpty()
                            )
                            // Example: '₹ 1,299' splits on the rupee sign into the tail ' 1,299',
                            // which is stripped to '1,299' and gives 'Pay ₹1,299'. Text without
                            // the sign makes index 1 fail, and the catch turns that into 'Pay ₹'
                            // alone.
                            val highlightedValue = if (!fallbackModesData.modesToShow.isNullOrEmpty()) {
                                // amount after the rupee sign, without whitespace
                                val amountText = try {
                                    payAmountText?.split("\u20b9")?.get(1)?.filter { !it.isWhitespace() } ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                                "Pay <value>".replace("<value>", "\u20b9$amountText")
                            } else {
                                "Retry payments again"
                            }
                            val paymentRetryUiState = PaymentRetryBottomSheetUiState(
                                bannerUrl,
                                primaryMessage,
                                secondaryMessage ?: "",
                                normalText ?: "",
                                highlightedValue,
                                oldOrderId ?: "",
                                paymentStatus,
                                fallbackModesData.modesToShow ?: emptyList()
                            )
                            // The UPI mapping, the first UPI alert and the non-fallback messages
                            // are put into the sheet's arguments only when present.
                            val upiMappingList = creationInfo.paymentExtraParamsMap?.upiMapping
                            val alert = creationInfo.paymentAlert?.firstOrNull {
                                "upi".equals(it.mode, ignoreCase = true)
                                        || "upi_intent".equals(it.mode, ignoreCase = true)
                            }
                            val nonFallback = fallbackModesData.nonFallbackMessages
                            val bottomSheet = PaymentRetryFragment()
                            val args = Bundle()
                            args.putParcelable("payment_retry_bottom_sheet_ui_state", paymentRetryUiState)
                            if (upiMappingList != null) {
                                args.putParcelableArrayList("upi_mapping_list", upiMappingList)
                            }
                            if (alert != null) {
                                args.putParcelable("upi_alert", alert)
                            }
                            if (nonFallback != null) {
                                args.putParcelable("non_fallback", nonFallback)
                            }
                            args.putString("saving_amount", savingAmtTxt)
                            bottomSheet.arguments = args
                            bottomSheet.show(
                                (sheetContext as AppCompatActivity).supportFragmentManager,
                                "payment_retry_bottom_sheet"
                            )
                        }
                    }
                    // Logged whether or not a sheet could be built.
                    logPaymentStatusError("Payment failed. Fallback modes shown")
                } else {
                    // The failure reports the stored orderResponse, not the incoming one.
                    if (orderResponse1.error != null) {
                        errorMessage = orderResponse1.error.message
                    }
                    val finalErrMsg = getFailureMessage(errorMessage)
                    val failureCallback = paymentStatusCallback
                    failureCallback?.onPaymentFailed(PaymentFail(paymentType, finalErrMsg, this.orderResponse))
                    logPaymentStatusError(errorMessage)
                }
            } else if (!keepOrderOnFallback) {
                callback.onPaymentFailed(PaymentFail(paymentType, getFailureMessage(""), this.orderResponse))
                logPaymentStatusError("IsOrderConversion false")
            }
        }
        callbackInProgress = false
        keepOrderOnFallback = false
    }

    /**
     * Asks about the stored orderResponse id, not the id in clickedEvent; without a stored id
     * nothing is sent. The request, the flag and the event go to failureViewModel unchanged.
     */
    fun updatePaymentStatus(
        request: CreateOrderRequest?,
        clickedEvent: DismissEventClass,
        isNewOrderCreated: Boolean,
    ) {
        val order = orderResponse
        if (order != null && !TextUtils.isEmpty(order.orderId)) {
            val viewModel = failureViewModel!!
            val paymentStatusRequest = PaymentStatusRequest(orderResponse!!.orderId)
            viewModel.fetchPaymentStatus(paymentStatusRequest, isNewOrderCreated, request, clickedEvent)
        }
    }

    /**
     * Picks the sheet by item type. Discounts list each discount with a title and a total.
     * Shipping shows the parameters' hint, or a free-shipping text ending in the limit amount. A
     * COD fee opens its own sheet instead, and any other type shows an empty sheet.
     */
    final override fun showInvoiceItemInfo(item: InvoiceItem) {
        val headingText: String?
        val descriptionText: String?
        var discountItems: ArrayList<PriceItem>? = null
        var totalDiscount: PriceItem? = null
        var discountTitle: PriceItem? = null
        if (item.itemType == InvoiceItem.ItemType.Discount) {
            discountItems = CommonUtils.getDiscountItems(paymentParameters)
            headingText = PaymentLanguageHelper.getStringFromResourceValue("Discounts")
            totalDiscount = CommonUtils.getTotalDiscount(paymentParameters)
            discountTitle = CommonUtils.getDiscountTitle(paymentParameters)
            descriptionText = ""
        } else if (item.itemType == InvoiceItem.ItemType.Shipping) {
            headingText = PaymentLanguageHelper.getStringFromResourceValue("Shipping Charge")
            // The limit amount is appended right after the rupee sign at the end of the localized
            // sentence.
            val freeShippingText =
                "${PaymentLanguageHelper.getStringFromResourceValue("Nykaa provides free shipping for orders above \u20b9")}${paymentParameters!!.shippingMaxLimitAmount}"
            descriptionText = if (!TextUtils.isEmpty(paymentParameters!!.shippingHint))
                paymentParameters!!.shippingHint else freeShippingText
        } else if (item.itemType == InvoiceItem.ItemType.CODFee) {
            val fragment = (context as AppCompatActivity).supportFragmentManager
                .findFragmentByTag("payment_cash_charges_bottom_sheet")
            // A COD sheet already added under the same tag is not opened a second time.
            if (fragment == null || !fragment.isAdded) {
                val response = paymentCreationInfo
                val uiState = if (response != null && response.paymentExtraParamsMap != null
                    && paymentCreationInfo!!.paymentExtraParamsMap!!.codChargeMetadata != null
                ) {
                    PaymentCODChargesBottomSheetUiState(
                        paymentCreationInfo!!.paymentExtraParamsMap!!.codChargeMetadata,
                        "Okay"
                    )
                } else {
                    PaymentCODChargesBottomSheetUiState()
                }
                val bottomSheet = CodChargesBottomSheet()
                val bundle = Bundle()
                bundle.putParcelable("payment_cash_charge_ui_state_key", uiState)
                bottomSheet.arguments = bundle
                bottomSheet.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "payment_cash_charges_bottom_sheet"
                )
            }
            return
        } else {
            descriptionText = ""
            headingText = ""
        }
        // For non-discount items, null list and discount values go into the bundle, and the sheet
        // is shown with an empty tag.
        val sheet = PaymentDetailsInfoBottomSheet()
        val bundle = bundleOf(
            "header_key" to headingText, "description_key" to descriptionText
        )
        bundle.putParcelableArrayList("list_items", discountItems)
        bundle.putParcelable("discount_title_key", discountTitle)
        bundle.putParcelable("total_discount_value_key", totalDiscount)
        sheet.arguments = bundle
        sheet.show((context as AppCompatActivity).supportFragmentManager, "")
    }

    /**
     * Opens the UPI collect screen with its timings and amount. When the creation info lacks UPI
     * params, the defaults are a polling value of 3, an expiry of 300 and no animation URL.
     * Nothing happens for a failed order or without creation info. Request code 152 returns to
     * handleOrderResult.
     */
    fun startUpiPayment(createOrderAndProcessPayment: CreateOrderAndProcessPayment) {
        val vpa = createOrderAndProcessPayment.paymentInfo
        val order = orderResponse
        if (order != null && !order.isPaymentFailed) {
            val creationInfo = paymentCreationInfo
            if (creationInfo != null) {
                val pollingTime = if (creationInfo.paymentExtraParamsMap != null
                    && paymentCreationInfo!!.paymentExtraParamsMap!!.upiParams != null
                ) paymentCreationInfo!!.paymentExtraParamsMap!!.upiParams!!.pollingTime.toLong() else 3L
                val expiryTime = if (paymentCreationInfo!!.paymentExtraParamsMap != null
                    && paymentCreationInfo!!.paymentExtraParamsMap!!.upiParams != null
                ) paymentCreationInfo!!.paymentExtraParamsMap!!.upiParams!!.expiryTime.toLong() else 300L
                val lottieUrl = if (paymentCreationInfo!!.paymentExtraParamsMap != null
                    && paymentCreationInfo!!.paymentExtraParamsMap!!.upiParams != null
                ) paymentCreationInfo!!.paymentExtraParamsMap!!.upiParams!!.lottieUrl else ""
                val upiMappingList = if (paymentCreationInfo!!.paymentExtraParamsMap != null)
                    paymentCreationInfo!!.paymentExtraParamsMap!!.upiMapping else ArrayList()
                // Example: an amount of 1000 with 200 of wallet and 100 of gift card applied gives
                // 700. An offer rule for the method replaces this with its own final order amount.
                val finalOrderAmount = paymentParameters!!.amount -
                        (if (createOrderAndProcessPayment.isWalletApplied) createOrderAndProcessPayment.walletAmount else 0.0) -
                        (if (createOrderAndProcessPayment.isGiftCardApplied) createOrderAndProcessPayment.giftCardAmountUsed else 0.0)
                val paymentOffersRuleForPaymentMethod = createOrderAndProcessPayment.paymentOffersRule
                val payAmount: Double = if (paymentOffersRuleForPaymentMethod != null)
                    paymentOffersRuleForPaymentMethod.finalOrderAmount else finalOrderAmount
                val intent = Intent(context, UpiPaymentRequestActivityV2::class.java)
                intent.putExtra("poling_time", pollingTime)
                intent.putExtra("expiry_time", expiryTime)
                intent.putExtra("timer_lottie_url", lottieUrl)
                intent.putExtra("pay_amount", payAmount)
                intent.putExtra("order_id", orderResponse!!.orderId)
                intent.putExtra("upi_vpa_address", vpa)
                intent.putExtra("upi_mapping_list", upiMappingList)
                intent.putExtra("order_response", orderResponse)
                intent.putExtra("upi_collect_payer_name", createOrderAndProcessPayment.upiCollectPayerName)
                startActivityForResult(intent, 152)
            }
        }
    }

    /**
     * Reports the click and records an analytics event inside a try, so tracking errors never
     * block payment. It then posts LOADING and asks the API to create a cart order. Nothing is
     * created without the status view model.
     */
    fun payNow() {
        val createOrderAndProcessPayment: CreateOrderAndProcessPayment =
            CreateOrderAndProcessPayment.getInstance()
        PaymentEventsExecutor.getInstance().onPayNowButtonClicked(
            paytmAddMoneyStarted,
            if (RemoteConfigHelper.getCodChargesData() != null) RemoteConfigHelper.getCodChargesData()!!.charges else 0.0
        )
        try {
            if (RemoteConfigHelper.isMixpanelEnabled()) {
                val sourceOfPayment = if (isSavedPaymentsOnly()) "savedPaymentPage" else "freshPaymentPage"
                // Example: a fresh page paying by 'upi_intent' with wallet and gift card applied
                // records 'freshPayment:upi_intent, wallet, gift', while a saved page paying by
                // 'cc' records 'savedDetail:cc'.
                var paymentMethodClicked = if (isSavedPaymentsOnly())
                    "savedDetail:" + createOrderAndProcessPayment.paymentMode else ""
                if (!isSavedPaymentsOnly()) {
                    paymentMethodClicked = paymentMethodClicked + "freshPayment:" + createOrderAndProcessPayment.paymentMode
                }
                if (createOrderAndProcessPayment.isWalletApplied) {
                    paymentMethodClicked = "$paymentMethodClicked, wallet"
                }
                val clickedWithGift = if (createOrderAndProcessPayment.isGiftCardApplied)
                    "$paymentMethodClicked, gift" else paymentMethodClicked
                var upiAppName = ""
                // The UPI app's title is found by comparing each mapping's package with the
                // singleton's paymentInfo. creationInfo, its extra params and the mapping must all
                // be present, or the exception is swallowed and the event is skipped.
                if (createOrderAndProcessPayment.paymentMode.contains("upi_intent")) {
                    for (mapping in paymentCreationInfo!!.paymentExtraParamsMap!!.upiMapping) {
                        if (mapping.appPackage.equals(createOrderAndProcessPayment.paymentInfo)) {
                            upiAppName = mapping.title
                            break
                        }
                    }
                }
                val variant = if (createOrderAndProcessPayment.isFromHybridCodWidget) "hybrid_cod_widget" else ""
                // The clicked-method text is saved in a private shared preferences file under
                // 'payment_method_clicked'.
                val editor = context!!.getSharedPreferences("com.fsn.nykaa.user_payments", Context.MODE_PRIVATE).edit()
                editor.putString("payment_method_clicked", clickedWithGift)
                editor.apply()
                val payNowClickMixpanel = PayNowClickedEvent(
                    sourceOfPayment,
                    variant,
                    upiAppName,
                    clickedWithGift,
                    createOrderAndProcessPayment.offerKey,
                    if (createOrderAndProcessPayment.finalPaymentAmount != null)
                        createOrderAndProcessPayment.finalPaymentAmount.toString() else "",
                    getCartBucketValue(paymentParameters!!.subTotal),
                    if (RemoteConfigHelper.getOfferRollback() != null && RemoteConfigHelper.getOfferRollback()!!.expGroup != null)
                        RemoteConfigHelper.getOfferRollback()!!.expGroup else ""
                )
                PaymentsMixpanelTracker.track(payNowClickMixpanel)
            }
        } catch (ignored: Exception) {
        }
        val viewModel = payStatusViewModel
        if (viewModel != null) {
            val orderData: CreateOrderRequest = createOrderAndProcessPayment.getCreateOrderData(context, "")
            viewModel.loadingState.postValue(PaymentLoadingState.LOADING)
            // The create-order type is always Cart here, whatever paymentType is.
            orderData.setCreateOrderFor(PaymentType.Cart.name)
            val createOrderCallback = CreateOrderCallback(viewModel, orderData, 0)
            viewModel.api.createOrder(orderData, createOrderCallback)
        }
    }

    /**
     * Empty by default; subclasses override it when they need the hook.
     */
    open fun onPaymentReady() {}

    open fun onPaymentResume() {}

    /**
     * A second save under the same token replaces the first.
     */
    final override fun saveCardProxy(token: String?, cardProxy: SavedCardViewProvider?) {
        cardProxyMap[token] = cardProxy
    }

    final override fun getCardProxy(token: String?): SavedCardViewProvider? {
        return cardProxyMap[token]
    }

    /**
     * Sections for the footer, read on each refreshPaymentMethods call.
     */
    abstract fun getFreshPaymentMethods(): ArrayList<Int>

    /**
     * Sections for the header, passed to setHeaderItems in onPaymentStatusRefresh.
     */
    abstract fun getSavedPaymentMethodsList(): ArrayList<Int>

    /**
     * Name used for screen and flow traces, for trace attributes, and in the metadata sent to the
     * all-methods screen.
     */
    abstract fun getPaymentDestination(): String

    /** Shows the offer info (post payment offer) or the COD charges sheet; pages without COD offers show none. */
    override fun showOfferInfo(isPostPaymentOffer: Boolean, paymentOfferRules: PaymentOffersRule?) {
    }

    /** Expands the COD section; only pages that list COD do so. */
    open fun expandCodSection() {
    }

    final override fun getCardProxyController(): FreshCardController? {
        return cardPaymentsProxy
    }

    final override fun getNykaaWalletCheckEvent(): NykaaWalletCheckEvent? {
        return walletCheckEvent
    }

    /**
     * Example: customer type 'new' gives 'new|UPIModeExpanded' when isUpiAppInstalled is true, and
     * 'new|DefaultUPI' otherwise.
     */
    fun getAnalyticsKey(): String {
        return "${CreateOrderAndProcessPayment.getInstance().customerType}|" +
                if (CommonUtils.isUpiAppInstalled(context, paymentCreationInfo)) "UPIModeExpanded" else "DefaultUPI"
    }

    /**
     * Lets adapter rows launch screens whose results come back through resultLauncher's callback.
     */
    final override fun getActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return resultLauncher
    }

    final override fun getMenuResource(): Int {
        return 0
    }

    /**
     * coordinatorLayout must exist, so this may only run after onCreateView.
     */
    final override fun showGiftCardAddedSnackbar() {
        coordinatorLayout!!.showSnackbar("Giftcard Added", isAlignCenter = true)
    }

    /**
     * Only FreshCheckoutFragment pages show the back arrow; other subclasses can override this.
     */
    override fun hasBackArrow(): Boolean {
        return this is FreshCheckoutFragment
    }

    final override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Posts the runnable 300 ms later on a new Handler bound to the calling thread's looper, so it
     * must be called from a thread that has one.
     */
    final override fun hideProgressBar() {
        Handler().postDelayed(OrderActionRunnable(this, 23), 300L)
    }

    final override fun setCardProxyController(controller: FreshCardController?) {
        this.cardPaymentsProxy = controller
    }

    final override fun onActivityResults(): Boolean {
        return false
    }

    /** A payment app (UPI intent, CRED) came back with no result of its own: the order's status tells. */
    fun onActivityResultReceived() {
        retryPaymentStatus()
    }

    final override fun onMenuItemClicked(menuItem: MenuItem) {
    }

    /**
     * Reads as (metadata present and marked for tracing) or (not saved-only). Example: a fresh
     * page always traces, while a saved-only page traces only when its metadata asks for it.
     */
    fun shouldTraceFlow(): Boolean {
        val metaData = firebaseMetaData
        return metaData != null && metaData.isTraceFlowRecord || !isSavedPaymentsOnly()
    }

    final override fun isOffersEnabled(): Boolean = paymentOffersEnabled

    /**
     * Offer validation is disabled exactly when offers are off.
     */
    final override fun isOfferValidationDisabled(): Boolean = !paymentOffersEnabled

    /** A tap on a payment widget closes the keyboard left open by another widget's field. */
    final override fun onWidgetClicked() {
        view?.let { CommonUtils.hideKeyboard(it) }
    }

    final override fun isSavedPaymentsPage(): Boolean {
        return isSavedPaymentsOnly()
    }

    abstract fun isSavedPaymentsOnly(): Boolean

    abstract fun isWarningVisible(): Boolean

    open fun onPaymentDetailsUpdated() {}

    /**
     * External pay button for pages built with the one-argument constructor. This class calls only
     * initializePayButton, after the adapter is attached.
     */
    interface IProceedButtonCallback {
        fun initializePayButton()

        fun setPayButtonType(type: Int)

        fun setPayButtonVisibility(isVisible: Boolean)
    }
}
