/*
 * Shows the result of a placed order. bindOrder takes an Order and fills the ButterKnife-bound
 * views: order number, contact rows, address, payment mode, total and the shipment list. It also
 * clears local cart state and sends purchase analytics. Remote configs decide the optional parts:
 * the view-orders button, verification prompts, the WhatsApp opt-in switch, guest OTP verification
 * through VerifyNumberView, and either a configured banner or a scratch-card campaign banner.
 * onViewCreated runs first and sets up the widget banner and the notification permission request.
 * Methods that read order or orderViewModel with !! depend on bindOrder having run.
 */
package com.fsn.nds.app.modules.orders.fragments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.AppRatingHelper
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.pages.CartPageData
import com.fsn.nds.app.analytics.pages.OrderPageData
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.orders.OrderConfirmationViewModel2
import com.fsn.nds.app.modules.orders.v2.adapters.OrderConfirmationAdapter
import com.fsn.nds.app.modules.personalization.fragments.ViewEventObserver
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.AvailablePaymentMethod
import com.fsn.nds.app.objects.CustomerGluCampaignData
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.BannerCommunicationConfig
import com.fsn.nds.app.objects.RemoteConfig.BannerData
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.MyOrdersConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.utils.permissions.PermissionManager
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.permissions.PermissionType
import com.fsn.nds.app.widgets.AddressView
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.ResendOtpClickListener
import com.fsn.nds.app.widgets.VerifyNumberObserver
import com.fsn.nds.app.widgets.VerifyNumberSubmitListener
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.nds.app.widgets.gamification.CouponUtils
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.RequestObject.CGEventRequest
import com.fsn.nds.infrastructure.api.RequestObject.EventProperties
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.nds.infrastructure.api.response.CartResponse
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A confirmation screen showing the user that the order went through
 * <p>
 * The parent order and each sub order is displayed on this page.
 */
abstract class OrderConfirmationFragment : BaseNdsFragment(), VerifyNumberView.VerificationCallback {
    /**
     * bindOrder fills this with the order increment id through the order_no_value string.
     */
    @JvmField
    @BindView(R.id.txtOrderId)
    var txtOrderId: TextView? = null

    /**
     * bindOrder hides this when the shipping address has no email; otherwise it shows the email.
     */
    @JvmField
    @BindView(R.id.txtEmailId)
    var txtEmailId: TextView? = null

    /**
     * updateMobileNumber fills this from the shipping address, not from the user profile.
     */
    @JvmField
    @BindView(R.id.txtMobileNo)
    var txtMobileNo: TextView? = null

    /**
     * Stays as laid out until onOtpViewHidden shows it with the success background.
     */
    @JvmField
    @BindView(R.id.numberVerifiedView)
    var numberVerifiedView: View? = null

    @JvmField
    @BindView(R.id.numberSuccessIcon)
    var numberSuccessIcon: ImageView? = null

    @JvmField
    @BindView(R.id.numberSuccessText)
    var numberSuccessText: TextView? = null

    /**
     * onDestroy and onDestroyView dereference this with !!, so it must stay bound for the whole
     * fragment lifetime, even for users who never see it.
     */
    @JvmField
    @BindView(R.id.verifyNumberView)
    var verifyNumberView: VerifyNumberView? = null

    /**
     * bindOrder hides this row when guest OTP verification is set up, and onOtpViewShown makes it
     * visible again.
     */
    @JvmField
    @BindView(R.id.clMobNumber)
    var clMobNumber: ConstraintLayout? = null

    /**
     * updateMobileNumber shows this only when the shipping mobile number matches the number stored
     * on the user.
     */
    @JvmField
    @BindView(R.id.txtVerified)
    var txtVerified: TextView? = null

    /**
     * After bindAddress, the name and email rows of this view are hidden, because the email has
     * its own row in this screen.
     */
    @JvmField
    @BindView(R.id.addressView)
    var addressView: AddressView? = null

    @JvmField
    @BindView(R.id.txtGrandTotal)
    var txtGrandTotal: TextView? = null

    @JvmField
    @BindView(R.id.txtPaymentMode)
    var txtPaymentMode: TextView? = null

    /**
     * Uses a vertical LinearLayoutManager and lists order.shipments through orderItemsAdapter.
     */
    @JvmField
    @BindView(R.id.rOrderItems)
    var rOrderItems: RecyclerView? = null

    /**
     * Filled from checkoutDisclaimer in the cached appConfig and hidden when that text is empty.
     */
    @JvmField
    @BindView(R.id.txtDisclaimer)
    var txtDisclaimer: TextView? = null

    /**
     * Hidden for guests and when myOrdersConfig turns it off; a null config still shows it to
     * non-guests.
     */
    @JvmField
    @BindView(R.id.layoutViewMyOrders)
    var layoutViewMyOrders: View? = null

