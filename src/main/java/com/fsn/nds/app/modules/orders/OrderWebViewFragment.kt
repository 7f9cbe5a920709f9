/*
 * Shows the customer's orders page in a web view and keeps that page authenticated. When content
 * is created it reads remote configs and calls loadOrderPage, which either sets a session cookie
 * from the stored access token or requests a login by id. Results from those requests come back
 * into this fragment through callback objects that hold a reference to it. The first
 * pull-to-refresh only checks the customer, and each later refresh counts as an auth failure that
 * can force a logout once a configured threshold is reached. Ratings sent from the page's JS
 * bridge go either to an in-app review submission with a rating web screen, or to a native review
 * form whose return reloads the page.
 */
package com.fsn.nds.app.modules.orders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.facebook.internal.y1
import com.fsn.nds.R
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.TaggedCallback
import com.fsn.nds.app.modules.address.fragments.FragmentResponseCallback
import com.fsn.nds.app.modules.authentication.v2.view.fragments.UnauthorizedFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.liveSession.ResultCallback
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig
import com.fsn.nds.app.objects.RemoteConfig.MyOrdersConfig
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ReviewedItemDetails
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.ReviewModel
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import org.json.JSONObject

open class OrderWebViewFragment : StaticPagesFragment(), OrdersCallback {

    /**
     * Counts onRefresh calls made after the first auth check, and is compared with
     * MyOrdersConfig.authFailRetryThreshold to decide on logout.
     */
    var authFailCount = 0
    var appConfig: AppConfig? = null
    var rateReviewConfig: RateAndReviewRevampConfig? = null
    /**
     * Set by the first onRefresh, and from then on every refresh is treated as an auth failure
     * rather than a customer check.
     */
    var authCheckStarted = false
    /**
     * Assigned in onCreateContent, and refreshOrdersForUser reads it, so calling that earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitProvider: RetrofitApiProvider
    /**
     * Lets stopRefreshing call onComplete just once, for the first load; later loads only stop the
     * swipe spinner.
     */
    var isFirstLoad = true
    /**
     * Filled from the "url" argument in onCreate, and getOrderPageUrl falls back to the configured
     * URL when it is null or empty.
     */
    var initialUrl: String? = ""
    /**
     * Stays 0 unless refreshOrdersForUser sees a logged-in user, and onBackPressed hands any
     * non-zero value to the activity as the "RESULT" extra.
     */
    var loginResultCode = initialResultCode;

    companion object {
        const val initialResultCode = 0
        /**
         * Marks a login result and refreshes the customer when the user is logged in
         */
        @JvmStatic
        fun refreshOrdersForUser(fragment: OrderWebViewFragment) {
            // Only a logged-in user triggers anything, so for others loginResultCode keeps its
            // value. The customer fetch reports to UserUpdateCallback, and its disposable joins
            // the fragment's disposables.
            if (User.getInstance(fragment.context).userStatus == User.UserLoginStatus.LoggedIn) {
                fragment.loginResultCode = 1
                val authViewModel = ViewModelProvider(fragment)[AuthViewModel::class.java]
                fragment.disposables.add(fragment.retrofitProvider.getCustomer(UserUpdateCallback(fragment)))
            }
        }
    }

