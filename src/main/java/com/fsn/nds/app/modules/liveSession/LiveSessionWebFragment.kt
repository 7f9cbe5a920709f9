/*
 * Hosts a live-session web page in a WebView and connects it to native shopping, login, calendar
 * and notification features. The page calls in through the WebBridge built in createJsInterface,
 * which lands in the LiveSessionCallback overrides here. Those overrides parse product JSON, open
 * size selection or add to cart, and start login or calendar screens. They answer the page by
 * loading javascript: URLs through onOpen, and activity results come back through
 * onActivityResult. Notification state flows from the activity-scoped view model into
 * handleSessionState and on to the page, while ProductEvent posts on the default EventBus reach
 * onAction only between onStart and onStop.
 */
package com.fsn.nds.app.modules.liveSession

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.events.ProductEvent
import com.fsn.nds.app.explore.ExploreCallback
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel
import com.fsn.nds.app.explore.notification.presentation.state.NotificationState
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.pdp.dialogs.SelectSizeDialog
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.CartScreenRouter
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.WishlistManager
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.GsonHelper
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

@AndroidEntryPoint
class LiveSessionWebFragment : BaseHiltFragment(), LiveSessionCallback {
    /**
     * Scoped to the host activity, so fragments of the same activity share this state;
     * onSessionStart and onSessionStop write to it and onViewCreated observes it.
     */
    private val viewModel: ExploreNotificationViewModel by activityViewModels()

    override fun getBaseUrl(): String {
        val url = url
        if (!url.isNullOrEmpty() && !url.contains("app_version")) {
            this.url =
                Uri.parse(url).buildUpon().appendQueryParameter("app_version", "2.8.9").build()
                    .toString()
        }
        return this.url
    }

    override fun createWebViewClient(): WebViewClient {
        return LiveSessionWebViewClient(this)
    }

    override fun getUserAgentSuffix(): String {
        return "nykaa-android"
    }

    /**
     * prepareWebView runs before the cookie is written, and the target comes from getBaseUrl, so
     * it includes any app_version parameter. The boolean result of the write goes to a
     * ResultCallback built with this fragment and 0.
     */
    override fun setCookie(cookie: String) {
        prepareWebView()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val baseUrl = getBaseUrl()
        // With token auth in web, the cookie is bound to the host instead of the full url
        cookieManager.setCookie(
            if (appConfig?.supportAuthTokenInWeb() == true) Uri.parse(baseUrl).host else baseUrl,
            cookie,
            ResultCallback(this, 0) as ValueCallback<Boolean>
        )
    }

    override fun onBackPressed(): Boolean {
        val liveSessionStore = LiveSessionStore.getInstance()
        // The store's session details are cleared before the base class handles back.
        liveSessionStore.liveDetails?.clear()
        return super.onBackPressed()
    }

    /**
     * The guard matters because EventBus rejects registering the same subscriber twice; pairing
     * this with onStop limits ProductEvent delivery to the started state.
     */
    override fun onStart() {
        super.onStart()
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    /**
     * Unregisters before super.onStop so no event reaches onAction once stopping has begun.
     */
    override fun onStop() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
        super.onStop()
    }

    /**
     * This fragment fills three of the seven bridge slots, so page calls through those slots land
     * in this class; the other slots are null.
     */
    override fun createJsInterface(): WebBridge {
        return WebBridge(
            activity,
            this,
            null,
            null,
            this,
            null,
            this
        )
    }