    /**
     * Starts hidden in updateVerificationLayout and is shown only for pending identifier 1 or 2
     * when the matching config flag is on.
     */
    @JvmField
    @BindView(R.id.layoutVerifyId)
    var layoutVerifyId: View? = null

    @JvmField
    @BindView(R.id.txtVerifyIdentifier)
    var txtVerifyIdentifier: TextView? = null

    @JvmField
    @BindView(R.id.txtVerificationMessage)
    var txtVerificationMessage: TextView? = null

    @JvmField
    @BindView(R.id.btnVerifyId)
    var btnVerifyId: TextView? = null

    @JvmField
    @BindView(R.id.imgSuccess)
    var imgSuccess: ImageView? = null

    /**
     * Carries one of two banners: the configured order-confirmation banner or the scratch-card
     * campaign banner. In both cases its height ratio is set to 1 divided by the aspect ratio.
     */
    @JvmField
    @BindView(R.id.imgBanner)
    var imgBanner: DynamicHeightImageView? = null

    /**
     * onViewCreated hides this first, then hands it to OrderNdnBannerListener when the widget
     * banner is enabled.
     */
    @JvmField
    @BindView(R.id.ndnBannerContainer)
    var ndnBannerContainer: ViewGroup? = null

    /**
     * ButterKnife routes check changes of this switch to setWhatsppOptin.
     */
    @JvmField
    @BindView(R.id.optin_switch)
    var optinSwitch: SwitchMaterial? = null

    /**
     * This and the separator below stay in the layout's state until observeWhatsAppOptIn makes
     * them visible.
     */
    @JvmField
    @BindView(R.id.txt_whatsapp_updates)
    var txtWhatsappUpdates: TextView? = null

    @JvmField
    @BindView(R.id.whatsapp_optin_seperator_view)
    var whatsappOptinSeperatorView: View? = null

    /**
     * Created in bindOrder and null before it. setWhatsppOptin checks for null, but
     * observeWhatsAppOptIn assumes the value is set.
     */
    var orderViewModel: OrderConfirmationViewModel2? = null
    /**
     * Set in bindOrder only when an activity is attached. showScratchCardBanner skips the campaign
     * event post while this is null.
     */
    var authViewModel: AuthViewModel? = null
    /**
     * Created in bindOrder next to authViewModel, so onResume only refreshes it after a bind.
     */
    @JvmField
    var pushOptInViewModel: PushOptInViewModel? = null
    /**
     * Defaults to true and is overwritten from myOrdersConfig in bindOrder before the adapter
     * receives it.
     */
    var showEddEstimate = true
    /**
     * Stays false unless myOrdersConfig enables the switch. Both bindOrder and onOtpViewHidden
     * check it before calling observeWhatsAppOptIn.
     */
    var showWhatsAppOptIn = false
    var orderItemsAdapter: OrderConfirmationAdapter? = null
    /**
     * Built and bound to this fragment's lifecycle in onViewCreated. Action codes 0, 1 and 2
     * handle rationale, granted and denied.
     */
    var permissionRequest: PermissionRequester? = null
    /**
     * Set by bindOrder. Every later method that reads order!! must run after that call.
     */
    var order: Order? = null
    /**
     * delayHandler and delayedTask are assigned together in bindOrder, only when the notification
     * permission is missing. onDestroyView cancels the task only when the handler exists.
     */
    var delayHandler: Handler? = null
    var delayedTask: OrderActionRunnable? = null
    /**
     * Caches the resolved currency symbol. An empty value means getCurrencySymbol has not resolved
     * it yet.
     */
    @JvmField
    var currencySymbol: String? = ""
    /**
     * Created only when the order-confirmation widget banner is enabled in onViewCreated.
     */
    var ndnComponentManager: NdnComponentManagerHelper? = null

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_order_confirmation

    override fun getCurrentPage(): Any = PageType.OrderConfirmation

    override fun getTitleResId(): Int = R.string.order_confirmation

    override fun isHomeAsUpEnabled(): Boolean = true

    override fun hasToolbar(): Boolean = true

    /**
     * No toolbar menu items are handled on this screen.
     */
    override fun onMenuItemClicked(item: MenuItem) {}

    /**
     * Brings the mobile row back when the OTP entry view appears again.
     */
    override fun onOtpViewShown() {
        clMobNumber!!.setVisibility(View.VISIBLE)
    }

    /**
     * Switches the number notice to its success state. If the WhatsApp switch is enabled, it
     * starts the opt-in lookup. For guests this is the only place that happens, because bindOrder
     * skips guests. It then re-checks the verified tick against the updated user number.
     */
    override fun onOtpViewHidden() {
        numberVerifiedView!!.setVisibility(View.VISIBLE)
        // The background is set only while a context is attached; the icon and text are updated in
        // any case.
        context?.let {
            numberVerifiedView!!.setBackground(ContextCompat.getDrawable(
                it, R.drawable.background_number_success))
        }
        numberSuccessIcon!!.setImageResource(R.drawable.ic_success_message)
        numberSuccessText!!.text = getString(R.string.number_verify_success)
        if (showWhatsAppOptIn) observeWhatsAppOptIn()
        updateMobileNumber()
    }