    /**
     * Receives a rated item as JSON from the page. With the revamp config enabled, the JSON is
     * parsed into ReviewedItemDetails, the rating is submitted through ReviewModel and a
     * full-screen rating page opens, and any exception on the way is logged instead of thrown.
     * Otherwise the raw JSON goes to the native review form under request code 910, which
     * onActivityResult answers with a reload.
     */
    override fun openUrl(jsonString: String?) {
        if (rateReviewConfig?.enabled == true) {
            try {
                val itemDetails = GsonHelper.getInstance().fromJson(
                    ReviewedItemDetails::class.java,
                    jsonString
                ) as ReviewedItemDetails
                val reviewModel = ViewModelProvider(this)[ReviewModel::class.java]
                val reviewProduct = ReviewProduct(
                    "",
                    itemDetails.parentId,
                    itemDetails.productId,
                    itemDetails.orderId,
                    "",
                    "",
                    "",
                    "",
                    itemDetails.rating
                )
                reviewModel.submitReview(
                    itemDetails.parentId,
                    AppUtils.buildRatingBody(itemDetails.rating, reviewProduct),
                    false
                )
                // The rating page opens only while an activity is attached. rateReviewConfig and
                // its webviewUrl are force-unwrapped, so a null URL throws and ends in the catch
                // below, and missing order or parent ids become empty strings.
                activity?.let { activity ->
                    val url = AppUtils.buildRatingUrl(
                        itemDetails.rating,
                        rateReviewConfig!!.webviewUrl!!,
                        itemDetails.orderId ?: "",
                        itemDetails.parentId ?: ""
                    )
                    startActivity(
                        AppScreen.WebAuthenticationScreen.getIntent(activity).putExtras(
                            Bundle().apply { putString("bundle_url", url) }
                        ).putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.OrderWebView))
                            .apply {
                                putExtra("INTENT_WEBVIEW_PERMISSION_REVAMPED", true)
                                putExtra("INTENT_HIDE_ACTION_BAR", true)
                            }
                    )
                }
            } catch (e: Exception) {
                CrashlyticsLog.recordThrowable(
                    "Error in parsing review data",
                    e,
                    "OrderWebViewFragment",
                    false
                )
            }
        } else {
            startActivityForResult(
                AppScreen.ReviewFormScreen.getIntent(context).putExtras(
                    Bundle().apply {
                        putString("product_string", jsonString)
                    }).putExtras(
                    NdsBaseActivity.addPreviousPage(
                        EventTracker.PageType.OrderWebView
                    )
                ),
                910
            )
        }
    }

    /**
     * Both configs must be read before loadOrderPage, because appConfig decides between the cookie
     * path and the login-by-id path.
     */
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        retrofitProvider = RetrofitApiProvider(context)
        appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig") as AppConfig?
        rateReviewConfig = RemoteConfigs.getRateAndReviewRevampConfig()
        loadOrderPage()
    }

    /**
     * With web history the base class handles the retry, and with none the whole auth and load
     * sequence starts over.
     */
    override fun onRetryAction() {
        if (webView!!.canGoBack()) {
            super.onRetryAction()
        } else loadOrderPage()
    }

    /**
     * 910 is the request code openUrl uses for the native review form, so the page reloads after
     * that form returns whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 910) {
            webView!!.reload()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        if ("chat".equals(null, ignoreCase = true) && ("full_screen".equals(null, ignoreCase = true)
                    || "fullscreen".equals(null, ignoreCase = true)
                    ))
            return false
        // Web history is used up first, and returning true stops the host from handling back.
        if (webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        // A result is set only after a login refresh, and returning false lets the host go on with
        // its own back handling.
        if (loginResultCode != 0 && activity != null) {
            val resultIntent = Intent()
            resultIntent.putExtra("RESULT", loginResultCode)
            activity!!.setResult(Activity.RESULT_OK, resultIntent)
        }
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            initialUrl = arguments!!.getString("url")
        }
    }

    /**
     * Hides the swipe and web area and shows the configured empty state inside
     * empty_order_container instead.
     */
    override fun showErrorLandingPage(item: EmptyScreenConfig.Item) {
        onComplete()
        fragmentContainerView?.visibility = View.VISIBLE
        swipeRefreshLayout?.visibility = View.GONE
        AppUtils.showEmptyStateFragment(activity, R.id.empty_order_container, item, false)
    }

    fun getOrderPageUrl(): String {
        return if (!TextUtils.isEmpty(initialUrl)) {
            initialUrl!!
        } else {
            val config = MyOrdersConfig.get()
            if (config != null && !TextUtils.isEmpty(config.orderPageURL)) {
                config.orderPageURL!!
            } else "https://" + ApiConfig.environment.host + "/my/orders?mode=fullscreen&source=android"
        }
    }

    /**
     * If the web side supports auth tokens, the access token is sent directly as the PHPSESSID
     * cookie. Otherwise loginById runs, and its response comes back through
     * FragmentResponseCallback tagged 4.
     */
    fun loadOrderPage() {
        if (appConfig != null && appConfig!!.supportAuthTokenInWeb()) {
            setAuthCookie("PHPSESSID=" + User.getInstance(context).acessToken)
        } else {
            disposables.add(ApiClientFactory.createProvider().loginById(FragmentResponseCallback(this, this, 4)))
        }
    }

    /**
     * The first call only starts a customer fetch tagged 10. Each later call raises authFailCount,
     * sends failure analytics if the config asks, and logs out once a positive threshold is
     * reached. With threshold 3, logout comes on the fourth refresh, because counting starts on
     * the second. Without config, or with threshold 0, the page is simply reloaded.
     */
    override fun onRefresh() {
        if (authCheckStarted) {
            authFailCount++
            var shouldLogout = false
            val config = MyOrdersConfig.get()
            if (config != null) {
                if (config.shouldLogAuthFail()) {
                    val pageType = EventTracker.PageType.OrderWebView
                    // Analytics are sent only when the application context is available.
                    if (NDSApplication.getAppContext() != null) {
                        val appContext = NDSApplication.getAppContext()
                        val properties = HashMap<String, Any>()
                        CleverTapEvents.addCommonProperties(appContext, "", properties)
                        properties["page_type"] = "Orders"
                        CleverTapEvents.pushEvent(appContext, "Auth_Failure", properties)
                        MixpanelEvents.sendEvent(
                            "web_auth_failure",
                            JSONObject().put("interaction_location", MixpanelEvents.getPageLocationName(pageType))
                        )
                    }
                }
                if (config.authFailRetryThreshold > 0) {
                    shouldLogout = authFailCount >= config.authFailRetryThreshold
                }
            }
            if (shouldLogout) {
                User.getInstance(requireContext()).logOut(requireContext(), true)
                // The user is logged out either way, but the dialog is shown only if the activity
                // is alive and not finishing and state isn't saved yet, since FragmentManager
                // rejects commits after state is saved.
                if (null != activity && !requireActivity().isFinishing && !isStateSaved) {
                    UnauthorizedFragment().show(parentFragmentManager, null)
                }
            } else loadOrderPage()
        } else {
            authCheckStarted = true
            disposables.add(RetrofitApiProvider(context).getCustomer(TaggedCallback(this, 10)))
        }
    }

    /**
     * With token support the cookie is scoped to the order URL's host only, and otherwise the
     * whole order URL is passed as the cookie URL. The outcome of setCookie is reported to
     * ResultCallback tagged 1.
     */
    override fun setAuthCookie(cookie: String) {
        onStart2()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val orderPageUrl = getOrderPageUrl()
        val host = if (appConfig != null && appConfig!!.supportAuthTokenInWeb()) {
            Uri.parse(orderPageUrl).host
        } else {
            orderPageUrl
        }
        @Suppress("UNCHECKED_CAST")
        cookieManager.setCookie(host, cookie, ResultCallback(this, 1) as android.webkit.ValueCallback<Boolean>)
    }

    /**
     * The first call that finds a content view ends the initial loading state through onComplete.
     * After that, it only re-enables swipe and stops the spinner.
     */
    fun stopRefreshing() {
        if (baseView?.contentView != null && isFirstLoad) {
            onComplete()
            isFirstLoad = false
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isEnabled = true
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    override fun getFallbackType(): FallbackView.EmptyStateType {
        return FallbackView.EmptyStateType.EmptyOrderList
    }

    override fun isCropEnabled(): Boolean {
        return true
    }

    override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.OrderWebView
    }

    override fun createJsInterface(): WebBridge {
        return OrdersJsBridge(this, activity, this, this)
    }

    override fun getUserAgentSuffix(): String {
        return "acmeshop-android-version:2.8.9"
    }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.OrderWebView
    }

    override fun createWebViewClient(): WebViewClient? {
        return y1(this, 1)
    }

    /**
     * Subclasses that are a RemovableWebFragment turn pull-to-refresh off.
     */
    override fun isSwipeEnabled(): Boolean {
        return this !is RemovableWebFragment
    }

    /**
     * Each page start runs loadOrderPage again, so the cookie or login-by-id request is repeated
     * every time.
     */
    override fun onPageStart() {
        loadOrderPage()
    }
}
