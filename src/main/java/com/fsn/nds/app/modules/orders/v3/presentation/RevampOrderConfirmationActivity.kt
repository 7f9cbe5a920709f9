/*
 * Hosts the order confirmation Compose screen shown after payment. It reads the payment response
 * from the intent, asks the view model to fetch that order, and wires the screen's callbacks to
 * navigation, tracking, the items sheet and app rating. onCreate also sets up a
 * notification-permission request that tracks each outcome. It builds a widget helper only when
 * the remote config enables NDN, and starts lifecycle-scoped coroutines that observe coupon
 * results and render a coupon popup widget. Back, home and continue-shopping all branch on the
 * view model's isOrderPlaced flag, and retry repeats the same fetch with the same intent values.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.AppUtils
import com.fsn.nds.app.AppRatingHelper
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.LegacyEventTracker
import com.fsn.nds.app.analytics.LegacyEventTracker.Key
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel as UserDataViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.AvailablePaymentMethod.PaymentMethods
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.permissions.PermissionManager
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.permissions.PermissionType
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.response.PaymentResponse2
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class RevampOrderConfirmationActivity() : Hilt_RevampOrderConfirmationActivity() {
    /**
     * Stays null when the intent lacks the extra or holds another type; the fetch then gets null
     * arguments and the view model publishes its error.
     */
    var paymentResponse: PaymentResponse2? = null
    /**
     * Scoped to this activity by the viewModels delegate, yet onCreate fetches again each time it
     * runs.
     */
    val viewModel: OrderConfirmationViewModel by viewModels()
    lateinit var pushOptinViewModel: PushOptInViewModel
    /**
     * Obtained from AuthViewModelProvider and cast to the aliased auth view model type.
     */
    private lateinit var userDataViewModel: UserDataViewModel

    lateinit var permissionRequester: PermissionRequester

    val bottomSheetTag = "ORDER_DETAIL_BOTTOM_SHEET"

    /**
     * Reports every event from this activity as the OrderConfirmation page.
     */
    override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.OrderConfirmation
    private val disposables = CompositeDisposable()
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val refreshRunnable = OrderActionRunnable(this@RevampOrderConfirmationActivity, 2)

    val pageName = "orderConfirmationPage"

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any content is set.
        AppUtils.makeStatusBarTransparent(window)
        super.onCreate(savedInstanceState)
        // Uses the plain provider, so this view model is scoped to this activity.
        pushOptinViewModel = ViewModelProvider(this)[PushOptInViewModel::class.java]

        userDataViewModel = AuthViewModelProvider().getCouponViewModel(this) as UserDataViewModel
        // The request is bound to this lifecycle. The rationale path opens the push opt-in screen
        // with defaultFlag, and each path records a previous-screen action.
        permissionRequester = PermissionManager(this)
            .createRequest(PermissionType.PostNotificationsPermission)
            .apply {
                setOnRationale {
                    //Redirect user to Push Optin Screen
                    startActivity(
                        ScreenRouter.createPushOptInIntent(
                            this@RevampOrderConfirmationActivity,
                            defaultFlag
                        )
                    )
                    // Recorded as a click, unlike the grant and deny handlers, which record a
                    // permission action.
                    LegacyEventTracker.addPreviousScreenAction(
                        "PushOptIn_Clicked_${LegacyEventTracker.ORDER_CONF}",
                        "click",
                        LegacyEventTracker.TYPE_PUSH_OPTIN,
                        LegacyEventTracker.PushOptIn.ACCEPT + " :" + LegacyEventTracker.ORDER_CONF,
                        1
                    )

                }
                // The grant and deny handlers differ only in their event name and their ACCEPT or
                // DECLINE value.
                onGranted = {
                    LegacyEventTracker.addPreviousScreenAction(
                        "PushOptIn_Accept_nativeSDK_${LegacyEventTracker.ORDER_CONF}",
                        "permission",
                        LegacyEventTracker.TYPE_PUSH_OPTIN,
                        LegacyEventTracker.PushOptIn.ACCEPT + " :" + LegacyEventTracker.ORDER_CONF,
                        1
                    )
                }
                onDenied = {
                    LegacyEventTracker.addPreviousScreenAction(
                        "PushOptIn_Reject_nativeSDK_${LegacyEventTracker.ORDER_CONF}",
                        "permission",
                        LegacyEventTracker.TYPE_PUSH_OPTIN,
                        LegacyEventTracker.PushOptIn.DECLINE + " :" + LegacyEventTracker.ORDER_CONF,
                        1
                    )
                }
            }
            .bindLifecycle(this)

        // Android 13 and above use the typed getSerializable, older versions use the untyped one;
        // the is-check below keeps only a PaymentResponse2.
        intent?.extras?.let { bundle ->
            val data =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("payment_response", PaymentResponse2::class.java)
                } else {
                    bundle.getSerializable("payment_response")
                }
            if (data is PaymentResponse2)
                paymentResponse = data
        }
        // Stays null unless enableNDN is true; the coupon popup below is then skipped through the
        // safe call.
        val ndnComponentManagerHelper = viewModel.run {
            if (OrderConfirmationViewModel.getOrderConfirmationConfig().enableNDN == true) NdnComponentManagerHelper(
                this@RevampOrderConfirmationActivity,
                this@RevampOrderConfirmationActivity,
                WidgetClickHandler(
                    this@RevampOrderConfirmationActivity,
                    PageTrackingData.PageState(EventTracker.PageType.OrderConfirmation),
                    EventTracker.PageType.OrderConfirmation,
                    "ORDER-CONFIRMATION-BANNER"
                ),
                null
            ) else null
        }

        // The order's result (EducationFlowCollector kind 1): once loaded, purchase tracking, a guest's login and the
        // NDN widgets' setup; a failure opens the payment await screen.
        val ndnHelperRef = Ref.ObjectRef<NdnComponentManagerHelper?>().apply { element = ndnComponentManagerHelper }
        // Passes the helper inside a Ref.ObjectRef holder, so the launched code reads the same
        // element slot set here.
        lifecycleScope.launch { ObserveCouponStateCoroutine(this@RevampOrderConfirmationActivity, ndnHelperRef)() }

        lifecycleScope.launch {
            // Nothing is collected when getCouponData returns null; only a success result carrying
            // a coupon popup renders a widget.
            userDataViewModel.getCouponData()?.collect { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.result
                        data?.couponPopup?.let {
                            // The popup is rendered with a minimum threshold in milliseconds.
                            ndnComponentManagerHelper?.renderWidget(
                                it,
                                ApiInterface.MINIMUM_THRESHOLD_VALUE_MS
                            )
                        }
                    }
                    else -> {}
                }
            }
        }


        setContent {
            // Every navigation callback starts a new activity without finishing this one.
            OrderConfirmationScreen(
                viewModel = viewModel,
                onBackClick = {
                    if (viewModel.isOrderPlaced)
                        PageTrackingData.PageState(EventTracker.PageType.OrderConfirmation).let {
                            // The source tells the home screen the user arrived from the back
                            // control; the home button below sends its own source.
                            it.metaActionSource = "orderConfirmationBack"
                            startActivity(
                                ScreenRouter.createHomeIntent(this, it)
                            )
                        }
                    else startActivity(ScreenRouter.createOnBoardingIntent(this))
                },
                onItemClick = { shipment ->
                    LegacyEventTracker.addPreviousScreenAction(
                        LegacyEventTracker.ORDER_CONF, LegacyEventTracker.ORDER_NO,
                        paymentResponse?.orderNo
                    )

                    var productCount = 0
                    shipment.invoicebucket?.forEach { products ->
                        productCount += products.orderLineItems.size
                    }

                    val extras = Bundle()
                    extras.putString(
                        Key.ORDER_ID,
                        paymentResponse?.orderNo
                    )
                    if (shipment.displayValue != null)
                        extras.putString(
                            Key.ORDER_AMOUNT,
                            shipment.displayValue?.value
                        )
                    extras.putInt(
                        Key.PRODUCT_COUNT,
                        productCount
                    )
                    extras.putString(
                        Key.DL_ID,
                        shipment.shipmentId
                    )
                    LegacyEventTracker.trackEvent(
                        LegacyEventTracker.CLICK,
                        LegacyEventTracker.BUTTON,
                        LegacyEventTracker.TYPE_TRACK_ORDER,
                        shipment.trackingLink,
                        extras
                    )
                    startActivity(
                        ScreenRouter.createWebViewIntent(
                            this@RevampOrderConfirmationActivity,
                            "", shipment.trackingLink, ""
                        )
                    )
                },
                onContinueShoppingClick = {
                    if (viewModel.isOrderPlaced) {
                        // A placed order goes through the CleverTap handler intent; otherwise
                        // onboarding opens.
                        startActivity(ScreenRouter.createCleverTapHandlerIntent(this))
                    } else {
                        startActivity(ScreenRouter.createOnBoardingIntent(this))
                    }
                },
                onHomeClick = {
                    if (viewModel.isOrderPlaced)
                        PageTrackingData.PageState(EventTracker.PageType.OrderConfirmation).let {
                            // Marks the navigation as coming from the home button.
                            it.metaActionSource = "orderConfirmationHomeCTA"
                            startActivity(
                                ScreenRouter.createHomeIntent(this, it)
                            )
                        }
                    else startActivity(ScreenRouter.createOnBoardingIntent(this))
                },
                onTryAgain = { retry() },
                appNotificationPermissionRequester = permissionRequester,
                ndnComponentManagerHelper = ndnComponentManagerHelper,
                anotherFunc = {
                    showAppRatingIfEligible()
                },
                // The order details card opens the sheet of the order's items.
                onAction = { action ->
                    if (action == OrderScreenAction.ORDER_DETAILS) OrderDetailsBottomSheet().apply {
                        // Hands the order to the sheet as a Parcelable argument under the key
                        // order.
                        arguments = Bundle().apply { putParcelable("order", viewModel.order) }
                    }.show(supportFragmentManager, bottomSheetTag)
                }
            )

        }

        // Runs after setContent, so the screen first renders the view model's Loading state.
        viewModel.fetchOrderDetails(paymentResponse?.orderNo, paymentResponse?.hashValue)

        userDataViewModel.apply {
            // When either gamification widget flag is true, the remaining time is set from
            // nextThresholdMillis on the same config.
            getGamificationConfig()?.let { data ->
                if ((data.isCouponGamificationWidgetEnable == true || data.isCouponGamificationV2WidgetEnable == true))
                    this.setRemainingTime(
                        com.fsn.nds.app.widgets.gamification.CouponUtils.nextThresholdMillis(
                            data
                        )
                    )
            }
        }
    }

    /**
     * Does nothing unless the config fetched under appConfig exists and enables rating; the
     * interval and in-app flag come from that same object.
     */
    fun showAppRatingIfEligible() {
        val appConfig =
            RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig")
        if (appConfig?.appRatingEnabled == true) {
            AppRatingHelper.requestAppRating(
                this,
                NDSApplication.getAppContext(),
                appConfig.rateAppInterval,
                supportFragmentManager, appConfig.isInAppRatingEnabled
            )
        }
    }

    /**
     * Reuses the intent-derived values, so a retry with missing values publishes the same error
     * again.
     */
    override fun retry() {
        viewModel.fetchOrderDetails(paymentResponse?.orderNo, paymentResponse?.hashValue)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes of the subscriptions first, then removes the runnable, so neither can act after
        // destruction.
        disposables.dispose()
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * Defaults to COD when the extra is missing or is not a PaymentMethods value; the untyped
     * getSerializable is used on every Android version.
     */
    fun getPaymentMethod(): PaymentMethods {
        val bundle = intent.extras
        var resolveValue = PaymentMethods.COD
        val data = bundle?.getSerializable("payment_method")
        if (data is PaymentMethods)
            resolveValue = data
        return resolveValue
    }

    /**
     * super is not called, so back opens home for a placed order and onboarding otherwise, without
     * finishing this activity here.
     */
    override fun onBackPressed() {
        if (viewModel.isOrderPlaced)
            startActivity(
                ScreenRouter.createHomeIntent(this,
                    PageTrackingData.PageState(EventTracker.PageType.OrderConfirmation).apply {
                        metaActionSource = "orderConfirmationBack"
                    }
                )
            )
        else startActivity(ScreenRouter.createOnBoardingIntent(this))
    }

    companion object {
        /**
         * Passed as the flag on the push opt-in intent in the rationale handler.
         */
        const val defaultFlag = 0
    }
}