    override fun onVerificationDone() {
        onComplete()
    }

    /**
     * Shows the base view's loader while a new OTP is requested.
     */
    override fun onResendRequested() {
        baseView.showLoader()
    }

    /**
     * Handles three request codes. 101 refreshes the verification prompt whatever the result. 912
     * with RESULT_OK comes from the guest login sheet in showMyOrdersPage and opens the orders
     * page. 981 with RESULT_OK and data passes a received SMS to the OTP view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            updateVerificationLayout()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 912) { // For Guest User
            startActivity(ScreenRouter.createOrderWebIntent(activity, PageType.OrderConfirmation))
        } else if (requestCode == 981 && resultCode == Activity.RESULT_OK && data != null) {
            // Reads the message text from the Play services SMS retriever extra and passes it to
            // fillOtp; a missing extra yields null.
            val smsMsg = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            verifyNumberView!!.fillOtp(smsMsg)
        }
    }

    override fun forwardsActivityResult(): Boolean = false

    /**
     * Always reports back as handled. When attached, it starts the home intent from
     * createHomeReinitializedIntent instead of default back navigation.
     */
    override fun onBackPressed(): Boolean {
        if (activity != null) {
            val intent = ScreenRouter.createHomeReinitializedIntent(
                activity, PageType.OrderConfirmation, true)
            startActivity(intent)
        }
        return true
    }

    /**
     * Unregisters the OTP view's SMS receiver from LocalBroadcastManager before super.onDestroy.
     * This is skipped when no receiver was registered or the view has no context.
     */
    override fun onDestroy() {
        if (verifyNumberView!!.smsReceiver != null) {
            val context = verifyNumberView!!.context
            if (context != null) {
                val bm = LocalBroadcastManager.getInstance(context)
                bm.unregisterReceiver(verifyNumberView!!.smsReceiver!!)
            }
        }
        super.onDestroy()
    }

    /**
     * Drops the OTP input and timer subscriptions and the pending 3000 ms task before the view
     * goes away, so none of them reach views of a destroyed layout.
     */
    override fun onDestroyView() {
        verifyNumberView!!.inputDisposables.clear()
        if (verifyNumberView!!.timerDisposables != null) {
            verifyNumberView!!.timerDisposables!!.clear()
        }
        if (delayHandler != null) delayHandler!!.removeCallbacks(delayedTask!!)
        super.onDestroyView()
    }