    /**
     * Only prepares the WebView; no loading indicator is shown here.
     */
    override fun showLoadingIfNeeded() {
        prepareWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops pushes to the page once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state -> handleSessionState(state) }
    }

    /**
     * Maps notification state to a JSON action for the page: FlaggedState with enabled true sends
     * notifySession, DefaultState sends unNotifySession, and FlaggedState with enabled false or
     * any other state sends nothing.
     */
    private fun handleSessionState(state: NotificationState) {
        when (state) {
            is NotificationState.FlaggedState -> {
                if (state.enabled) {
                    sendNativeAction("{\"action\":\"notifySession\",\"actionAck\":\"flaggedNotification\"}")
                }

            }

            is NotificationState.DefaultState -> {
                sendNativeAction("{\"action\":\"unNotifySession\",\"actionAck\":\"undoNotification\"}")
            }

            else -> {}
        }
    }

    override fun onPageFinish() {
        reload()
    }

    /**
     * Receives ProductEvent posts from the EventBus; an event without a product is dropped.
     */
    @Subscribe
    fun onAction(event: ProductEvent<Product>) {
        val product = event.product ?: return
        when (event.action) {
            ProductEvent.EventAction.WISH_LIST -> {
                // actionAck is 2 when the product's parentId is already in the wishlist and 1
                // otherwise. It is passed to onAddToCart together with an ExploreCallback built
                // with this fragment and 2.
                val actionAck =
                    if (WishlistManager.getInstance(context)
                            .containsWishList(context, product.parentId)
                    ) 2 else 1
                onAddToCart(
                    "",
                    product,
                    actionAck,
                    ExploreCallback(
                        this,
                        2
                    )
                )
            }

            ProductEvent.EventAction.ADD_TO_BAG -> {
                // An out-of-stock product goes to the wishlist toggle with the user's email
                // instead of the cart, and the method returns before addToCart.
                if (product.isOOS) {
                    val email = User.getInstance(context).email
                    onWishlistToggled("", product, email, false)
                    return
                }
                addToCart(product, "", null)
            }

            else -> {}
        }
    }

    /**
     * Entry for a product action from the page. It records the session for analytics, then parses
     * the product JSON and stops if that yields null. Configurable products open SelectSizeDialog
     * with the product under the "product" key so a size can be chosen, and other products go
     * straight to addToCart. A configurable product does nothing while the fragment has no
     * activity.
     */
    override fun onAction(data: String?, internalCampaign: String?, sessionData: String?) {
        trackLiveSession(sessionData)
        val product = GsonHelper.getInstance().fromJson(Product::class.java, data) as Product? ?: return
        product.internalCampaign = internalCampaign
        if (product.isConfigurable) {
            val activity = activity
            if (activity != null) {
                val selectSizeDialog =
                    SelectSizeDialog()
                val bundle = Bundle()
                bundle.putParcelable("product", product)
                selectSizeDialog.arguments = bundle
                selectSizeDialog.show(activity.supportFragmentManager, "")
            }
        } else {
            addToCart(product, "", null)
        }
    }

    /**
     * Shows the cart response message, then tracks every cart line whose productId equals the
     * added product's id. Each match is mapped to a Product that takes the original's parentId
     * only when it has a parent (otherwise empty), plus its sizeName and internalCampaign. A null
     * cartResponse skips tracking.
     */
    override fun trackAddToCartEvent(
        cartResponse: CartResponse2?,
        page: String?,
        product: Product?,
    ) {
        DialogToastUtils.showCenteredToast(context, cartResponse?.rootMessage)
        cartResponse?.getItemList()?.filter {
            it.productId == product?.id
        }?.map { itemList ->
            val product1 = CartItemToProductMapper.toProduct(itemList)
            product1.parentId = if (product?.hasParentProduct() == true) product.parentId else ""
            product1.sizeName = product?.sizeName
            product1.internalCampaign = product?.internalCampaign.orEmpty()
            product1
        }?.forEach { product3 ->
            val retinaPageInfo = RetinaPageInfo()
            retinaPageInfo.pageType = "others"
            retinaPageInfo.pageName = LiveSessionWebFragment::class.java.name
            EventTracker.trackAddToCartRetina(
                context,
                product3,
                PageType.LiveSessionWebView,
                previousPageMeta,
                retinaPageInfo,
                getBaseUrl(),
                null
            )
            // The product view is logged once per matched line, using the original product rather
            // than the mapped one.
            product?.let {
                MixpanelEvents.trackProductView(
                    it,
                    PageType
                        .LiveSessionWebView, page
                )
            }
        }
    }


    /**
     * Same flow as the three-argument onAction but without session tracking: parse, then the size
     * dialog for configurable products or addToCart otherwise.
     */
    override fun onSelect(product: String?, internalCampaign: String?) {
        val productObject = GsonHelper.getInstance().fromJson(Product::class.java, product) as Product?
            ?: return
        productObject.internalCampaign = internalCampaign
        if (productObject.isConfigurable) {
            val activity = activity
            if (activity != null) {
                val selectSizeDialog =
                    SelectSizeDialog()
                val bundle = Bundle()
                bundle.putParcelable("product", productObject)
                selectSizeDialog.arguments = bundle
                selectSizeDialog.show(activity.supportFragmentManager, "")
            }
        } else {
            addToCart(productObject, "", null)
        }
    }

    /**
     * Reads liveSessionId from the session JSON and stores it as site navigation metadata, so
     * {"liveSessionId":"42"} yields liveSession:42. Null or empty input is ignored, and a missing
     * key makes getString throw into the catch.
     */
    fun trackLiveSession(sessionId: String?) {
        if (!sessionId.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(sessionId)
                val liveSessionId = jsonObject.getString("liveSessionId")
                if (liveSessionId != null) {
                    MixpanelEvents.putSiteNavigationMeta(
                        getCurrentPageMeta(),
                        "liveSession",
                        "liveSession:$liveSessionId"
                    )
                }
            } catch (e: Exception) {
                // Malformed session data is not tracked
            }
        }
    }


    /**
     * A non-blank value replaces the page url. Registered users load the session at once; others
     * get the login sheet, whose result returns through onActivityResult.
     */
    override fun onNavigate(sku: String?) {
        if (!sku.isNullOrBlank()) {
            url = sku
        }

        if (User.getInstance(context).isRegisteredUser) {
            loadSession()
        } else {
            val loginDialog = LoginBottomSheetFactory.createLoginSheet("community")
            loginDialog.setTargetFragment(this, 456)
            loginDialog.show(parentFragmentManager, "")
        }

    }

    /**
     * Opens the cart screen tagged with the live-session page type.
     */
    override fun onCancel() {
        val intent = CartScreenRouter.createCartIntent(activity, PageType.LiveSessionWebView)
        startActivity(intent)
    }

    override fun onMessage(message: String?) {
        if (message == null) return
        DialogToastUtils.showCenteredToast(context, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 456: login sheet, 311: calendar insert
        if (resultCode == Activity.RESULT_OK && requestCode == 456) {
            loadSession()
        } else if (requestCode == 311) {
            onOpen("javascript:(function() {window.NYKAA_WEB_INTERFACE.addLiveToCalendarState(2);})()")
        }
    }

    /**
     * The action is placed inside single quotes in the script, so it must not contain an unescaped
     * single quote.
     */
    fun sendNativeAction(action: String) {
        onOpen("javascript:(function() {window.NYKAA_WEB_INTERFACE.nativeAppAction('$action');})()")
    }

    /**
     * Loads on the UI thread because WebView JavaScript bridge calls arrive on another thread; a
     * null url or a missing activity does nothing.
     */
    override fun onOpen(url: String?) {
        if (url != null) activity?.runOnUiThread { webView?.loadUrl(url) }
    }

    /**
     * Opens the system calendar insert screen with start and end as epoch milliseconds. The end
     * time is added only when it is after start, so start 1000 and end 1000 gives an event with
     * only a begin time. If no app handles the intent, the page gets state 0.
     */
    override fun onProgress(start: Long, end: Long, title: String?, description: String?) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.ALL_DAY, false)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
            .putExtra(
                CalendarContract.Events.ACCESS_LEVEL,
                CalendarContract.Events.ACCESS_CONFIDENTIAL
            )
            .putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_FREE
            )
        if (end > start) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        }
        try {
            startActivityForResult(intent, 311)
        } catch (e: ActivityNotFoundException) {
            onOpen("javascript:(function() {window.NYKAA_WEB_INTERFACE.addLiveToCalendarState(0);})()")
        }
    }

    /**
     * Treats code as a color string for the status bar, and #000000 also resets systemUiVisibility
     * to DEFAULT_FLAGS. A null or unparseable code throws, and the exception is recorded instead
     * of propagated.
     */
    override fun onDismiss(code: String?) {
        try {
            activity?.window?.statusBarColor = Color.parseColor(code)
            if ("#000000" == code) {
                activity?.window?.decorView?.systemUiVisibility = DEFAULT_FLAGS
            }
        } catch (e: Exception) {
            CrashlyticsLog.recordException(e)
        }
    }

    override fun getAnalyticsPage(): PageType = PageType.LiveSessionWebView

    override fun getCurrentPage(): Any = PageType.LiveSessionWebView

    override fun hasToolbar(): Boolean = false

    /**
     * Renames the PHPSESSID key to NCID before setting the cookie, so PHPSESSID=abc becomes
     * NCID=abc.
     */
    override fun setAuthCookie(cookie: String) {
        setCookie(cookie.replace("PHPSESSID", "NCID"))
    }

    override fun resetState() {
    }

    override fun onSessionStart() {
        viewModel.setSubscribed(true)
    }

    override fun onSessionStop() {
        // Both values go through postValue, so if both are posted before the main thread runs,
        // observers see only the FlaggedState. The session read runs on the calling thread before
        // the second post.
        with(viewModel) {
            val defaultState = NotificationState.DefaultState
            state.postValue(defaultState)
            // Reads the stored live-notification flag, so after the reset the page follows the
            // saved setting.
            val notificationFlag = notificationLocalSessionUseCaseHandler.notificationFetchSessionUseCase.repo
                .getNotificationSession().isLiveNotificationEnabled
            state.postValue(NotificationState.FlaggedState(notificationFlag))
        }
    }

    /**
     * Records session analytics from data, then hands the sku and campaign to onQueryChanged.
     */
    override fun onTrack(
        productSku: String?,
        internalCampaign: String?,
        data: String?,
    ) {
        trackLiveSession(data)
        onQueryChanged(productSku, internalCampaign)
    }

    /**
     * Page start and markComplete both funnel into onComplete, and a guest page request reloads
     * the page.
     */
    override fun onPageStart() = onComplete()

    override fun onPageStart2() {
    }

    override fun markComplete() = onComplete()

    override fun loadGuestPage() = reload()

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
