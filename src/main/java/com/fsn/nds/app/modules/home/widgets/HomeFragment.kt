package com.fsn.nds.app.modules.home.widgets

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import androidx.core.os.bundleOf
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.LoginNudgeVersions
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.CleverTap.CleverTapManager
import com.fsn.nds.app.analytics.CleverTap.CleverTapTracker
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.custom_trace.CustomTraceHelper
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.pages.HomePageData
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData.PageState
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.triggerBannerAndProductImpressionAndClick
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.home.AbstractHomeFragment
import com.fsn.nds.app.modules.home.CouponGamifyBottomSheet
import com.fsn.nds.app.modules.home.DelayedDialogShownCheck
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.home.HomeThrowableConsumer
import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem.ActionType
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.HomeWidgetListener
import com.fsn.nds.app.modules.home.dynamichomepage.model.HomeWidget
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.CustomerGluCampaignData
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.RemoteConfig.NdnConfig
import com.fsn.nds.app.objects.RemoteConfig.TechTaskConfig
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.local.recentproducts.RecentlyViewedProductsProvider
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.HomeDeeplinkRouter
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.CalendarData
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.WishlistManager
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.extensions.formatCurrentDate
import com.fsn.nds.extensions.getStringAt
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.ApiException
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.utils.webview.ResumedLifecycleCollector
import com.fsn.nds.infrastructure.utils.webview.WebStorageCleaner
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.perf.metrics.Trace
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.config.ErrorType2
import com.evleno.ndn_sdk.config.AppConfig2
import com.evleno.ndn_sdk.config.AppConfig3
import com.evleno.ndn_sdk.config.StoreType
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.utility.WidgetItem
import com.evleno.ndn_sdk.view.LandingFragment
import com.evleno.ndn_sdk.view.ObserverDispatcher
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
import java.lang.ref.WeakReference
import java.sql.Timestamp
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class HomeFragment : AbstractHomeFragment(), NdnSdk.WidgetCallback, NdnSdk.ResultCallbacks,
    HomeWidgetListener<HomeItem, HomeComponent>, NdnSdk.ErrorCallbacks,
    NdnSdk.ImpressionListener, NdnSdk.WidgetEventListener, NdnSdk.WishlistProvider,
    InAppNotificationButtonListener, DisplayUnitListener {

    /**
     * The page type the landing page loads. It is set in onViewCreated from the "page_type"
     * argument or getPageType, replaced by reloadPage, returned by getPageId and used as the
     * pageTracker id on the first resume.
     */
    @JvmField
    var pageType: String? = null

    /**
     * The child LandingFragment built in onViewCreated. reloadPage, refresh and accept do nothing
     * while it is null.
     */
    @JvmField
    var ndnFragment: LandingFragment? = null

    /**
     * Built once, on the first onResume, and sent to the common analytics tracker on every resume
     * together with trackerLoadCount.
     */
    @JvmField
    var pageTracker: PageLoadPojo? = null

    /**
     * Set by onNetworkFailure and read by the next onFailure that is not a personalisation
     * failure, which copies its error code into the ApiError and then clears it.
     */
    @JvmField
    var lastApiException: ApiException? = null

    /**
     * Incremented at the start of each onResume; shouldRefresh and the home page-load event both
     * read it.
     */
    @JvmField
    var resumeCount: Int = 0

    /**
     * Started in onAttach for the home page and stopped in onSuccess or onFailure; onPause drops
     * it without stopping it.
     */
    @JvmField
    var homeLoadTrace: Trace? = null

    /**
     * Started in onLoading for the home page and stopped by onContentRendered; onFailure and
     * onStop set it to null.
     */
    @JvmField
    var loadTimeTrace: Trace? = null

    /**
     * The coupon sheet built by showCouponSheetIfEligible; while it is non-null no new sheet is
     * built.
     */
    @JvmField
    var couponSheet: CouponGamifyBottomSheet? = null

    /**
     * Fetched in onViewCreated when an activity is attached; onResume and the upsRefreshState
     * observer dereference it with !!.
     */
    @JvmField
    var authViewModel: AuthViewModel? = null

    /**
     * Created lazily by getWishlistViewModel, so reads should go through that getter.
     */
    @JvmField
    var wishlistViewModel: WishlistViewModelApi? = null

    /**
     * The product whose wishlist change is in progress. Wishlist clicks and guest updateWishlist
     * calls set it, onActivityResult adds it after a wishlist login, and onWishlistAdded clears it
     * when it consumes it.
     */
    @JvmField
    var pendingWishlistProduct: Product? = null

    /** Holds a WeakReference to the callback waiting for a wishlist login result.  */
    @JvmField
    var wishlistCallback: WeakReference<BooleanCallback<*>>? = null

    /** Tracks the interaction location for the pending wishlist operation.  */
    @JvmField
    var wishlistLocation: String? = null

    /**
     * Maps a product id to the SDK widget item that raised its wishlist click, so onWishlistAdded
     * can add widget navigation meta. It is created empty in onViewCreated and accessed with !! in
     * onWidgetClick.
     */
    @JvmField
    var productWidgetItems: HashMap<String?, WidgetItem>? = null

    /** Relay for cross-poll scroll events.  */
    @JvmField
    var crossPollRelay: com.jakewharton.rxrelay2.PublishRelay<Pair<String?, Int>>? = null

    /**
     * The action data of a rewards banner tapped by a user who is not registered, stored when the
     * login sheet opens instead of the rewards screen.
     */
    @JvmField
    var gluActionData: String? = ""

    /**
     * The load count sent with each page-load tracking call; it starts at 1 and grows by one after
     * every resume.
     */
    @JvmField
    var trackerLoadCount: Int = 1

    /**
     * Once true, the scroll handler shows no further nudge and handleHomeRedirect returns false.
     * The bottom-drawer nudge and disableLoginNudge set it.
     */
    @JvmField
    var loginNudgeShown: Boolean = false

    /**
     * Products keyed by id, filled by updateWishlist so onWishlistAdded can find the product when
     * none is pending. Each entry is removed when the wishlist result for its id arrives.
     */
    @JvmField
    val productCache: HashMap<String?, Product> = HashMap()

    /**
     * Set true after each navigation started from a widget, and false when a signed-in user
     * changes the wishlist directly.
     */
    @JvmField
    var returningFromProduct: Boolean = true

    /** The first resume loads the page anyway; later resumes ask whether the feed is due a refresh. */
    val shouldRefresh: Boolean
        get() = resumeCount > 1

    /**
     * Its trace list is cleared in onPause.
     */
    @JvmField
    val customTracer = CustomTraceHelper()

    /**
     * Copied from scrollStatus by onWidgetRemoved when the reported scroll state is idle (0).
     */
    @JvmField
    var previousScrollStatus: Int = 0

    @JvmField
    var scrollStatus: Int = 0

    @JvmField
    var homeLayoutEnabled: Boolean = false

    /**
     * An in-app message button carries the same "function" key-values as a web widget, so it is
     * routed the same way.
     */
    override fun onInAppButtonClick(payload: HashMap<String, String>?) {
        if (payload != null) {
            onDataLoaded(payload)
        }
    }

    /**
     * While this fragment is the display-unit listener, the units still go to the home activity,
     * which shows them.
     */
    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        val homeActivity = activity
        if (homeActivity is HomeActivity) {
            homeActivity.onDisplayUnitsLoaded(units)
        }
    }

    /**
     * Routes a key-value map by its "function" entry: "showCategory" opens product listing for
     * "categoryId", "showProduct" opens the product page for "productId", and any other function,
     * an empty function or an empty map does nothing. Example: {function=showProduct,
     * productId=42} starts the product page for id 42 with the source "home-webView-widget".
     */
    final override fun onDataLoaded(map: HashMap<String, String>) {
        if (map.size > 0 && !(map["function"] as String?).isNullOrEmpty()) {
            val function = map["function"] as String
            if (function != "showCategory") {
                if (function == "showProduct") {
                    val currentActivity = activity
                    val productId = map["productId"] as String?
                    startActivity(
                        ScreenRouter.createProductDescriptionByIdIntent(
                            0, currentActivity, getCurrentPageMeta(), productId, "WebView",
                            "home-webView-widget", ""
                        )
                    )
                }
            } else {
                startActivity(
                    ScreenRouter.createProductListingIntent(
                        activity, map["categoryId"] as String?,
                        "home-webView-widget", "Widget", getAnalyticsPage()
                    )
                )
            }
        }
    }

    /**
     * Converts the stored wishlist ids to Long for the SDK. Ids that do not parse as numbers are
     * skipped, and a detached fragment returns an empty list. Example: stored ids "12", "abc" and
     * "7" give [12, 7].
     */
    final override fun getWishlistedIds(): ArrayList<Long> {
        val context = context
        val ids = ArrayList<Long>()
        if (context != null) {
            for (id in WishlistManager.getInstance(context).getList(context)) {
                id.toString().toLongOrNull()?.let { ids.add(it) }
            }
        }
        return ids
    }

    /**
     * Sets the toolbar title. On the first call inside a HomeActivity it also hides the toolbar
     * and marks the header initialized, so later calls only change the title.
     */
    fun setPageTitle(title: String?) {
        requireToolbarHandler().setTitle(title)
        if (requireActivity() is HomeActivity) {
            val homeActivity = requireActivity() as HomeActivity
            if (!homeActivity.headerInitialized) {
                homeActivity.hideToolbar()
                homeActivity.headerInitialized = true
            }
        }
    }

    /**
     * Handles a click on an SDK widget. The item's extraJson is parsed into a HomeWidget; wishlist
     * actions update the wishlist, filter and tab actions are ignored, and every other action goes
     * to handleWidgetClick. Missing JSON or a null parse result falls back to handleFallbackClick,
     * and any exception in parsing or routing is logged to Crashlytics rather than thrown.
     */
    final override fun onWidgetClick(item: WidgetItem) {
        // Any widget tap dismisses the home login nudge while it is enabled.
        val model = homeViewModel
        if (model != null && model.isLoginNudgeEnabled()) {
            homeViewModel!!.dismissHomeNudge()
        }
        val component = NdnWidgetAdapter(item)
        // columnCount is used as the widget position and sectionPosition as the item position,
        // giving tracking labels such as "w3-i2" for column 3 and section position 2.
        val widgetPosition = item.columnCount
        val itemPosition = item.sectionPosition
        val clickedData = item.extraJson
        if (clickedData == null) {
            handleFallbackClick(item)
            CrashlyticsLog.recordMessage("NDN", "HomePage", "Empty Clicked Data JSON", false, "")
            return
        }
        try {
            val homeItem = GsonHelper.getInstance()
                .fromJson(HomeWidget::class.java, clickedData.toString()) as HomeWidget?
            if (homeItem == null) {
                CrashlyticsLog.recordMessage("NDN", "HomePage", "Widget Item Null", false, "")
                handleFallbackClick(item)
                return
            }
            try {
                // A "tracking_metadata" entry, when present, becomes the widget's extras; a
                // missing or non-object value is ignored.
                val trackingMetadata = clickedData.get("tracking_metadata")
                if (trackingMetadata != null) {
                    homeItem.extras = trackingMetadata.asJsonObject
                }
            } catch (ignored: Exception) {
            }
            val clickType = item.actionType
            if (clickType != null) {
                when (clickType) {
                    WidgetItem.ActionType.Filter, WidgetItem.ActionType.Tab -> {
                    }

                    WidgetItem.ActionType.AddProductIntoWishList, WidgetItem.ActionType.RemoveProductFromWishList -> {
                        // If the click JSON does not parse into a Product, a bare Product carrying
                        // only the node id is used instead.
                        val productId = item.node.id
                        var product = GsonHelper.getInstance()
                            .fromJson(Product::class.java, clickedData.toString()) as Product?
                        if (product == null) {
                            product = Product()
                            product.id = productId
                        }
                        // Remembers which widget item raised the click so onWishlistAdded can
                        // build widget navigation meta for this product.
                        productWidgetItems!![product.id] = item
                        pendingWishlistProduct = product
                        // Action 1 adds and 2 removes; the no-op callback means the click itself
                        // receives no result.
                        updateWishlist(
                            item.heading,
                            product,
                            if (WidgetItem.ActionType.AddProductIntoWishList != item.actionType) 2 else 1,
                            NoOpBooleanCallback()
                        )
                    }

                    else -> handleWidgetClick(homeItem, itemPosition, component, widgetPosition)
                }
            } else {
                handleWidgetClick(homeItem, itemPosition, component, widgetPosition)
            }
        } catch (e: Exception) {
            CrashlyticsLog.recordWithLocation("NDN", "HomePage", e, "", false)
        }
    }

    /**
     * A personalisation failure counts as completion. Any other error becomes an ApiError, takes
     * the error code of the last network failure if one was recorded, and then either opens the
     * app-down screen or shows the error page and posts the error to ApiObserver.errorEvents. Both
     * load traces end on this path.
     */
    override fun onFailure(errorType: ErrorType2, error: Throwable) {
        if (errorType == ErrorType2.PersonalizeFailure) {
            onComplete()
        } else {
            val apiError = ApiError(error)
            val exception = lastApiException
            if (exception != null) {
                val errorCode = exception.errorCode
                if (errorCode != null) {
                    apiError.id = errorCode
                }
            }
            // Cleared after use so a later failure does not carry a stale error code.
            lastApiException = null
            // 6002 asks the user to update the app
            if (apiError.code == 6002) {
                // With a web URL the app-down screen loads that page; without one it shows the
                // image and title from the error.
                if (!TextUtils.isEmpty(apiError.webUrl)) {
                    startActivity(ScreenRouter.createAppDownIntent(requireContext(), apiError.webUrl))
                } else {
                    startActivity(
                        ScreenRouter.createAppDownWithTitleIntent(requireContext(), apiError.imageUrl, apiError.title)
                    )
                }
            } else {
                showError(apiError)
                ApiObserver.errorEvents.setValue(Event(apiError))
            }
            loadTimeTrace = null
            BaseNdsFragment.stopTrace(homeLoadTrace)
        }
    }

    /**
     * Impressions with no data are dropped. Null widget ids, event types and sources become empty
     * strings before being passed, with this page's source and retina info, to the banner and
     * product impression tracker.
     */
    final override fun onImpression(widgetId: String?, data: NdnImpressionTrackingData?, eventType: String?, source: String?) {
        if (data == null) return
        triggerBannerAndProductImpressionAndClick(
            widgetId.orEmpty(), data, eventType.orEmpty(), source.orEmpty(), defaultPageSource, getRetinaPageInfo()
        )
    }

    /**
     * Records the home page and the given location for login analytics, then opens the login sheet
     * with request code 2, which also marks the nudge shown in HomeActivity.
     */
    final override fun showLoginNudge(location: String?) {
        LoginLocationStore.lastLocation = LoginLocation("homePage", location.orEmpty(), null)
        showLoginSheet(2, "home_nudge")
    }

    /**
     * Only the home page times the load; showLoading runs for every page.
     */
    override fun onLoading() {
        if (isHomeFragment()) {
            loadTimeTrace = CustomTraceHelper.startTrace("Home-LoadTime-2")
        }
        showLoading()
    }

    /**
     * Replaces whatever is in fragment_container with the given fragment; subclasses may override
     * how the child is attached.
     */
    open fun attachFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /**
     * Decides whether the coupon gamification sheet applies: only on the home page, with the
     * remote config enabled and the activity alive, for a user who is not a guest, whose
     * delayed-dialog check returns false and who has a coupon id. When it applies, CleverTap
     * in-app messages are suspended; otherwise they are resumed and HomeActivity checks its
     * pending nudges.
     */
    fun showCouponSheetIfEligible() {
        val isHome = isHomeFragment()
        var couponShown = false
        if (isHome) {
            val currentActivity = activity
            val config = CouponGamificationConfig.get()
            if (currentActivity != null && !currentActivity.isFinishing && config != null && config.isCouponGamificationEnable) {
                val viewModel = AuthViewModelProvider().getAuthViewModel(currentActivity)
                if (!User.getInstance(context).isGuestUser()) {
                    val eligible: Boolean
                    if (config.isCouponGamificationEnable) {
                        val repository = CouponRepository(viewModel.getApplication<android.app.Application>())
                        eligible = !runBlocking(Dispatchers.IO) { DelayedDialogShownCheck(repository).run() }
                    } else {
                        eligible = false
                    }
                    // couponShown becomes true whenever the check passes and a coupon id exists,
                    // even if no detail is found or a sheet already exists, so in-app messages
                    // stay suspended in those cases too.
                    if (eligible && viewModel.getCouponId() != null) {
                        val couponId = viewModel.getCouponId()!!
                        // findCouponDetail looks the coupon id up in the config's couponMapping; a
                        // null result means no sheet is built.
                        val detail = viewModel.findCouponDetail(config.couponMapping as HashMap<Any?, Any?>?, couponId)
                        // couponSheet stays set once created, so later resumes never build a
                        // second sheet. The sheet is not cancelable and is posted 500 ms later
                        // through DeferredDialogShowRunnable.
                        if (detail != null && couponSheet == null) {
                            val input = CouponGamifyBottomSheet.Input(
                                couponId, detail.couponName, detail.couponDescription
                            )
                            val sheet = CouponGamifyBottomSheet()
                            val bundle = Bundle()
                            bundle.putParcelable("COUPON_INPUT", input)
                            sheet.arguments = bundle
                            couponSheet = sheet
                            sheet.isCancelable = false
                            Handler().postDelayed(DeferredDialogShowRunnable(this), 500L)
                        }
                        couponShown = true
                    }
                }
            }
        }
        if (couponShown) {
            CleverTapManager.cleverTapApi!!.suspendInAppNotifications()
        } else {
            CleverTapManager.cleverTapApi!!.resumeInAppNotifications()
            if (activity is HomeActivity) {
                (activity as HomeActivity).checkPendingNudges()
            }
        }
    }

    /**
     * Builds the analytics PageState for a widget click, starting from the given meta or a fresh
     * one for the current page. Navigation data is the component's sourcePageType, or the item's
     * actionData when that is empty. Search pages record the layout key, product widgets record
     * product-widget navigation, and all other items are tagged as banners. Example: home page,
     * empty sourcePageType, actionData "sale", section "top", position 0 and tab "new" give the
     * sub-navigation "App:sale:top:1:new".
     */
    fun buildPageMeta(
        pageMeta: PageState?, component: HomeComponent, item: HomeItem,
        position: Int
    ): PageState {
        val pageSection = component.pageSection
        // Positions in analytics are 1-based, so position 0 is reported as 1.
        val tabPosition = position + 1
        val tabTitle = item.tabTitle
        val actionData = item.actionData
        val pageState = pageMeta ?: PageState(getAnalyticsPage())
        val navigationData: String? = if (TextUtils.isEmpty(component.sourcePageType)) {
            item.actionData
        } else {
            component.sourcePageType
        }
        // Offer pages use "App:Sale"; every other page uses "App:" followed by the navigation
        // data.
        val siteNavigation: String = if (PageType.Homepage == getAnalyticsPage()) {
            "App:" + navigationData
        } else if (PageType.OfferPage == getAnalyticsPage()) {
            "App:Sale"
        } else {
            "App:" + navigationData
        }
        val tabSuffix = if (!TextUtils.isEmpty(tabTitle)) ":" + tabTitle else ""
        val page = pageState.page
        if (page != null && page == PageType.SearchQueryPage) {
            val searchPage = PageType.SearchQueryPage
            MixpanelEvents.putSiteNavigationMeta(
                pageState,
                searchPage.pageName,
                searchPage.pageName + ":" + component.layoutType.serverKey
            )
            val serverKey = component.layoutType.serverKey
            pageState.meta.put("mxp_search_widget", serverKey)
        } else if (item is HomeWidget && item.widgetType == HomeWidget.WidgetType.ProductWidget) {
            val productWidget = PageType.ProductWidget
            MixpanelEvents.putSiteNavigationMeta(
                pageState,
                productWidget.pageName,
                productWidget.pageName + ":" + navigationData + ":" + pageSection
            )
        } else {
            pageState.meta.put("meta-site-navigation", "App:Banner")
            pageState.setMetaSiteSubNavigation(siteNavigation + ":" + pageSection + ":" + tabPosition + tabSuffix)
        }
        // The transaction id and extra param are set on every branch. The extra param is the site
        // navigation, then the action data and the tab, each after a colon when non-empty; with
        // navigation and action data both "sale" and tab "new" it is "App:sale:sale:new".
        val transactionId = item.transactionId
        pageState.meta.put("meta-transaction-id", transactionId)
        pageState.setMetaExtraParam(
            siteNavigation +
                (if (!TextUtils.isEmpty(actionData)) ":" + actionData else "") +
                tabSuffix
        )
        return pageState
    }

    /**
     * Completes the load and, for the home page only, stops the home-load trace and calls
     * recordHomeRefresh on the home view model.
     */
    override fun onSuccess() {
        onComplete()
        if (isHomeFragment()) {
            BaseNdsFragment.stopTrace(homeLoadTrace)
            val model = homeViewModel
            model?.recordHomeRefresh()
        }
    }

    /**
     * Builds the SDK page config from NdnConfig. The personalisation URL is set only when
     * personalisation is enabled; pagination is off and page limit and buffer size are 0 when the
     * config is missing; the user's token and any recently viewed product ids are added.
     * onViewCreated and reloadPage turn the builder into an AppConfig3.
     */
    open fun createPageConfigBuilder(pageType: String?): AppConfig3.Builder {
        val config = NdnConfig.get()
        val personalisationUrl =
            if (config != null && config.isPersonalisationEnabled) config.getPersonalisationUrl() else ""
        val builder = AppConfig3.Builder(pageType)
        builder.store = "*"
        builder.appVersion = "2.8.9"
        User.getInstance(context).getUserId()
        builder.token = User.getInstance(context).getToken("token")
        builder.personalisationUrl = personalisationUrl
        builder.paginationEnabled = config != null && config.paginationEnabled()
        builder.pageLimit = config?.pageLimit ?: 0
        val recentlyViewedIds =
            RecentlyViewedProductsProvider.getInstance(requireContext().applicationContext)
                .getRecentlyViewedProductIds()
        // Extra params stay null when nothing was viewed recently; otherwise they hold a
        // "recently_viewed_product_ids" array, and a JSON error leaves that object empty.
        var json: JSONObject? = null
        if (!recentlyViewedIds.isEmpty()) {
            json = JSONObject()
            try {
                json.put("recently_viewed_product_ids", JSONArray(recentlyViewedIds))
            } catch (ignored: JSONException) {
            }
        }
        builder.extraParams = json
        builder.bufferSize = config?.bufferSize ?: 0
        return builder
    }

    /**
     * Classifies the page for impression tracking. The checks run in order, so an explore page
     * wins over the home flag. onResume repeats the same mapping for pageTracker, so the two must
     * be changed together.
     */
    fun getRetinaPageInfo(): RetinaPageInfo {
        val pageInfo = RetinaPageInfo()
        if (isExplorePage()) {
            pageInfo.pageType = "explore"
            pageInfo.pageName = "explore"
        } else if (isHomeFragment()) {
            pageInfo.pageType = "landing"
            pageInfo.pageName = "home"
        } else if (getAnalyticsPage() == PageType.CategorySelector) {
            pageInfo.pageType = "landing"
            pageInfo.pageName = "categoryLandingPage"
        } else if (getAnalyticsPage() == PageType.NoResultLandingPage) {
            pageInfo.pageType = "other"
            pageInfo.pageName = "NoResultLandingPage"
        } else if (getAnalyticsPage() == PageType.FitCodePage) {
            pageInfo.pageType = "landing"
            pageInfo.pageName = "FitCodePage"
        } else {
            pageInfo.pageType = "landing"
            pageInfo.pageName = "native_landing_page"
        }
        return pageInfo
    }

    /**
     * Created on first use from the hosting activity, so it needs the fragment to be attached.
     */
    fun getWishlistViewModel(): WishlistViewModelApi {
        if (wishlistViewModel == null) {
            wishlistViewModel = WishlistViewModelProvider().getWishlistViewModel(requireActivity())
        }
        return wishlistViewModel!!
    }

    /**
     * Handles a header's top-right action: a product opens the product page, a category or brand
     * opens product listing, a landing page opens the SDK landing screen, and other or null types
     * do nothing. The tracking label is "w", the widget position and "-topRightAction", for
     * example "w4-topRightAction".
     */
    fun handleTopRightAction(actionType: ActionType?, actionData: String?, widgetPosition: Int) {
        if (actionType == null) return
        when (actionType) {
            ActionType.Product -> startActivity(
                ScreenRouter.createProductDescriptionWithoutMetaIntent(
                    activity,
                    actionData,
                    "w" + widgetPosition + "-topRightAction",
                    getAnalyticsPage()
                )
            )

            ActionType.Category, ActionType.Brand -> {
                context
                PageType.Homepage.getPageName()
                getAnalyticsPage()
                getPreviousPage()
                startActivity(
                    ScreenRouter.createProductListingIntent(
                        activity,
                        actionData,
                        "w" + widgetPosition + "-topRightAction",
                        "Widget",
                        getAnalyticsPage()
                    )
                )
            }

            ActionType.LandingPage -> startActivity(
                ScreenRouter.createNdnLandingIntent(activity, actionData, null, getAnalyticsPage())
            )

            else -> {}
        }
    }

    /**
     * An empty deeplink does nothing. A user with an empty uuid gets the web view at the deeplink;
     * any other user gets the native screen, which is started without the deeplink.
     */
    open fun openFitCode(deeplink: String?) {
        if (TextUtils.isEmpty(deeplink)) return
        if (User.getInstance(context).getUuid().isEmpty()) {
            startActivity(ScreenRouter.createFitCodeWebViewIntent(context, deeplink!!, getAnalyticsPage()))
        } else {
            startActivity(ScreenRouter.createFitCodeIntent(context, getAnalyticsPage()))
        }
    }

    /**
     * Entry point for the native dynamic widget list. The item and source are cast to the home
     * types and the item's own action type is passed to handleAction; a null item is ignored.
     */
    final override fun onItemAction(
        widgetItem: `in`.pellalor.dynamicwidgets.model.WidgetItem?, position: Int,
        source: `in`.pellalor.dynamicwidgets.model.WidgetSource<*>?, widgetPosition: Int
    ) {
        val item = widgetItem as HomeItem?
        val component = source as HomeComponent?
        if (item != null) {
            handleAction(item.actionType, item, position, component, widgetPosition)
        }
    }

    /**
     * Routes a decoded SDK widget by its linkType: a product opens the default product page with
     * meta from buildPageMeta and a "w<widget>-i<item>" label, TopRight uses the widget's
     * top-right type and value, and every other type goes to handleAction. A null linkType does
     * nothing.
     */
    fun handleWidgetClick(widget: HomeWidget, itemPosition: Int, component: NdnWidgetAdapter, widgetPosition: Int) {
        val actionType = widget.linkType
        if (actionType != null) {
            when (actionType) {
                ActionType.Product -> {
                    val pageMeta = buildPageMeta(getCurrentPageMeta(), component, widget, itemPosition)
                    startActivity(
                        ScreenRouter.createProductDescriptionDefaultIntent(
                            activity,
                            pageMeta,
                            widget.actionData,
                            null,
                            "w" + widgetPosition + "-i" + itemPosition
                        )
                    )
                    returningFromProduct = true
                }

                ActionType.TopRight -> handleTopRightAction(
                    widget.topRightActionType,
                    widget.actionValue,
                    widgetPosition
                )

                else -> handleAction(actionType, widget, itemPosition, component, widgetPosition)
            }
        }
    }

    /**
     * Handles a click whose JSON could not be decoded, using adapters over the raw WidgetItem.
     * Header clicks run the top-right action, SeeAll runs the adapter's own action, a
     * FITCODE_PROFILE item opens FitCode with the style JSON's app_link_data, and other items use
     * the child at lastIndex from the meta JSON when one exists, else the adapter. A component
     * without a layout type is ignored.
     */
    fun handleFallbackClick(item: WidgetItem) {
        val component = NdnWidgetAdapter(item)
        val clickedItem = NdnItemAdapter(item)
        var homeItem: HomeItem = clickedItem
        val widgetPosition = item.columnCount
        val itemIndex = item.lastIndex
        if (component.layoutType == null) return

        if (WidgetItem.ActionType.header == item.actionType) {
            handleTopRightAction(component.actionType, component.ctaText, widgetPosition)
        } else if (WidgetItem.ActionType.SeeAll == item.actionType) {
            handleAction(clickedItem.actionType, homeItem, itemIndex, component, widgetPosition)
        } else {
            if (item.heading.equals("FITCODE_PROFILE", ignoreCase = true)) {
                // The meta and style JSON must both be present and not JsonNull before the style
                // JSON is parsed; a parse error ends the click without further routing. Otherwise
                // the item falls through to the general path.
                if ((item.metaJson as Any?) !is com.google.gson.JsonNull) {
                    if ((item.styleJson as Any?) !is com.google.gson.JsonNull) {
                        try {
                            openFitCode(JSONObject(item.styleJson.toString()).optString("app_link_data"))
                            return
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            return
                        }
                    }
                }
            }
            val widgetData = item.metaJson
            var clickedWidget: HomeItem? = null
            if (widgetData != null) {
                val widget = NdnItemAdapter(widgetData.toString()).response
                // Tagged sliding widgets and items without a heading keep the adapter item instead
                // of the indexed child.
                if (widget != null && !TextUtils.isEmpty(item.heading) &&
                    !item.heading.equals("TAGGED_SLIDING_WIDGET", ignoreCase = true)
                ) {
                    clickedWidget = widget.getItem(itemIndex)
                }
            }
            if (clickedWidget != null) {
                homeItem = clickedWidget
            }
            handleAction(homeItem.actionType, homeItem, itemIndex, component, widgetPosition)
        }
    }

    /**
     * Refreshes the home tab and returns true only for an exact HomeFragment inside a HomeActivity
     * whose store selector is closed, when no login nudge has been shown and the "Enable" entry is
     * not false. A missing "Enable" entry counts as enabled, since null is not false.
     */
    open fun handleHomeRedirect(extras: HashMap<*, *>): Boolean {
        if (false != extras["Enable"] && !loginNudgeShown && javaClass == HomeFragment::class.java &&
            activity is HomeActivity && !(activity as HomeActivity).storeSelectorOpen
        ) {
            (activity as HomeActivity).refreshHomeTab(false)
            return true
        }
        return false
    }

    /**
     * Central router for a clicked item. It logs a Mixpanel banner click when a component is given
     * and then acts on the action type; most branches that leave the page set
     * returningFromProduct. Product, Category or Brand on non-suggestion items, NativeLandingPage
     * and community deeplinks dereference the component with !!, so those need a component. A null
     * action type does nothing.
     */
    fun handleAction(
        actionType: ActionType?, item: HomeItem,
        position: Int,
        component: HomeComponent?,
        widgetPosition: Int
    ) {
        if (actionType == null) return
        if (component != null) {
            MixpanelEvents.trackBannerClicked(item, component, position, null, null)
        }

        when (actionType) {
            ActionType.Product -> {
                val pageMeta = buildPageMeta(getCurrentPageMeta(), component!!, item, position)
                // Tagged sliding widgets open the product page by id; other layouts use the
                // default product intent. Both carry a label such as "w2-i5".
                if (component.layoutType == HomeComponent.LayoutType.TaggedSlidingWidget) {
                    startActivity(
                        ScreenRouter.createProductDescriptionByIdIntent(
                            1,
                            activity,
                            pageMeta,
                            item.actionData,
                            component.title,
                            "w" + widgetPosition + "-i" + position,
                            ""
                        )
                    )
                } else {
                    startActivity(
                        ScreenRouter.createProductDescriptionDefaultIntent(
                            activity,
                            pageMeta,
                            item.actionData,
                            component.title,
                            "w" + widgetPosition + "-i" + position
                        )
                    )
                }
                returningFromProduct = true
            }

            ActionType.Category, ActionType.Brand -> {
                // A search suggestion opens search results as a search from history; any other
                // item opens product listing.
                if (item is SearchSuggestion) {
                    val searchAnalyticsData = SearchAnalyticsData()
                    searchAnalyticsData.searchQuery = item.suggestionWord
                    searchAnalyticsData.searchMethod = SearchAnalyticsData.SearchMethod.SearchedFromHistory
                    searchAnalyticsData.suggestionType = item.type
                    searchAnalyticsData.suggestionPosition = position
                    searchAnalyticsData.appendSuggestion(item)
                    startActivity(
                        ScreenRouter.createSearchResultsListingIntent(
                            activity,
                            item.id,
                            searchAnalyticsData,
                            item.filterData,
                            getAnalyticsPage()
                        )
                    )
                    returningFromProduct = true
                } else {
                    val pageMeta = buildPageMeta(getCurrentPageMeta(), component!!, item, position)
                    val categoryId = item.actionData
                    val tabTitle = item.tabTitle
                    var cmp: String? = null
                    if (categoryId != null) {
                        // Example: category id "123" with tab "new" gives the cmp
                        // "banner:category:123:new"; without a tab it is "banner:category:123".
                        cmp = "banner:category:" + categoryId +
                            (if (!TextUtils.isEmpty(tabTitle)) ":$tabTitle" else "")
                    }
                    val trackingLabel = "w" + widgetPosition + "-i" + position
                    val params = HashMap<String?, Any?>()
                    // A pinned product forces the custom listing intent even without filter data,
                    // and travels in params as "pinned_product_id".
                    var hasFilters = !TextUtils.isEmpty(item.filterData)
                    if (!TextUtils.isEmpty(item.pinnedProductId)) {
                        params["pinned_product_id"] = item.pinnedProductId
                        hasFilters = true
                    }
                    MixpanelEvents.setBannerNavigation(pageMeta, item, component, position)
                    pageMeta.setAlias(getAnalyticsPage())
                    if (hasFilters) {
                        startActivity(
                            ScreenRouter.createCustomProductListingIntent(
                                activity,
                                item.actionData,
                                trackingLabel,
                                params,
                                item.filterData,
                                cmp,
                                pageMeta
                            )
                        )
                    } else {
                        startActivity(
                            ScreenRouter.createProductListingWithMetaIntent(
                                activity,
                                item.actionData,
                                trackingLabel,
                                cmp,
                                pageMeta
                            )
                        )
                    }
                    returningFromProduct = true
                }
            }

            ActionType.LandingPage -> {
                CleverTapEvents.trackHomeCardClick(context, item)
                val currentActivity = activity
                val actionData = item.actionData
                startActivity(ScreenRouter.createNdnLandingIntent(currentActivity, actionData, null, getAnalyticsPage()))
                returningFromProduct = true
            }

            ActionType.NativeLandingPage -> {
                if (TextUtils.isEmpty(item.actionData)) return
                CleverTapEvents.trackHomeCardClick(context, item)
                // Builds the inventory URL with page_type set to the action data and any filter
                // data appended as more query parameters, then reads page_type back out. Example:
                // action data "sale" with filter "brand=x" gives "...?page_type=sale&brand=x", and
                // the landing page type "sale".
                var landingUrl = ApiConfig.getInventoryUrl() + "?page_type=" + item.actionData
                if (!TextUtils.isEmpty(item.filterData)) {
                    landingUrl = landingUrl + "&" + item.filterData
                }
                val currentPage = getAnalyticsPage()
                val clickPageMeta = PageState(currentPage)
                MixpanelEvents.setBannerNavigation(clickPageMeta, item, component!!, position)
                val currentActivity = activity
                val screen = getLandingScreen()
                val sourcePageType = component!!.sourcePageType
                val previousPage = getAnalyticsPage()
                val pageSection = component.pageSection
                val itemTitle = item.tabTitle
                val title = item.title
                val serverKey = item.actionType.serverKey
                val transactionId = item.transactionId
                val categoryId = item.actionData
                // If no page_type can be read back, the URL is logged and an empty type is passed
                // on.
                var landingPageType = Uri.parse(landingUrl).getQueryParameter("page_type")
                if (landingPageType == null) {
                    CrashlyticsLog.recordMessage(
                        "Native Landing Page",
                        landingUrl,
                        "Landing Page Type is Null for parsed url",
                        false,
                        ""
                    )
                    landingPageType = ""
                }
                val intent = screen.getIntent(currentActivity)
                val pageName = previousPage.pageName
                // The wrapper fragment receives the source page type, current page, section,
                // position, titles, transaction id and category id. The actionData key carries the
                // action type's server key, while categoryId carries the item's action data.
                val bundle = createPageTypeBundle(landingPageType)
                bundle.putString("NdnWrapperFragment.sourcePageType", sourcePageType)
                bundle.putSerializable("NdnWrapperFragment.searchTracker", null)
                bundle.putString("NdnWrapperFragment.currentpage", pageName)
                bundle.putString("NdnWrapperFragment.pageSection", pageSection)
                bundle.putInt("NdnWrapperFragment.position", position)
                bundle.putString("NdnWrapperFragment.itemTitle", itemTitle)
                bundle.putString("NdnWrapperFragment.actionData", serverKey)
                bundle.putString("NdnWrapperFragment.transactionId", transactionId)
                bundle.putString("NdnWrapperFragment.categoryId", categoryId)
                bundle.putString("NdnWrapperFragment.pageData", "")
                bundle.putString("NdnWrapperFragment.pageTitle", title)
                startActivity(
                    intent.putExtras(bundle)
                        .putExtras(NdsBaseActivity.addPreviousPage(previousPage))
                        .putExtras(NdsBaseActivity.addPreviousPageMeta(clickPageMeta))
                )
                returningFromProduct = true
            }

            ActionType.Deeplink -> {
                if (TextUtils.isEmpty(item.actionData)) return
                // The banner click is tracked before routing, and the returned attribution value
                // is handed to the router.
                val attributionValue = EventTracker.trackBannerClick(
                    context,
                    component,
                    item,
                    position,
                    getAnalyticsPage()
                )
                if (!TextUtils.isEmpty(item.actionData)) {
                    // URLs under the shop's web prefix open through AppUtils.openUrl instead of
                    // the deep-link router.
                    if (item.actionData.startsWith("https://www.shop.example")) {
                        AppUtils.openUrl(activity, item.actionData)
                    } else {
                        var deeplink = ""
                        val actionData = item.actionData
                        if (!TextUtils.isEmpty(actionData)) {
                            // Community deeplinks get the component's sourcePageType appended as a
                            // "source" query parameter; all other deeplinks pass through
                            // unchanged.
                            if (!actionData.contains("dl_type=community") && !actionData.contains("type=community")) {
                                deeplink = actionData
                            } else {
                                val params = HashMap<String, String>()
                                params["source"] = component!!.sourcePageType.orEmpty()
                                deeplink = AppUtils.appendQueryParams(actionData, params)
                            }
                        }
                        val appCompatActivity = activity as AppCompatActivity
                        val intent = Intent().setData(Uri.parse(deeplink))
                        val page = getAnalyticsPage()
                        val router = HomeDeeplinkRouter(appCompatActivity, intent, page)
                        // The router's state is observed for the view's lifetime before any
                        // routing starts.
                        router.stateLiveData.observe(viewLifecycleOwner, HomeFragmentObserver(this, 2))
                        val routeData = router.getRouteData()
                        // An explore deeplink of type feed, opened from the homepage while the
                        // feed is enabled, is not routed: the link's intCmp becomes the explore
                        // entry point and setOnTabClick(1) is called on the home view model.
                        if (routeData != null && !TextUtils.isEmpty(routeData.type) &&
                            routeData.type.equals("explore", ignoreCase = true) &&
                            ExploreImpl.instance.getExploreConfig().feedUxV2Config.isFeedEnabled &&
                            routeData.exploreType.equals("feed", ignoreCase = true) &&
                            getAnalyticsPage() == PageType.Homepage
                        ) {
                            val intCmp = routeData.intCmp
                            homeViewModel!!.setExploreEntryPoint(intCmp)
                            homeViewModel!!.setOnTabClick(1)
                        } else {
                            // Otherwise the router gets the attribution value and starts routing;
                            // its filter is assigned after startRouting returns.
                            router.attributeValue = attributionValue
                            router.startRouting()
                            router.filter = HomeCallbackAdapter(this)
                        }
                    }
                }
                returningFromProduct = true
            }

            ActionType.FitCode -> {
                if (TextUtils.isEmpty(item.actionData)) return
                EventTracker.trackBannerClick(activity, component, item, position, getAnalyticsPage())
                openFitCode(item.actionData)
            }

            // Switches store: records the store change and the entry point (dropdown, store
            // selector page or banner), refreshes the home tab, runs the default-store experiment,
            // selects the category page and then resets the selector flags and entry point.
            ActionType.OpenAsHomepage -> if (activity is HomeActivity) {
                EventTracker.onStoreChanged(item.title)
                if (activity is HomeActivity) {
                    val homeActivity = activity as HomeActivity
                    homeActivity.storeEntryPoint = if (homeActivity.storeFromDropdown) {
                        "storeDropdown"
                    } else if (!isHomeFragment()) {
                        "storeSelectorPage"
                    } else {
                        "banner"
                    }
                }
                (activity as HomeActivity).refreshHomeTab(false)
                if (context != null) {
                    // The default-store experiment runs only when AppUtils.debugEnabled is set,
                    // the run flag is still true and the remote default-store config is enabled.
                    if (AppUtils.debugEnabled &&
                        requireContext().getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0)
                            .getBoolean("COM.FSN.NDSRUN_DEFAULT_STORE_EXPERIMENT", true) &&
                        RemoteConfigs.getDefaultStoreConfig()!!.isEnabled
                    ) {
                        val store = item.title
                        val storeContext = requireContext()
                        val savedMap = storeContext.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0)
                            .getString("COM.FSN.NDSCATEGORY_DATE_MAP", "")
                        val categoryMap: MutableMap<Any?, Any?>? = if (!savedMap!!.isEmpty()) {
                            GsonHelper.getInstance().fromJsonMap(savedMap)
                        } else {
                            HashMap()
                        }
                        // The experiment stops once the user picks a store outside the recorded one
                        if (categoryMap != null && !categoryMap.isEmpty() && !categoryMap.containsValue(store) ||
                            !RemoteConfigs.getDefaultStoreConfig()!!.defaultStoreList.contains(store)
                        ) {
                            // Stopping clears the run flag, the default store, the flag for
                            // showing it on home and the experiment start date.
                            val editor = storeContext.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
                            editor.putBoolean("COM.FSN.NDSRUN_DEFAULT_STORE_EXPERIMENT", false)
                            editor.apply()
                            AppPreferences.setDefaultStore(storeContext, "")
                            AppPreferences.setShowDefaultStoreOnHome(storeContext, false)
                            val editor2 = storeContext.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
                            editor2.putString("COM.FSN.NDSEXP_START_DATE", "").apply()
                            editor2.apply()
                        } else {
                            // Otherwise today's date maps to this store. When the map size equals
                            // trackingDays the store becomes the default and the experiment ends.
                            // Example: with trackingDays 3, picking the same store on three
                            // different days sets it as default, while picking it twice on one day
                            // only overwrites that day's entry.
                            val currentDate = formatCurrentDate(Locale.getDefault())
                            categoryMap!![currentDate] = store
                            val editor = storeContext.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
                            editor.putString("COM.FSN.NDSCATEGORY_DATE_MAP", com.google.gson.Gson().toJson(categoryMap)).apply()
                            editor.apply()
                            if (categoryMap.size == RemoteConfigs.getDefaultStoreConfig()!!.trackingDays) {
                                AppPreferences.setDefaultStore(storeContext, store)
                                val editor1 = storeContext.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
                                editor1.putBoolean("COM.FSN.NDSRUN_DEFAULT_STORE_EXPERIMENT", false)
                                editor1.apply()
                                AppPreferences.setShowDefaultStoreOnHome(storeContext, true)
                                val editor3 = storeContext.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
                                editor3.putString("COM.FSN.NDSEXP_START_DATE", currentDate).apply()
                                editor3.apply()
                            }
                        }
                    }
                }
                (activity as HomeActivity).selectCategoryPage(item.actionData, item.title, item.imageUrl)
                val homeActivity = activity as HomeActivity
                homeActivity.storeSelectorOpen = false
                homeActivity.storeFromDropdown = false
                (activity as HomeActivity).storeEntryPoint = ""
            }

            ActionType.Glugamiifcation -> {
                // Registered users go straight to rewards with the campaign value for the action
                // data; others get the login sheet with request code 1, whose result
                // onActivityResult handles.
                if (User.getInstance(activity).isRegisteredUser) {
                    startActivity(
                        ScreenRouter.createRewardsIntent(
                            activity,
                            AppUtils.getValueByKey(
                                CustomerGluCampaignData.customerGluCampaignResponse,
                                item.actionData
                            ),
                            getAnalyticsPage()
                        )
                    )
                } else {
                    gluActionData = item.actionData
                    LoginLocationStore.lastLocation = LoginLocation("homePage", "cgBanner", null)
                    showLoginSheet(1, gluSource)
                }
            }

            ActionType.ReloadPage -> {
                // Reloads this page in place, with the action data as the new page type.
                if (TextUtils.isEmpty(item.actionData)) return
                EventTracker.trackBannerClick(context, component, item, position, getAnalyticsPage())
                reloadPage(item.actionData)
            }

            ActionType.Store -> {
                if (TextUtils.isEmpty(item.actionData)) return
                // "dropdown" (any case) opens the store selector without auto-select; any other
                // value reloads with that page type.
                if (item.actionData.equals("dropdown", ignoreCase = true)) {
                    showStoreDropdown(false)
                } else {
                    reloadPage(item.actionData)
                }
            }

            ActionType.OpenInBrowser -> {
                if (TextUtils.isEmpty(item.actionData)) return
                if (activity != null) {
                    val actionData = item.actionData
                    val urlForBrowser = if (!actionData.startsWith("http://") && !actionData.startsWith("https://")) {
                        "https://$actionData"
                    } else {
                        actionData
                    }
                    AppUtils.openUrl(activity, urlForBrowser)
                }
            }

            ActionType.AddToCalendar -> {
                if (TextUtils.isEmpty(item.actionData)) return
                // Format: start||end||title||link||description
                val parts = item.actionData.split(Pattern.quote("||").toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (parts.isNotEmpty()) {
                    val calendarContext: Context? = activity
                    // AppUtils.parseLong supplies the start millis; if building the date throws,
                    // the current time is used instead. The end time is read the same way from the
                    // second part.
                    val startMillis = AppUtils.parseLong(getStringAt(0, parts))
                    var startDate: Date
                    try {
                        val time = Timestamp(startMillis).time
                        startDate = Date(time)
                    } catch (e: Exception) {
                        val currentTimeMillis = System.currentTimeMillis()
                        startDate = Date(currentTimeMillis)
                    }
                    val endMillis = AppUtils.parseLong(getStringAt(1, parts))
                    var endDate: Date
                    try {
                        val time = Timestamp(endMillis).time
                        endDate = Date(time)
                    } catch (e: Exception) {
                        val currentTimeMillis = System.currentTimeMillis()
                        endDate = Date(currentTimeMillis)
                    }
                    val title = getStringAt(2, parts)
                    val builder = StringBuilder().append(getStringAt(4, parts)).append(" ")
                    val link = getStringAt(3, parts)
                    val description = builder.append(
                        if (!link.startsWith("http://") && !link.startsWith("https://")) "https://$link" else link
                    ).toString()
                    val calendarData = CalendarData(startDate, endDate, title, description)
                    try {
                        // Starts an edit intent for a calendar event item with begin time, end
                        // time, title and description; a failure to start it is caught and
                        // printed.
                        val intent = Intent("android.intent.action.EDIT")
                        intent.type = "vnd.android.cursor.item/event"
                        intent.putExtra("beginTime", calendarData.startDate.time)
                        intent.putExtra("endTime", calendarData.endDate.time)
                        intent.putExtra("title", calendarData.title)
                        intent.putExtra("description", calendarData.description)
                        calendarContext!!.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            ActionType.Query -> {
                // Only search suggestions open manual search results; other items just set
                // returningFromProduct.
                if (item is SearchSuggestion) {
                    val searchAnalyticsData = SearchAnalyticsData()
                    searchAnalyticsData.searchQuery = item.suggestionWord
                    searchAnalyticsData.searchMethod = SearchAnalyticsData.SearchMethod.SearchedFromHistory
                    searchAnalyticsData.suggestionType = item.type
                    searchAnalyticsData.suggestionPosition = position
                    searchAnalyticsData.appendSuggestion(item)
                    startActivity(
                        ScreenRouter.createManualSearchResultsIntent(
                            activity,
                            item.suggestionWord,
                            searchAnalyticsData,
                            null,
                            getAnalyticsPage()
                        )
                    )
                }
                returningFromProduct = true
            }

            else -> {}
        }
    }

    /**
     * Opens HomeActivity's category selector and marks it open. With autoSelect the choice is also
     * marked as coming from the dropdown, which makes handleAction record the entry point
     * "storeDropdown".
     */
    fun showStoreDropdown(autoSelect: Boolean) {
        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            if (autoSelect) {
                homeActivity.storeFromDropdown = true
            }
            homeActivity.showCategorySelector(true)
            homeActivity.showCategorySelectorView()
            homeActivity.storeSelectorOpen = true
        }
    }

    /**
     * Points the existing landing fragment at a new page type: builds a new config, clears
     * recorded impressions and pending widgets, resets paging to the first page, re-observes the
     * repository live data and loads page 1. Does nothing before the landing fragment exists.
     */
    open fun reloadPage(newPageType: String?) {
        val landingFragment = ndnFragment
        if (landingFragment != null) {
            pageType = newPageType
            val builder = createPageConfigBuilder(newPageType)
            val config = AppConfig3(builder)
            val impressionTracker = landingFragment.impressionRegistry
            if (impressionTracker != null && impressionTracker.visitedMap.size > 0) {
                landingFragment.impressionRegistry.clearHashMap()
            }
            landingFragment.pageIndex = 1
            landingFragment.nextIndex = 0
            landingFragment.loadedCount = 0
            landingFragment.isLoading = false
            val pendingWidgets = landingFragment.pendingWidgets
            if (pendingWidgets != null && pendingWidgets.size > 0) {
                landingFragment.pendingWidgets.clear()
            }
            landingFragment.config = config
            landingFragment.pageLimit = config.pageLimit
            val bufferSize = config.bufferSize
            // A negative buffer size gives a prefetch of 5, otherwise the buffer size is used: -1
            // gives 5, 8 gives 8. The page size is always 50.
            landingFragment.prefetchCount = if (bufferSize < 0) 5 else bufferSize
            landingFragment.pageSize = 50
            val adapter = landingFragment.adapter
            adapter.pageId = config.pageId
            // The observers are registered again on every reload against the landing fragment's
            // view lifecycle, before loadPage's result is observed.
            landingFragment.viewModel.repository.personalizationLiveData
                .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 1))
            landingFragment.viewModel.repository.entryConfigLiveData
                .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 2))
            landingFragment.viewModel.repository.backgroundLiveData
                .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 0))
            landingFragment.viewModel.loadPage(landingFragment.config, landingFragment.pageIndex)
                .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 3))
        }
    }

    /**
     * Shows the login bottom sheet with this fragment as target, so the result reaches
     * onActivityResult under the given request code. The "home_nudge" path also marks the nudge
     * shown and passes a close listener; remote config chooses between two sheets, which read
     * arguments under different key names.
     */
    fun showLoginSheet(requestCode: Int, loginPath: String) {
        val closeListener: HomeFragmentCloseListener?
        if (loginPath == "home_nudge") {
            if (activity is HomeActivity) {
                (activity as HomeActivity).markLoginNudgeShown()
            }
            closeListener = HomeFragmentCloseListener(this)
        } else {
            closeListener = null
        }
        val sheet: BottomSheetDialogFragment
        if (RemoteConfigs.getAppConfig()!!.isRevampLoginBottomSheet) {
            sheet = OnboardingRevampContainerFragment()
            val bundle = Bundle()
            bundle.putBoolean("navigationDirectToMobile", true)
            bundle.putString("loginPath", loginPath)
            bundle.putParcelable("closeListener", closeListener)
            sheet.arguments = bundle
        } else {
            sheet = OnboardingBottomSheetContainerFragment()
            val bundle = Bundle()
            bundle.putBoolean("OnboardingBottomSheetContainerFragment.navigationDirectToMobile", true)
            bundle.putString("OnboardingBottomSheetContainerFragment.loginPath", loginPath)
            bundle.putParcelable("OnboardingBottomSheetContainerFragment.closeListener", closeListener)
            sheet.arguments = bundle
        }
        sheet.setTargetFragment(this, requestCode)
        sheet.show(parentFragmentManager, "")
    }

    /**
     * Returns an empty string when the cached home config asks for the super category page, the
     * config's page type otherwise, and "nf-app-homepage" when no config is cached.
     */
    open fun getPageType(): String? {
        val config = getHomeConfig()
        if (config != null) {
            if (config.isShouldLoadSuperCategoryPage) {
                return ""
            }
            return config.pageType
        }
        return "nf-app-homepage"
    }

    /**
     * Finishes an add: takes the pending product, or the cached product for this id when none is
     * pending, and only if its parent id is now in the local wishlist marks it added and sends a
     * Mixpanel event. Products that came from an SDK widget use widget navigation meta; others get
     * the full add_to_wishlist property set with the stored location. The cache entry and location
     * are cleared on every call.
     */
    fun onWishlistAdded(productId: String?) {
        var product = pendingWishlistProduct
        val cache = productCache
        if (product == null) {
            product = cache[productId]
        } else {
            pendingWishlistProduct = null
        }
        if (product != null && WishlistManager.getInstance(context).containsWishList(context, product.parentId)) {
            product.setAddedToWishList(true)
            val widgetItems = productWidgetItems
            if (widgetItems != null && widgetItems.containsKey(product.id)) {
                val page = getAnalyticsPage()
                val widgetItem = productWidgetItems!![product.id]
                val pageMeta: PageState?
                if (widgetItem == null) {
                    pageMeta = null
                } else {
                    pageMeta = PageState(getAnalyticsPage())
                    // The sub-navigation is "productWidget:", the section name, a colon and the
                    // item title.
                    pageMeta.meta.put("mx_site_nav", "productWidget")
                    pageMeta.meta.put(
                        "mx_site_sub_nav",
                        "productWidget:" + widgetItem.sectionName + ":" + widgetItem.title
                    )
                }
                MixpanelEvents.trackAddToWishlistForProduct(product, page, pageMeta, -1)
            } else {
                val page = getAnalyticsPage()
                val location = wishlistLocation
                val previousPageMeta = getPreviousPageMeta() as PageState?
                val properties = JSONObject()
                val data = ProductDescriptionPageData(product)
                val pageLocation = MixpanelEvents.getPageLocationName(page)
                properties.put("add_to_wishlist_location", pageLocation)
                // interaction_location is the page location name, a colon and the stored location;
                // a page location "home" with location "Trending" gives "home:Trending".
                properties.put("interaction_location", "$pageLocation:$location")
                MixpanelEvents.addProductBaseProperties(data.product, properties)
                properties.put("product_stock_status", data.stockStatus())
                properties.put("variant_stock_count", data.variantStockCount())
                val offer = data.hasOffer
                properties.put("product_has_offer", offer ?: "NA")
                MixpanelEvents.addCommonProperties(properties)
                properties.put("products", MixpanelEvents.buildProductsJson(data, false))
                MixpanelEvents.addSiteNavigation(properties, pageLocation, page, previousPageMeta)
                MixpanelEvents.sendEvent("add_to_wishlist", properties)
            }
        }
        cache.remove(productId)
        wishlistLocation = null
    }

    /**
     * Keeps the failure as an ApiException so the next onFailure can reuse its error code, and
     * logs the failing API path.
     */
    final override fun onNetworkFailure(failure: NetworkCallFailure) {
        lastApiException = NdnErrorReporter.buildApiException(failure)
        NdnErrorReporter.logApiErrorPath(failure)
    }

    /**
     * Scroll-to-top request: returns true whenever the landing fragment exists, scrolling only if
     * it has a recycler view and at least one widget; returns false before the page is created.
     */
    final override fun accept(position: Int): Boolean {
        val landingFragment = ndnFragment
        if (landingFragment != null) {
            if (landingFragment.recyclerView != null) {
                val widgets = landingFragment.widgets
                if (widgets != null && widgets.size > 0) {
                    landingFragment.recyclerView.smoothScrollToPosition(0)
                }
            }
            return true
        }
        return false
    }

    /**
     * Passes the widget type and position to the cross-poll relay when cross-poll or the login
     * nudge is enabled. The relay exists only if onViewCreated created it under matching
     * view-model checks.
     */
    final override fun onWidgetError(position: Int, type: String?) {
        val model = homeViewModel
        if (model != null && crossPollRelay != null &&
            (model.getCrossPollConfig().enabled || homeViewModel!!.isLoginNudgeEnabled())
        ) {
            crossPollRelay!!.accept(Pair(type, position))
        }
    }

    /**
     * The error page's Retry (BaseNdsFragment.onRetry) loads the page again.
     */
    override fun onRetryAction() {
        refresh()
    }

    /**
     * Reloads the current config from page 1, like reloadPage but with neither a new page type nor
     * cleared impressions; does nothing without a landing fragment or config.
     */
    fun refresh() {
        val landingFragment = ndnFragment
        if (landingFragment != null) {
            landingFragment.pageIndex = 1
            landingFragment.nextIndex = 0
            landingFragment.loadedCount = 0
            landingFragment.isLoading = false
            val pendingWidgets = landingFragment.pendingWidgets
            if (pendingWidgets != null && pendingWidgets.size > 0) {
                landingFragment.pendingWidgets.clear()
            }
            val config = landingFragment.config
            if (config != null) {
                landingFragment.pageLimit = config.pageLimit
                val bufferSize = config.bufferSize
                landingFragment.prefetchCount = if (bufferSize < 0) 5 else bufferSize
                landingFragment.pageSize = 50
                landingFragment.viewModel.repository.personalizationLiveData
                    .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 1))
                landingFragment.viewModel.repository.entryConfigLiveData
                    .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 2))
                landingFragment.viewModel.repository.backgroundLiveData
                    .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 0))
                landingFragment.viewModel.loadPage(landingFragment.config, landingFragment.pageIndex)
                    .observe(landingFragment.viewLifecycleOwner, ObserverDispatcher(landingFragment, 3))
            }
        }
    }

    /**
     * The homepage is tracked as the store home page while the super category page is enabled;
     * every other case uses the base tracking.
     */
    final override fun trackCurrentPage() {
        if (getAnalyticsPage() == PageType.Homepage && AbstractHomeFragment.isSuperCategoryPageEnabled()) {
            MixpanelEvents.trackEntryPage(PageType.StoreHomePage)
        } else {
            super.trackCurrentPage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results act. After a wishlist login the pending product is added and a
        // callback that is still reachable gets true; pendingWishlistProduct is not cleared here,
        // onWishlistAdded clears it.
        val viewModel = AuthViewModelProvider().getAuthViewModel(requireActivity())
        // 1: customer glu login, 2: home nudge login, 3: wishlist login
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The rewards chain refreshes the profile, then registers the device; its completion
            // opens the rewards screen.
            viewModel.deviceRegistrationState.observe(viewLifecycleOwner, HomeFragmentObserver(this, 0))
            viewModel.homeLiveData.observe(viewLifecycleOwner, HomeFragmentObserver(this, 1))
            viewModel.refreshRewards()
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            viewModel.onLoginSuccess()
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            viewModel.onLoginSuccess()
            if (pendingWishlistProduct != null) {
                getWishlistViewModel().addToWishlist(pendingWishlistProduct!!.id)
            }
            val callbackRef = wishlistCallback
            if (callbackRef != null && callbackRef.get() != null) {
                wishlistCallback!!.get()!!.onResult(true)
            }
        }
    }

    /**
     * The home load trace starts at attach, before any view exists, and is stopped in
     * onSuccess or onFailure.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isHomeFragment()) {
            homeLoadTrace = CustomTraceHelper.startTrace("Home-LoadTime")
        }
    }

    /**
     * Only an exact HomeFragment, not a subclass, clears the in-app button listener and discards
     * queued CleverTap in-app messages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (CleverTapManager.cleverTapApi != null && javaClass == HomeFragment::class.java) {
            CleverTapManager.setInAppButtonListener(null)
            CleverTapManager.cleverTapApi!!.discardInAppNotifications()
        }
    }

    /**
     * Detaches from CleverTap so in-app clicks and display units stop reaching this fragment while
     * paused; onResume registers again. The home load trace is dropped without being stopped.
     */
    final override fun onPause() {
        CleverTapManager.setInAppButtonListener(null)
        CleverTapManager.setDisplayUnitListener(null)
        customTracer.traces.clear()
        homeLoadTrace = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume counts itself, may reload the category page, tracks the page load, sends the
        // home page load event, asks the home view model to refresh from the second resume on,
        // checks the coupon sheet unless login is pending, and registers for CleverTap callbacks.
        resumeCount++
        if (shouldRefreshOnResume() && pageType != AppPreferences.getCategoryPageTypeIndian(activity) &&
            this !is NdnWrapperFragment && !AppPreferences.getCategoryPageTypeIndian(activity).isEmpty() &&
            getHomeConfig() != null && getHomeConfig()!!.isShouldLoadSuperCategoryPage
        ) {
            // Runs only when the stored category page type is non-empty and differs from the
            // current one, the super category page is on, resume reloads are allowed and this is
            // not a wrapper fragment.
            reloadPage(AppPreferences.getCategoryPageTypeIndian(activity))
        }

        // The tracker is built once, so its page id is the page type at the first resume and does
        // not follow later reloads.
        if (pageTracker == null) {
            pageTracker = PageLoadPojo()
            pageTracker!!.pageId = pageType
            if (isExplorePage()) {
                pageTracker!!.pageType = "explore"
                pageTracker!!.pageName = "explore"
            } else if (isHomeFragment()) {
                pageTracker!!.pageType = "landing"
                pageTracker!!.pageName = "home"
            } else if (getAnalyticsPage() == PageType.CategorySelector) {
                pageTracker!!.pageType = "landing"
                pageTracker!!.pageName = "categoryLandingPage"
            } else if (getAnalyticsPage() == PageType.NoResultLandingPage) {
                pageTracker!!.pageType = "other"
                pageTracker!!.pageName = "NoResultLandingPage"
            } else if (getAnalyticsPage() == PageType.FitCodePage) {
                pageTracker!!.pageType = "landing"
                pageTracker!!.pageName = "FitCodePage"
            } else {
                pageTracker!!.pageType = "landing"
                pageTracker!!.pageName = "native_landing_page"
            }
            // The page URL is the "deeplink_url" argument when present, otherwise empty.
            pageTracker!!.pageUrl = (
                if (arguments != null && requireArguments().containsKey("deeplink_url")) {
                    requireArguments().getString("deeplink_url", "")
                } else {
                    ""
                }
            )
        }

        val tracker = TrackerProvider.getTracker()
        if (tracker != null) {
            val pageLoad = pageTracker
            val loadCount = trackerLoadCount
            (tracker as CommonAnalyticsTracker).trackPageLoad(pageLoad!!, loadCount)
        }
        // Incremented after tracking, so the first resume reports 1, the second 2.
        trackerLoadCount++

        if (isHomeFragment()) {
            if (activity is HomeActivity) {
                val homeActivity = activity as HomeActivity
                val fromBottomNav = homeActivity.bottomNavEntries.remove(3208415L)
                val isBeautyAppPresent = AppUtils.isPackageInstalled(requireContext(), "com.fsn.nykaa")
                val isFabVisible = RemoteConfigs.getCrossPollConfig().enabled
                var previousPage: PageType? = null
                if (AbstractHomeFragment.isSuperCategoryPageEnabled()) {
                    val pageData = HomePageData(
                        pageType.orEmpty(), AppPreferences.getCategoryPageTitle(requireContext()), resumeCount,
                        fromBottomNav, homeActivity.storeEntryPoint, isBeautyAppPresent, isFabVisible
                    )
                    val previousPageMeta = homeActivity.getPreviousPageMeta() as PageState?
                    if (previousPageMeta != null) {
                        previousPage = previousPageMeta.page
                    }
                    // switchIndex comes from the Mixpanel page-type table, or -1 with no previous
                    // page. Values 2 and 3 use the previous page's location name; anything else
                    // reports "direct".
                    val switchIndex = if (previousPage != null) {
                        MixpanelEvents.EnumSwitchMaps.pageTypeMap[previousPage.ordinal]
                    } else {
                        -1
                    }
                    val fallbackLocation = if (switchIndex != 2 && switchIndex != 3) {
                        "direct"
                    } else {
                        MixpanelEvents.getPageLocationName(previousPage)
                    }
                    val properties = JSONObject().put("page", pageData.pageType).put("page_type", "homePage")
                        .put("is_from_bottom_nav", pageData.bottomNavUsed)
                    // interaction_location is sent only while pageLoadCount is below 2, preferring
                    // the recorded interaction over the fallback.
                    if (pageData.pageLoadCount < 2) {
                        val interactionLocation = MixpanelEvents.getInteractionLocation(pageData.pageLoadInteraction)
                        properties.put("interaction_location", interactionLocation ?: fallbackLocation)
                    }
                    val storeProperties = JSONObject().put("store_selected", pageData.store)
                    // The selected store is registered as a Mixpanel super property before the
                    // event is sent.
                    MixpanelTracker.registerSuperProperties(storeProperties)
                    MixpanelEvents.addCommonProperties(properties)
                    MixpanelEvents.sendEvent("store_home_page_loads", properties)
                } else {
                    val pageData = HomePageData(
                        pageType.orEmpty(), null, resumeCount,
                        fromBottomNav, null, isBeautyAppPresent, isFabVisible
                    )
                    val previousPageMeta = homeActivity.getPreviousPageMeta() as PageState?
                    if (previousPageMeta != null) {
                        previousPage = previousPageMeta.page
                    }
                    val switchIndex = if (previousPage != null) {
                        MixpanelEvents.EnumSwitchMaps.pageTypeMap[previousPage.ordinal]
                    } else {
                        -1
                    }
                    val fallbackLocation: String
                    // In this branch, 9, 15 and 25 take the previous page meta's action source, or
                    // "direct" when it is null; 2 and 3 use the previous page's location name.
                    if (switchIndex != 2 && switchIndex != 3) {
                        if (switchIndex != 9) {
                            if (switchIndex == 15 || switchIndex == 25) {
                                fallbackLocation = previousPageMeta!!.metaActionSource ?: "direct"
                            } else {
                                fallbackLocation = "direct"
                            }
                        } else {
                            fallbackLocation = previousPageMeta!!.metaActionSource ?: "direct"
                        }
                    } else {
                        fallbackLocation = MixpanelEvents.getPageLocationName(previousPage)
                    }
                    val properties = JSONObject().put("page", pageData.pageType).put("page_type", "homePage")
                        .put("is_from_bottom_nav", pageData.bottomNavUsed)
                    if (pageData.pageLoadCount < 2) {
                        val interactionLocation = MixpanelEvents.getInteractionLocation(pageData.pageLoadInteraction)
                        properties.put("interaction_location", interactionLocation ?: fallbackLocation)
                    }
                    properties.put("beauty_app_present", pageData.isBeautyAppPresent)
                    properties.put("is_fab_visible", pageData.isCrossPollFabVisible)
                    // With the super category page disabled, the store super property is
                    // "disabled".
                    val storeProperties = JSONObject().put("store_selected", "disabled")
                    MixpanelTracker.registerSuperProperties(storeProperties)
                    MixpanelEvents.addCommonProperties(properties)
                    MixpanelEvents.sendEvent("home_page_loads", properties)
                }
            }
            // The first resume loads the page anyway, so only the second resume on asks for a
            // refresh of this page type.
            if (shouldRefresh) {
                val model = homeViewModel
                model?.requestRefresh(pageType.orEmpty())
            }
        }

        // The coupon check is skipped while login is still pending.
        if (authViewModel!!.userStatus.value != User.UserLoginStatus.LoginPending) {
            showCouponSheetIfEligible()
        }
        CleverTapManager.setInAppButtonListener(this)
        CleverTapManager.setDisplayUnitListener(this)
    }

    /**
     * Drops the load-time trace, so a later onContentRendered passes null to stopTrace.
     */
    final override fun onStop() {
        loadTimeTrace = null
        super.onStop()
    }

    /**
     * Builds and wires the page: SDK flags for region and WebP, the page type, a LandingFragment
     * holding the config, this fragment as the SDK's widget, result, error, impression, event and
     * scroll-to-top listener, the sub adapter and view-model observers, then attaches the child.
     * Later sections set up the category selector, the cross-poll relay and the web storage
     * cleaner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ndnConfig = NdnConfig.get()
        val sdkConfig = NdnSdk.getInstance().config
        sdkConfig.isInternational = !UserMetaDataStore.isIndia()
        NdnSdk.getInstance().config.webPEnabled = ndnConfig != null && ndnConfig.enableWebP
        // An empty or missing page_type argument falls back to getPageType for the config, but
        // pageType keeps the argument's value, so an empty argument leaves pageType empty.
        val pageTypeArg: String? = if (arguments != null && requireArguments().containsKey("page_type")) {
            requireArguments().getString("page_type")
        } else {
            getPageType()
        }
        pageType = pageTypeArg
        val builder = createPageConfigBuilder(if (TextUtils.isEmpty(pageTypeArg)) getPageType() else pageTypeArg)
        val config = AppConfig3(builder)

        val landingFragment = LandingFragment()
        val args = Bundle()
        args.putSerializable("config", config)
        landingFragment.arguments = args
        ndnFragment = landingFragment
        landingFragment.widgetActionListener = this
        // A fresh LandingFragment may lack widgets and an adapter, so they are created before
        // listeners are set on the adapter.
        if (landingFragment.widgets == null) {
            landingFragment.widgets = ArrayList<Any?>()
        }
        if (landingFragment.adapter == null) {
            landingFragment.adapter = WidgetViewAdapter(landingFragment.recycledViewPool)
        }
        landingFragment.adapter.widgetCallback = this

        // resultFragment, errorFragment, impressionFragment and sectionFragment all refer to the
        // same landing fragment.
        val resultFragment = ndnFragment!!
        if (resultFragment.widgets == null) {
            resultFragment.widgets = ArrayList<Any?>()
        }
        if (resultFragment.adapter == null) {
            resultFragment.adapter = WidgetViewAdapter(resultFragment.recycledViewPool)
        }
        resultFragment.callback = this
        resultFragment.adapter.resultCallbacks = this

        val errorFragment = ndnFragment!!
        errorFragment.eventListener = this
        // One HomeCallbackAdapter serves as impression tracker, remote-config listener and A/B
        // config source.
        val configProvider = HomeCallbackAdapter(this)
        errorFragment.impressionTracker = configProvider
        val adapter = errorFragment.adapter
        if (adapter != null) {
            adapter.remoteConfigListener = configProvider
        }
        try {
            // For the two store types checked first, the "br" flag comes from the NdnPagination
            // config; for the fashion type it comes from ndnConfig; other types and parse failures
            // leave it unchanged.
            if (!AppConfig2.storeType.equals(StoreType.NYKAA.storeType) &&
                !AppConfig2.storeType.equals(StoreType.MEN.storeType)
            ) {
                if (AppConfig2.storeType.equals(StoreType.FASHION.storeType)) {
                    val json = JSONObject(configProvider.resolve("ndnConfig"))
                    NdnSdk.getInstance().brEnabled = json.optBoolean("br")
                }
            } else {
                val json = JSONObject(configProvider.resolve("NdnPagination"))
                NdnSdk.getInstance().brEnabled = json.optBoolean("br")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val landingViewModel = errorFragment.viewModel
        if (landingViewModel != null) {
            landingViewModel.repository.abTestConfig = configProvider
        }

        val impressionFragment = ndnFragment!!
        impressionFragment.impressionInterface = this
        if (impressionFragment.widgets == null) {
            impressionFragment.widgets = ArrayList<Any?>()
        }
        if (impressionFragment.adapter == null) {
            impressionFragment.adapter = WidgetViewAdapter(impressionFragment.recycledViewPool)
        }

        // createSubAdapter may be overridden, so subclasses can supply their own page listener.
        val subAdapter = createSubAdapter()
        subAdapter.wishlistListener = HomeCallbackAdapter(this)
        val sectionFragment = ndnFragment!!
        sectionFragment.pageListener = subAdapter
        if (sectionFragment.widgets == null) {
            sectionFragment.widgets = ArrayList<Any?>()
        }
        if (sectionFragment.adapter == null) {
            sectionFragment.adapter = WidgetViewAdapter(sectionFragment.recycledViewPool)
        }

        // Message and alert events from the sub adapter and wishlist updates, status and errors
        // are observed for the view's lifetime.
        subAdapter.messageEvents.observe(viewLifecycleOwner, HomeEventObserver(this, subAdapter, 0))
        subAdapter.alertEvents.observe(viewLifecycleOwner, HomeEventObserver(this, subAdapter, 1))
        getWishlistViewModel().updateEvents.observe(viewLifecycleOwner, RecentlyViewedCountObserver(this, subAdapter))
        getWishlistViewModel().wishlistStatus.observe(viewLifecycleOwner, HomeFragmentObserver(this, 7))
        getWishlistViewModel().errorLiveData.observe(viewLifecycleOwner, WishlistResultObserver(this))
        attachFragment(ndnFragment!!)

        if (activity != null) {
            authViewModel = AuthViewModelProvider().getAuthViewModel(requireActivity())
            homeViewModel?.getRefreshHomeEvent()?.observe(viewLifecycleOwner, HomeFragmentObserver(this, 5))
        }
        // The category selector's click listener is always set; its content is updated only when
        // the super category page is on.
        categorySelector!!.setOnClickListener(WidgetClickListener(this, 2))
        if (getHomeConfig() != null && getHomeConfig()!!.isShouldLoadSuperCategoryPage) {
            updateCategorySelector()
        }
        // Reset on every view creation, so widget items from an earlier view are dropped.
        productWidgetItems = HashMap()

        // The cross-poll relay exists only with cross-poll or the login nudge enabled. Distinct
        // (type, position) pairs are mapped by scroll direction, deduplicated again, the first
        // result is skipped, and the rest go to HomeCallbackAdapter; the subscription lives in
        // disposables.
        if (homeViewModel != null && getHomeConfig() != null &&
            (homeViewModel!!.isCrossPollEnabled() || homeViewModel!!.isLoginNudgeEnabled())
        ) {
            // A missing scroll offset counts as 0.
            val scrollOffset = homeViewModel!!.getCrossPollConfig().scrollOffset ?: 0
            val isScrollStopped = AtomicBoolean(true)
            val relay = com.jakewharton.rxrelay2.PublishRelay.create<Pair<String?, Int>>()
            crossPollRelay = relay
            disposables.add(
                relay.distinctUntilChanged()
                    .map(ScrollDirectionFunction(this, isScrollStopped, scrollOffset))
                    .distinctUntilChanged(HomeCallbackAdapter(this))
                    .skip(1L)
                    .subscribe(HomeCallbackAdapter(this), HomeThrowableConsumer(8))
            )
        }

        homeViewModel!!.isForceExpand.observe(viewLifecycleOwner, HomeFragmentObserver(this, 6))
        val model = homeViewModel
        if (model != null) {
            model.getRefreshHomeEvent().observe(viewLifecycleOwner, HomeFragmentObserver(this, 3))
            ApiPrioritisationManager.forceRefreshLiveData.observe(viewLifecycleOwner, WidgetViewModelObserver(model, 2))
            // For the home page with the cleaner enabled, any pending cleanup job is cancelled and
            // the cleaner is registered with this fragment's lifecycle scope.
            if (isHomeFragment() && TechTaskConfig.enableWebStorageCleaner()) {
                val cleaner = WebStorageCleaner.getInstance(requireContext().applicationContext)
                val job = cleaner.cleanupJob
                job?.cancel(null)
                cleaner.register(lifecycleScope)
            }
        }
        authViewModel!!.upsRefreshState.observe(viewLifecycleOwner, HomeFragmentObserver(this, 4))
    }

    /**
     * Drives the scroll login nudge for guests inside HomeActivity. The percentage is scrolled
     * over total times 100, and only pages with more than 10 widgets count. Version 2 shows the
     * bottom drawer past scrollToBottomBar; version 3 shows the sticky nudge past scrollTo.
     * Example: 30 of 40 scrolled is 75%, which meets a threshold of 70.
     */
    override fun onWidgetSizeChanged(total: Int, scrolled: Int) {
        if (!loginNudgeShown && total != 0) {
            val percentage = scrolled.toFloat() / total * 100.0f
            if (activity is HomeActivity &&
                User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest
            ) {
                val skippers = RemoteConfigs.getHomeLoginNudgeForSkippers()
                if (skippers.homeNudgeVersion == LoginNudgeVersions.NUDGE_VERSION_2.toFloat()) {
                    if (total > 10 && percentage >= skippers.scrollToBottomBar) {
                        val currentActivity = activity
                        val nudgeConfig = RemoteConfigs.getHomeLoginNudgeForSkippers()
                        // The drawer shows when the stored frequency is below the limit and the
                        // nudge is enabled, or when HomeActivity reports the nudge hidden, and in
                        // both cases only while the view model's login nudge is off. Setting
                        // loginNudgeShown stops later checks.
                        if ((currentActivity != null &&
                                AppPreferences.getLoginNudgeFrequency(currentActivity) < nudgeConfig.frequency &&
                                nudgeConfig.isNugdeEnabled ||
                                (if (activity is HomeActivity) (activity as HomeActivity).isLoginNudgeHidden else true)) &&
                            !homeViewModel!!.isLoginNudgeEnabled()
                        ) {
                            loginNudgeShown = true
                            showLoginNudge("bottomDrawer")
                            AppPreferences.getLoginNudgeFrequency(activity)
                            val previousPageMeta = getPreviousPageMeta() as PageState?
                        }
                    }
                } else {
                    val homeNudgeVersion = skippers.homeNudgeVersion
                    val nudgeVersion = LoginNudgeVersions.NUDGE_VERSION_3
                    if (homeNudgeVersion == nudgeVersion.toFloat() && total > 10 && percentage >= skippers.scrollTo) {
                        (activity as HomeActivity).showStickyLoginNudge(nudgeVersion)
                    }
                }
            }
        }
    }

    /**
     * A header click on a native component runs its top-right action with ctaText as the action
     * data; a null component is ignored.
     */
    final override fun onWidgetClick(component: HomeComponent?, position: Int) {
        if (component != null) {
            val actionType = component.actionType
            val actionData = component.ctaText
            component.title
            handleTopRightAction(actionType, actionData, position)
        }
    }

    /**
     * An empty page completes the load like a success, but leaves the home trace running.
     */
    override fun onEmpty() {
        onComplete()
    }

    /**
     * The SDK calls this once the first page's widgets are in place (where it would otherwise
     * dismiss its own progress dialog): the content is rendered.
     */
    override fun onRetry3() {
        onContentRendered()
    }

    open fun onPageLoaded(tag: String?) {}

    open fun onPageReady() {}

    /**
     * The screen opened for native landing page clicks; subclasses may return another.
     */
    open fun getLandingScreen(): AppScreen {
        return AppScreen.NdnWrapperScreen
    }

    /**
     * Login path passed when a user who is not registered taps a rewards banner.
     */
    open val gluSource: String
        get() = "CGHP"

    /**
     * Lets callers outside this class stop the scroll nudge from showing.
     */
    final override fun disableLoginNudge() {
        loginNudgeShown = true
    }

    /**
     * Page source sent with every impression from onImpression.
     */
    open val defaultPageSource: String?
        get() = "default"

    open fun createSubAdapter(): WidgetSubAdapter {
        return WidgetSubAdapter(activity, this)
    }

    fun onContentRendered() {
        BaseNdsFragment.stopTrace(loadTimeTrace)
    }

    open fun configureSubAdapter(adapter: WidgetSubAdapter?) {}

    open fun isExplorePage(): Boolean {
        return false
    }

    /**
     * Override to handle the fragment getting selected inside the explore section.
     */
    open fun onSelected() {}

    open fun getContentLayoutId(): Int {
        return R.layout.content_ndn_powered_home
    }

    /**
     * Returning false skips the category page reload in onResume.
     */
    open fun shouldRefreshOnResume(): Boolean {
        return true
    }

    override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType {
        return getAnalyticsPage()
    }

    final override fun getLayoutId(): Int {
        return R.layout.common_fragment_container
    }

    /**
     * SDK errors are only recorded in Crashlytics, not shown.
     */
    final override fun onError(error: Throwable) {
        CrashlyticsLog.recordException(error)
    }

    /**
     * The page id reported is the current pageType, so reloadPage changes it.
     */
    final override fun getPageId(): String? {
        return pageType
    }

    override fun getPageTitle(): String? {
        return null
    }

    final override fun onWidgetRemoved(scrollState: Int) {
        if (scrollState == 0) {
            previousScrollStatus = scrollStatus
        }
    }

    /**
     * Returning false turns off this class's home-only traces, page-load events, coupon sheet and
     * resume refresh.
     */
    override fun isHomeFragment(): Boolean {
        return true
    }

    companion object {
        /** The scroll state before any scroll event (idle). */
        const val DEFAULT_SCROLL_STATE = 0

        /**
         * A bundle with a single "page_type" entry, the key onViewCreated reads.
         */
        @JvmStatic
        fun createPageTypeBundle(pageType: String?): Bundle {
            return bundleOf("page_type" to pageType)
        }

        /**
         * Static entry to updateWishlist for callers outside the instance; action 1 adds and any
         * other value removes.
         */
        @JvmStatic
        fun toggleWishlist(
            fragment: HomeFragment,
            location: String?,
            product: Product?,
            action: Int,
            listener: BooleanCallback<*>
        ) {
            fragment.updateWishlist(location, product, action, listener)
        }

        /**
         * The cached home config from remote config, or null when it is not cached.
         */
        private fun getHomeConfig(): HomeConfig? {
            return RemoteConfigManager.getCachedConfig(HomeConfig::class.java, "homeConfig") as HomeConfig?
        }
    }

    /**
     * Caches the product and location, then either defers the change behind a login sheet with
     * request code 3 for guests, holding the callback weakly, or adds or removes at once and
     * reports whether it was an add. Action 1 adds; any other value removes by the id parsed as a
     * Long. A null product does nothing.
     */
    private fun updateWishlist(
        location: String?, product: Product?, action: Int,
        callback: BooleanCallback<*>
    ) {
        if (product == null) return
        productCache[product.id] = product
        wishlistLocation = location
        if (User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            LoginLocationStore.lastLocation = LoginLocation("searchPage", "wishlistIcon_product", null)
            pendingWishlistProduct = product
            wishlistCallback = WeakReference(callback)
            showLoginSheet(3, "wishlist")
        } else {
            returningFromProduct = false
            if (action == 1) {
                getWishlistViewModel().addToWishlist(product.id)
            } else {
                getWishlistViewModel().removeItem(product.id.toLong())
            }
            callback.onResult(action == 1)
        }
    }
}