    /**
     * Re-reads push opt-in status on every resume once bindOrder has created the view model, then
     * lets the base class resume.
     */
    override fun onResume() {
        if (pushOptInViewModel != null) {
            pushOptInViewModel!!.refreshStatus()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This path reads BannerCommunicationConfig.get(), while bindOrder fetches the same config
        // through RemoteConfigManager.fetchObject.
        val bannerConfig = BannerCommunicationConfig.get()
        val orderConfirmationData = bannerConfig?.dnOrderConfirmationData
        ndnBannerContainer!!.visibility = View.GONE
        if (orderConfirmationData != null && orderConfirmationData.isEnabled) {
            // previousPage must be a PageType here, otherwise the cast throws.
            val widgetClickHandler = WidgetClickHandler(
                requireActivity(), currentPageMeta, previousPage as PageType,
                "ORDER-CONFIRMATION-BANNER")

            // The deeplink state observer is tied to viewLifecycleOwner, so it stops when the view
            // is destroyed.
            widgetClickHandler.deeplinkRouter.stateLiveData.observe(viewLifecycleOwner, OrderConfirmationObserver(this, 1))

            ndnComponentManager = NdnComponentManagerHelper(requireContext(), viewLifecycleOwner,
                widgetClickHandler, OrderNdnBannerListener(this, ndnBannerContainer)
            )
            // Builds the widget banner from the page type in the config; the second PageConfig
            // argument is null.
            ndnComponentManager!!.setupComponent(
                NdnComponentManagerHelper.PageConfig(orderConfirmationData.pageType, null))
        }
        // Only builds the notification permission request and maps each outcome to an
        // OrderConfirmationAction code; nothing here launches it.
        val permissionBuilder = PermissionManager(requireActivity())
            .createRequest(PermissionType.PostNotificationsPermission)
        permissionBuilder.setOnRationale(OrderConfirmationAction(this, 0))
        permissionBuilder.onGranted = OrderConfirmationAction(this, 1)
        permissionBuilder.onDenied = OrderConfirmationAction(this, 2)
        permissionRequest = permissionBuilder.bindLifecycle(this)
    }

    /**
     * Returns at once when no campaigns are cached. Otherwise it acts only when the
     * order-confirmation campaign has a non-empty url: it logs a banner-view analytics event,
     * shows and loads the banner, and posts a campaign event when authViewModel exists.
     */
    fun showScratchCardBanner() {
        val cgResponse = CustomerGluCampaignData.customerGluCampaignResponse
        if (cgResponse.campaigns.isEmpty()) {
            return
        }
        if (!TextUtils.isEmpty(OrderConfirmationViewModel2.findOrderConfirmationCampaign(cgResponse.campaigns).url)) {
            val imageUrl = OrderConfirmationViewModel2.findOrderConfirmationCampaign(
                cgResponse.campaigns).banner.imageUrl
            val aspectRatio = OrderConfirmationViewModel2.findOrderConfirmationCampaign(
                cgResponse.campaigns).banner.aspectRatio
            val targetUrl = OrderConfirmationViewModel2.findOrderConfirmationCampaign(
                cgResponse.campaigns).url
            // Needs order to be set, so this must run after bindOrder.
            val incrementedId = order!!.orderIncrementedId
            val cleverTapMap = HashMap<String?, String?>()
            // The same map is used for the view event and handed to the banner click listener with
            // code 8 and the target url.
            cleverTapMap["customerid-hash"] = User.getInstance(context).getUserHashId()
            cleverTapMap["order-nos"] = incrementedId

            val cleverTapContext = context
            CleverTapEvents.addCommonProperties(cleverTapContext, "", cleverTapMap)
            CleverTapEvents.pushEvent(cleverTapContext, "scartch-card-banner-viewed",
                cleverTapMap)

            imgBanner!!.visibility = View.VISIBLE
            // Example: an aspectRatio of 2.0 passes a height ratio of 0.5.
            imgBanner!!.setHeightRatio(1.0 / aspectRatio)
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithSize(
                imgBanner, imageUrl, R.drawable.nykaa_placeholder,
                R.drawable.nykaa_placeholder)

            imgBanner!!.setOnClickListener(com.cashfree.pg.ui.hidden.checkout.adapter.CheckoutClickListener(
                this, cleverTapMap, 8, targetUrl))
            // The event post needs the activity-scoped authViewModel, which bindOrder sets only
            // when attached.
            if (authViewModel != null) {
                val viewModel = orderViewModel!!
                // A null purchase amount becomes zero, and a null order id or coupon code becomes
                // an empty string, before they go into EventProperties.
                val purchaseAmount = order!!.purchaseAmount ?: BigDecimal.ZERO
                val orderId = order!!.orderId
                val couponCode = order!!.couponCode
                // The event time uses the view model's pattern in the default locale, with the
                // current time.
                val eventTimeFormat = viewModel.eventTimeFormat
                var eventTime = ""
                try {
                    eventTime = SimpleDateFormat(eventTimeFormat, Locale.getDefault())
                        .format(Calendar.getInstance().time)
                } catch (e: Exception) {
                    // an unusable pattern leaves the event time empty
                }
                // userHashId is dereferenced with !!, so a user without a hash id throws here.
                val userHashId = User.getInstance(viewModel.getApplication<Application>()).getUserHashId()
                val eventProperties = EventProperties(purchaseAmount,
                    orderId ?: "", couponCode ?: "")
                val eventRequest = CGEventRequest(eventTime,
                    viewModel.eventName, userHashId!!, eventProperties)
                val apiProvider = authViewModel!!.apiProvider
                val headers = HashMap<String, String>()
                // The header value depends only on whether ApiConfig.environment is Release; every
                // other environment gets the second value.
                headers["X-API-KEY"] = if (ApiConfig.environment == Environment2.Release)
                    "YOUR_RELEASE_API_KEY" else "YOUR_DEBUG_API_KEY"
                headers["Content-type"] = "application/json"
                val apiContext = apiProvider.context
                // The request runs on the io scheduler and delivers on the main thread. Its
                // disposable goes into authViewModel.disposables, so its lifetime follows that
                // container rather than this fragment's view.
                val disposable = AddressAdapterUtils.subscribeWithCallback(apiContext,
                    "customerGluEvent", null,
                    RetrofitClient.getService(apiContext)!!
                        .postCustomerGluEvent("https://stream.customerglu.com/v3/server", eventRequest, headers)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())) as io.reactivex.disposables.Disposable
                authViewModel!!.disposables.add(disposable)
            }
        }
    }

    /**
     * Returns COD only when the fragment has no arguments at all. With arguments but no
     * "payment_method" entry, the result is null, and bindOrder's !! on it then throws.
     */
    val mPaymentMethod: AvailablePaymentMethod.PaymentMethods?
        get() = if (arguments != null) {
            arguments!!.getSerializable("payment_method") as AvailablePaymentMethod.PaymentMethods?
        } else AvailablePaymentMethod.PaymentMethods.COD

    /**
     * Needs order to be set. Example: when the stored user number is null, the equality fails and
     * the verified tick is hidden.
     */
    fun updateMobileNumber() {
        val shippingAddress = order!!.shippingAddress
        txtMobileNo!!.text = shippingAddress.mobileNumber

        val verifiedNumber = User.getInstance(context).mobileNumber
        if (shippingAddress.mobileNumber != null && shippingAddress.mobileNumber.length > 0 && shippingAddress.mobileNumber == verifiedNumber) {
            txtVerified!!.visibility = View.VISIBLE
        } else {
            txtVerified!!.visibility = View.GONE
        }
    }

    /**
     * Resolves once and then returns the cache. It uses the order's currency when that is
     * non-empty and falls back to the rupee sign; later calls ignore any change to the order.
     */
    fun getCurrencySymbol(): String? {
        if (!TextUtils.isEmpty(currencySymbol)) {
            return currencySymbol
        }
        if (!TextUtils.isEmpty(order!!.displayValue.orderCurrency)) {
            currencySymbol = order!!.displayValue.orderCurrency
        } else {
            currencySymbol = "₹"
        }
        return currencySymbol
    }

    /**
     * Acts only when the switch turns on; turning it off does nothing here. Old state observers
     * are removed before re-observing, so repeated toggles do not stack state observers on the
     * view lifecycle.
     */
    @OnCheckedChanged(R.id.optin_switch)
    fun setWhatsppOptin(btn: CompoundButton?, isSelected: Boolean) {
        if (orderViewModel != null && isSelected) {
            orderViewModel!!.setWhatsAppOptInState!!.removeObservers(viewLifecycleOwner)
            orderViewModel!!.setWhatsAppOptInState!!.observe(viewLifecycleOwner, OrderConfirmationObserver(this, 2))
            orderViewModel!!.setWhatsappOptIn(order!!.orderId)
            orderViewModel!!.setWhatsAppOptInLiveData!!.observe(viewLifecycleOwner, OrderConfirmationObserver(this, 5))
        }
    }

    /**
     * Guests get a login sheet whose target request code 912 is handled in onActivityResult.
     * Others go straight to the orders page.
     */
    @OnClick(R.id.btn_view_orders)
    fun showMyOrdersPage() {
        if (User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            val loginSheet = LoginBottomSheetFactory.createLoginSheet("my orders")
            loginSheet.setTargetFragment(this, 912)
            loginSheet.show(parentFragmentManager, "")
        } else {
            startActivity(ScreenRouter.createOrderWebIntent(activity, PageType.OrderConfirmation))
        }
    }

    /**
     * Fetches appConfig on each call and asks AppRatingHelper for a rating only when rating is
     * enabled, passing the interval and the in-app flag.
     */
    fun showAppRatingDialog() {
        val appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java,
            "appConfig")
        if (appConfig != null && appConfig.appRatingEnabled) {
            AppRatingHelper.requestAppRating(activity, context,
                appConfig.rateAppInterval, parentFragmentManager, appConfig.isInAppRatingEnabled)
        }
    }

    /**
     * Example: flags 1 with mobile verification off leave the layout hidden. Values other than 1,
     * 2 and 3 also leave it hidden because of the reset below. The verify button listener is set
     * every time, with the flags and code 3.
     */
    fun updateVerificationLayout() {
        val verificationIdentifierFlags = User.getInstance(context).getPendingVerificationIdentifier()
        var isMobVerificationEnabled = false
        var isEmailVerificationEnabled = false
        // The companion getter fetches from RemoteConfigManager on each read, so a local copy
        // gives both flags one snapshot.
        val myOrdersConfig = myOrdersConfig
        if (myOrdersConfig != null) {
            isEmailVerificationEnabled = myOrdersConfig.enableEmailVerificationOnOrderConfirmation()
            isMobVerificationEnabled = myOrdersConfig.enableMobileVerificationOnOrderConfirmation()
        }

        layoutVerifyId!!.visibility = View.GONE
        // 1: mobile number pending, 2: email pending
        when (verificationIdentifierFlags) {
            1 -> {
                if (isMobVerificationEnabled) {
                    txtVerifyIdentifier!!.setText(R.string.verify_your_mobile_number)
                    txtVerificationMessage!!.setText(R.string.verify_mobile_order_confirmation_message)
                    layoutVerifyId!!.visibility = View.VISIBLE
                }
            }

            2 -> {
                if (isEmailVerificationEnabled) {
                    txtVerifyIdentifier!!.setText(R.string.verify_your_email)
                    txtVerificationMessage!!.setText(R.string.verify_email_order_confirmation_message)
                    layoutVerifyId!!.visibility = View.VISIBLE
                }
            }

            3 -> layoutVerifyId!!.visibility = View.GONE
        }

        btnVerifyId!!.setOnClickListener(com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, verificationIdentifierFlags, 3))
    }

    /**
     * A null order is ignored and nothing is bound. Otherwise the success event is sent first,
     * then the order is stored, then the cart is reset, then the views are filled.
     */
    fun bindOrder(order: Order?) {
        if (order == null) {
            return
        }
        EventBus.getInstance().send(OrderSuccessEvent(true))
        this.order = order

        // Once the order is placed, the cart badge count is set to zero and the cached cart
        // response is cleared.
        User.getInstance(context).setCartQuantity(requireContext(), 0)
        CartResponse.setInstance(null)

        // For a guest, a non-empty access token on the order replaces the user's stored access
        // token.
        if (User.getInstance(context).isGuestUser() &&
            !TextUtils.isEmpty(order.accessToken)
        ) {
            User.getInstance(context).updatedUserAccessToken(context, order.accessToken)
        }

        if (myOrdersConfig != null) {
            showWhatsAppOptIn = myOrdersConfig!!.showWhatsAppOptInSwitch()
        }

        orderViewModel = ViewModelProviders.of(this).get(OrderConfirmationViewModel2::class.java)
        // The auth view model is activity scoped. When either gamification widget flag is true,
        // its remaining time is set to the next coupon threshold.
        if (getActivity() != null) {
            authViewModel = AuthViewModelProvider().getCouponViewModel(
                requireActivity()) as AuthViewModel
            pushOptInViewModel =
                ViewModelProvider(this).get(PushOptInViewModel::class.java)
            val gamificationConfig = authViewModel!!.gamificationConfig
            if (gamificationConfig != null
                && (gamificationConfig.isCouponGamificationWidgetEnable == true || gamificationConfig.isCouponGamificationV2WidgetEnable == true)) {
                val durationMillis = CouponUtils.nextThresholdMillis(
                    gamificationConfig)
                authViewModel!!.remainingTime = durationMillis
            }
        }

        txtOrderId!!.text = getString(R.string.order_no_value, order.orderIncrementedId)

        val email = order.shippingAddress.email
        if (TextUtils.isEmpty(email)) {
            txtEmailId!!.visibility = View.GONE
        } else {
            txtEmailId!!.text = email
            txtEmailId!!.visibility = View.VISIBLE
        }

        updateMobileNumber()
        addressView!!.bindAddress(order.shippingAddress)
        addressView!!.userNameView.visibility = View.GONE
        addressView!!.emailView.visibility = View.GONE

        // Requires a non-null payment method, see mPaymentMethod.
        txtPaymentMode!!.text = mPaymentMethod!!.trackingName
        // Formats the display value with the resolved currency symbol through the price string.
        txtGrandTotal!!.text =
            getString(R.string.price, getCurrencySymbol(), (order.displayValue.value))

        if (myOrdersConfig != null) {
            showEddEstimate = myOrdersConfig!!.showEstimatedDeliveryDateOnOrderConfirmation()
        }
        // The adapter uses the EDD v2 layout only when EDD v2 and its order-confirmation switch
        // are both on.
        orderItemsAdapter = OrderConfirmationAdapter(context!!, mPaymentMethod, order,
            showEddEstimate, EddConfig.isEddV2Enabled() && EddConfig.isOrderConfirmation())
        rOrderItems!!.layoutManager = LinearLayoutManager(context)
        rOrderItems!!.adapter = orderItemsAdapter
        orderItemsAdapter!!.items = order.shipments
        orderItemsAdapter!!.notifyDataSetChanged()

        // Ask for the notification permission first if it is missing, otherwise ask for a rating
        if (pushOptInViewModel != null && pushOptInViewModel!!.pushOptInConfig.isEnabledForOrderConfirmation()){
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED){
                // The Handler binds to the calling thread's looper. The task and handler are kept
                // in fields so onDestroyView can cancel the post if the view goes first.
                delayHandler = Handler()
                delayedTask = OrderActionRunnable(this, 1)
                delayHandler?.postDelayed(delayedTask!!, 3000)
            }else{
                showAppRatingDialog()
            }
        }else{
            showAppRatingDialog()
        }

        // Reads the cached appConfig, unlike showAppRatingDialog, which fetches it.
        val config = RemoteConfigManager.getCachedConfig(
            AppConfig::class.java, "appConfig") as AppConfig?
        if (config != null && !TextUtils.isEmpty(config.checkoutDisclaimer)) {
            txtDisclaimer!!.visibility = View.VISIBLE
            txtDisclaimer!!.text = config.checkoutDisclaimer
        } else {
            txtDisclaimer!!.visibility = View.GONE
        }

        // Called again from onActivityResult with request code 101.
        updateVerificationLayout()

        val myOrdersConfig = myOrdersConfig
        if (myOrdersConfig != null && !myOrdersConfig.showViewOrdersOnOrderConfirmation()) {
            layoutViewMyOrders!!.visibility = View.GONE
        } else if (User.getInstance(context).isGuestUser()) {
            layoutViewMyOrders!!.visibility = View.GONE
        } else {
            layoutViewMyOrders!!.visibility = View.VISIBLE
        }

        // For non-guests, the visibility of verifyNumberView is left as laid out. Guests see it
        // only when guest login is enabled in myOrdersConfig.
        if (User.getInstance(context).isGuestUser()) {
            if (myOrdersConfig?.enableGuestLoginOnOrderConfirmation() == true) {
                val shippingAddress = order.shippingAddress
                val ordersConfig = myOrdersConfig
                verifyNumberView!!.visibility = View.VISIBLE
                verifyNumberView!!.hostFragment = this
                verifyNumberView!!.ordersConfig = ordersConfig
                // The SMS, OTP and register view models are fragment scoped and handed to the
                // view.
                verifyNumberView!!.smsViewModel = ViewModelProvider(this).get(
                    AuthenticationViewModel::class.java)
                verifyNumberView!!.otpViewModel = ViewModelProvider(this).get(OtpViewModel::class.java)
                verifyNumberView!!.authViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
                // A fresh container for the OTP timer subscriptions; onDestroyView clears it.
                verifyNumberView!!.timerDisposables = io.reactivex.disposables.CompositeDisposable()
                val hostFragment = verifyNumberView!!.hostFragment
                // hostFragment was just set to this fragment, so both observers follow the
                // fragment's lifecycle, not the view's.
                if (hostFragment != null) {
                    verifyNumberView!!.smsViewModel?.otpResult?.observe(
                        hostFragment, ViewEventObserver(verifyNumberView!!, 1) as androidx.lifecycle.Observer<Any>)
                    verifyNumberView!!.smsViewModel?.loadingState?.observe(
                        hostFragment, VerifyNumberObserver(verifyNumberView!!, 0))
                }
                // With the direct OTP flow, an OTP goes to the shipping mobile number right away.
                // Otherwise a notice with a verify button is shown first.
                if (ordersConfig != null
                    && ordersConfig.enableDirectOtpFlow()
                ) {
                    verifyNumberView!!.smsViewModel?.sendOtp(
                        1, shippingAddress.mobileNumber, null)
                } else {
                    verifyNumberView!!.findViewCached(ViewIds.notification_view)!!.visibility = View.VISIBLE
                    verifyNumberView!!.findViewCached(ViewIds.notification_view)!!.background =
                        ContextCompat.getDrawable(
                            verifyNumberView!!.context, R.drawable.background_verify_number)

                    (verifyNumberView!!.findViewCached(ViewIds.image_view) as AppCompatImageView).setImageResource(
                        R.drawable.ic_info_message)
                    (verifyNumberView!!.findViewCached(ViewIds.btn_verify) as AppCompatButton).visibility = View.VISIBLE
                    // verifyNowTitle has every "%s" replaced by the shipping number, for example
                    // "Verify %s" with 12345 gives "Verify 12345". Without a title, the
                    // verify_number_text string is used.
                    if (ordersConfig != null && !TextUtils.isEmpty(ordersConfig.verifyNowTitle)) {
                        (verifyNumberView!!.findViewCached(ViewIds.msg_text) as MaterialTextView).text = ordersConfig.verifyNowTitle?.replace(
                            "%s", shippingAddress.mobileNumber)
                    } else {
                        (verifyNumberView!!.findViewCached(ViewIds.msg_text) as MaterialTextView).text = verifyNumberView!!.resources.getString(
                            R.string.verify_number_text)
                    }
                }

                (verifyNumberView!!.findViewCached(ViewIds.btn_verify) as AppCompatButton).setOnClickListener(
                    ResendOtpClickListener(
                        0, verifyNumberView!!, shippingAddress.mobileNumber))
                (verifyNumberView!!.findViewCached(ViewIds.btnResendOtp) as MaterialTextView).setOnClickListener(
                    VerifyNumberSubmitListener(verifyNumberView!!, 0))
                (verifyNumberView!!.findViewCached(ViewIds.txtRetry) as MaterialTextView).setOnClickListener(
                    ResendOtpClickListener(
                        1, verifyNumberView!!, shippingAddress.mobileNumber)
                )
                (verifyNumberView!!.findViewCached(ViewIds.btnResendOtpSecondary) as MaterialTextView)
                    .setOnClickListener(VerifyNumberSubmitListener(verifyNumberView!!, 1))
                // Registers this fragment for the VerificationCallback methods above.
                verifyNumberView!!.setListener(this)

                // Hides the plain mobile row while the OTP view is in use; onOtpViewShown shows it
                // again.
                clMobNumber!!.visibility = View.GONE
            } else {
                verifyNumberView!!.visibility = View.GONE
            }
        }

        // Non-guests start the opt-in lookup now; guests start it only after verification, in
        // onOtpViewHidden.
        if (showWhatsAppOptIn) {
            if (!User.getInstance(context).isGuestUser())  {
                observeWhatsAppOptIn()
            }
        }

        val bannerCommConfig: BannerCommunicationConfig? = RemoteConfigManager.fetchObject(
            BannerCommunicationConfig::class.java,
            "bannerCommunicationConfig"
        )
        // A null or disabled banner config goes to the campaign check. An enabled one shows the
        // configured banner, unless it is for logged-in users only and the user is a guest; that
        // case also goes to the campaign check.
        if (bannerCommConfig != null && bannerCommConfig.orderConfirmationData.isEnabled) {
            val orderConfirmationConfig: BannerData =
                bannerCommConfig.orderConfirmationData
            val forLoggedInUsersOnly = orderConfirmationConfig.forLoggedInUsersOnly

            if (forLoggedInUsersOnly && User.getInstance(context).isGuestUser()) {
                checkCustomerGluCampaign()
            } else {
                orderConfirmationConfig.hasLeaderBoardData()
                // The click listener gets code 28 and this banner config.
                imgBanner!!.setOnClickListener(
                    com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener(
                        28,
                        this, orderConfirmationConfig
                    )
                )
                val imageUrl: String? = orderConfirmationConfig.imageUrl
                val imageRatio = orderConfirmationConfig.aspectRatio
                imgBanner!!.setVisibility(View.VISIBLE)
                imgBanner!!.setHeightRatio(1.0 / imageRatio)

                (ImageLoaderHolder.getImageLoader() as GlideImageLoader).
                    loadWithSize(
                        imgBanner, imageUrl, R.drawable.nykaa_placeholder,
                        R.drawable.nykaa_placeholder)
            }
        } else {
            checkCustomerGluCampaign()
        }

        // The cart view model is activity scoped. Its state value must be a Triple whose second
        // item is the CartResponse2; tracking is skipped when there is no state or no cart.
        val cartViewModel = CartViewModels().getCartViewModel(requireActivity())
        val state = cartViewModel.cartState
        if (state != null && state.value != null) {
            val cartResponse = (state.value as Triple<*, *, *>).second as CartResponse2?
            if (cartResponse != null) {
                // Purchase tracking uses the cart's total amount. First orders also send a
                // separate first-purchase event.
                EventTracker.trackPurchase(context, order,
                    User.getInstance(context).getUserId(), mPaymentMethod?.trackingName,
                    cartResponse.getTotalAmount())
                if (order.firstPurchase) {
                    EventTracker.trackFirstPurchase(context, order, mPaymentMethod?.trackingName)
                }

                val trackingData = cartViewModel.offerTrackingData
                // For offer-eligible carts, a status that is not already "expired" becomes
                // "expired" when the cart's dynamic coupon has expired. Otherwise it stays unchanged. A null
                // status is left as is.
                if (trackingData != null && trackingData.isDynamicOfferEligible) {
                    val status = trackingData.dynamicOfferStatus
                    status?.let {
                        if (it != "expired") {
                            trackingData.dynamicOfferStatus = if(cartViewModel.isDynamicCouponExpired) "expired" else status
                        }
                    }
                }
                // The order-placed event combines the order, page data built from the cart, and
                // the possibly null offer tracking data.
                EventTracker.trackOrderPlaced(
                    OrderPageData(order, CartPageData.Factory.create(
                        cartResponse, 0), trackingData))
            }
        }
    }

    /**
     * Needs orderViewModel and order from bindOrder. It shows the opt-in row, replaces earlier
     * state observers, requests the current opt-in for this order and observes the result.
     */
    fun observeWhatsAppOptIn() {
        whatsappOptinSeperatorView!!.visibility = View.VISIBLE
        txtWhatsappUpdates!!.visibility = View.VISIBLE
        orderViewModel!!.getWhatsAppOptInState!!.removeObservers(viewLifecycleOwner)
        orderViewModel!!.getWhatsAppOptInState!!.observe(viewLifecycleOwner, OrderConfirmationObserver(this, 3))
        orderViewModel!!.getWhatsappOptIn(order!!.orderId)
        orderViewModel!!.getWhatsAppOptInLiveData!!.observe(viewLifecycleOwner, OrderConfirmationObserver(this, 0))
    }

    /**
     * Runs only for registered users when the rewards config and its order-confirmation campaign
     * are both enabled; the config getter is dereferenced with !!. With no cached campaigns, the
     * device is registered and observer code 4 waits on the result. Otherwise the banner is shown
     * at once.
     */
    fun checkCustomerGluCampaign() {
        if (User.getInstance(
                context).isRegisteredUser && RemoteConfigs.getCustomerGluRewardsConfig()!!.enabled
            && RemoteConfigs.getCustomerGluRewardsConfig()!!.campaign.orderConfirmation
                .enabled
        ) {
            if (CustomerGluCampaignData.customerGluCampaignResponse.campaigns.isEmpty()) {
                authViewModel!!.registerDevice()
                authViewModel!!.deviceRegistrationState.observe(viewLifecycleOwner, OrderConfirmationObserver(this, 4))
            } else {
                showScratchCardBanner()
            }
        }
    }

    companion object {
        const val DEFAULT_INT: Int = 0

        /**
         * Not cached: each read fetches the "myOrdersConfig" object again and may return null.
         */
        @JvmStatic
        val myOrdersConfig: MyOrdersConfig?
            get() = RemoteConfigManager.fetchObject(MyOrdersConfig::class.java,
                "myOrdersConfig")
    }
}
