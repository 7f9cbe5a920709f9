/*
 * Turns an incoming link intent into a screen launch. A subclass supplies the parsed RouteData,
 * the link source and the moment to start; this base class records attribution, checks login and
 * opens the matching screen. The usual path is proceed, which tracks the click and then calls
 * either resolveRoute or the login screen. resolveRoute dispatches local data, rewrites a few URL
 * shapes into RouteData, or asks the server to resolve the link. dispatchRoute maps the route type
 * to an intent and hands it to startIntent, reporting success or failure to routeListener and true
 * to booleanCallback. The router observes the activity lifecycle and, on destroy, cancels pending
 * requests and drops its activity reference.
 */
package com.fsn.nds.app.routes.deeplink.core

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.tracker.retina.RetinaCommonFields2
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.notifications.FCM.NotificationHandler
import com.fsn.nds.app.modules.plp.bulk.CustomProductListFragment
import com.fsn.nds.app.modules.recommendationWidgets.WidgetProductListFragment
import com.fsn.nds.app.objects.CustomerGluCampaignData
import com.fsn.nds.app.objects.RemoteConfig.ChatConfig
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.fragment.ProductBottomSheetFragment
import com.evleno.explore.view.model.TrackingInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The activity type is nullable, but init dereferences it with !!, so a router can only be built
 * with a live activity. intent and currentPage may be null, and currentPageType falls back to
 * Homepage when currentPage is missing.
 */
abstract class AbstractDeeplinkRouter(
    @JvmField var activity: AppCompatActivity?,
    @JvmField val intent: Intent?,
    @JvmField val currentPage: PageType?
) : LifecycleObserver, NotificationHandler {

    /**
     * Holds the server lookup started in resolveRoute so that onDestroy can cancel it. Once a
     * CompositeDisposable is disposed, anything added to it later is disposed immediately.
     */
    @JvmField
    val disposable = CompositeDisposable()
    /**
     * Receives onRouteSuccess or onRouteFailed for each dispatched route. When it is null the
     * outcome is dropped without notice. dismiss also reports through it, with the flag set to
     * true.
     */
    @JvmField
    var routeListener: RouteListener<RouteData>? = null
    /**
     * When true, startIntent places a home intent beneath the target, so that leaving the target
     * lands on home. The rewards branch of dispatchRoute reads this flag itself and builds its own
     * stack.
     */
    @JvmField
    var homeStackEnabled = false
    /**
     * resolveRoute sets this to State.Loading just before the server lookup. Nothing in this class
     * sets any other state on it.
     */
    @JvmField
    val stateLiveData = MutableLiveData<Any>()
    /**
     * Called with true at the end of every dispatchRoute call. This includes calls that stopped
     * early to start login and calls that reported failure.
     */
    @JvmField
    var booleanCallback: BooleanCallback<*>? = null

    init {
        // Registering here is what makes onDestroy run when the activity reaches ON_DESTROY.
        activity!!.lifecycle.addObserver(this)
    }

    /**
     * Dispatches a route as it is, without the tracking and login steps of proceed.
     */
    open fun prepareRoute(routeData: RouteData?) {
        // The guest check in dispatchRoute still applies here, so a guest on an account-only type
        // is sent to login.
        dispatchRoute(routeData)
    }

    /**
     * Direct routes skip the deeplink click tracking.
     */
    abstract fun isDirect(): Boolean

    /**
     * The entry point: each router decides when to proceed.
     */
    abstract fun startRouting()

    /**
     * Chooses among three outcomes. Subclass data that has a type is dispatched as is. Data
     * without a type, from an intent that carries a URI, is turned into a route from that URI.
     * Everything else is reported through routeFailed. The URI branch needs intent to be non-null
     * because of the !!.
     */
    fun resolveRoute() {
        val data = getRouteData()
        if (data != null && !TextUtils.isEmpty(data.type)) {
            // A route with a non-empty type never reaches the URI parsing below, even when the
            // intent also carries a URI.
            dispatchRoute(data)
        } else if (data != null && intent!!.data != null) {
            val uri = targetUri
            // targetUri is open, so a subclass may return null even when the intent has data.
            // dispatchRoute(null) then ends in routeFailed(null).
            if (uri == null) {
                dispatchRoute(null)
            } else {
                val deepLinkUrl = uri.toString()
                val path = uri.path
                // Example: the path /dp/red%20dress becomes a search for red%20dress. encodedPath
                // keeps the percent escapes, and substring(4) drops exactly the four characters of
                // /dp/.
                if (path != null && path.startsWith("/dp/")) {
                    val encodedPath = uri.encodedPath
                    val routeData = RouteData()
                    routeData.type = "search"
                    routeData.setValue(encodedPath!!.substring(4))
                    dispatchRoute(routeData)
                } else if (deepLinkUrl.startsWith("https://nykaafashion.clickpost.in") ||
                    deepLinkUrl.startsWith("https://nykaa.clickpost.in")
                ) {
                    if (!TextUtils.isEmpty(deepLinkUrl)) {
                        // Links on the two tracking hosts open as an in-app web page (type nfweb).
                        // The whole URL is used both as the value and as deeplinkUrl, so the
                        // target screen also receives deeplink_url.
                        val routeData = RouteData()
                        routeData.type = "nfweb"
                        routeData.setValue(deepLinkUrl)
                        routeData.deeplinkUrl = deepLinkUrl
                        dispatchRoute(routeData)
                    } else {
                        dispatchRoute(null)
                    }
                } else if (deepLinkUrl.startsWith("http")) {
                    // Any other http or https link is resolved by the server. Loading is published
                    // first, so an observer can show progress while the request runs.
                    stateLiveData.value = State.Loading<Any>()
                    val params: MutableMap<String, String?> = LinkedHashMap()
                    val path1 = if (path != null && path.startsWith("/")) path.substring(1) else path
                    params["path1"] = path1 ?: deepLinkUrl
                    // Query parameters are copied after path1, in insertion order, so a query
                    // parameter literally named path1 replaces it. Uri.getQueryParameterNames
                    // throws for non-hierarchical URIs; the catch then lets the request go out
                    // with whatever was already collected.
                    try {
                        for (queryParam in uri.queryParameterNames) {
                            params[queryParam] = uri.getQueryParameter(queryParam)
                        }
                    } catch (ignored: Exception) {
                    }

                    // The request runs on the io scheduler and reports on the main thread.
                    // RouteApiCallback is given this router and the original URL to act on the
                    // response. The subscription is kept in disposable so that onDestroy cancels
                    // it.
                    disposable.add(
                        RetrofitClient.getService(activity!!)
                            .fetchDeepLinkData(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                ApiObserver<RouteData, RouteData>(
                                    activity!!,
                                    "getDeepLinkData",
                                    RouteApiCallback(this, deepLinkUrl) as ApiCallback<RouteData>
                                )
                            )
                    )
                } else {
                    // Links whose scheme is not http reach this branch and are treated as
                    // unroutable; the null route ends in routeFailed.
                    dispatchRoute(null)
                }
            }
        } else {
            // Reached when the subclass returned no data, or returned untyped data while the
            // intent has no URI.
            routeFailed(data)
        }
    }

    /**
     * Maps RouteData.type to a screen. The run block labelled route lets the login checks leave
     * early with return@route and still reach booleanCallback at the end. Every recognised type
     * sets success, including types that open nothing, so the listener hears success for them.
     * Unknown types and null or typeless routes reach routeFailed. When activity is null, nothing
     * at all is reported to routeListener.
     */
    fun dispatchRoute(data: RouteData?) {
        run route@{
            // Guests are stopped before any navigation when the route itself demands auth, or when
            // its type is one of the account screens matched below. onAuthRequired then takes
            // over, which by default starts login.
            if (data != null && User.getInstance(activity).isGuestUser()) {
                if (data.isAuthRequired) {
                    onAuthRequired()
                    return@route
                }
                var accountRequired = false
                when (data.type) {
                    "wishlist",
                    "notificationPreference",
                    "profile",
                    "order" ->
                        accountRequired = true
                    "verloop" -> {
                        // The chat type needs an account only when the remote ChatConfig says
                        // login is mandatory. A missing config lets guests through.
                        val chatConfig = RemoteConfigManager.fetchObject(
                            ChatConfig::class.java,
                            "chatConfig"
                        ) as ChatConfig?
                        if (chatConfig != null && chatConfig.isLoginMandatory) accountRequired = true
                    }
                }
                // Authenticated users, and guests on open types, skip this check and continue to
                // the type switch.
                if (accountRequired) {
                    onAuthRequired()
                    return@route
                }
            }
            // With the activity already dropped by onDestroy, nothing opens and the listener is
            // not called.
            if (activity != null) {
                if (data != null && data.type != null) {
                    var success = false
                    // type is reassigned in the rewards branch so that it carries the campaign
                    // name taken from value.
                    var type = data.type
                    when (type) {
                        "cg_campaigns",
                        "rewards" -> {
                            // For the rewards types the value holds an optional campaign name. An
                            // empty or null value opens the rewards page without one.
                            type = data.value
                            // When the rewards feature is disabled or its config is missing, the
                            // link falls back to home, and it still counts as a success.
                            if (RemoteConfigs.getCustomerGluRewardsConfig()?.enabled == true) {
                                if (homeStackEnabled) {
                                    // With the home stack on, home and rewards are started
                                    // together directly rather than through startIntent. If the
                                    // activity is finishing nothing opens, yet success is still
                                    // set below.
                                    if (activity != null && !activity!!.isFinishing) {
                                        if (type != null && type.isNotEmpty()) {
                                            val homeScreenIntent =
                                                ScreenRouter.createHomeReinitializedIntent(
                                                    activity!!,
                                                    currentPageType,
                                                    false
                                                )
                                            // The rewards screen gets empty static-page arguments,
                                            // the campaign extras and the previous page, in that
                                            // order of putExtras calls.
                                            val rewardsIntent = AppScreen.RewardsScreen.getIntent(activity!!)
                                                    .putExtras(StaticPagesFragment.createArguments(""))
                                                    .putExtras(Bundle().apply {
                                                        // These two extras ask the rewards screen to show
                                                        // the named campaign.
                                                        putBoolean("show_campaign", true)
                                                        putString("campaign_name", type)
                                                    }).putExtras(NdsBaseActivity.addPreviousPage(currentPageType))
                                            activity!!.startActivities(arrayOf(homeScreenIntent, rewardsIntent))

                                        } else {
                                            val homeScreenIntent =
                                                ScreenRouter.createHomeReinitializedIntent(
                                                    activity!!,
                                                    currentPageType,
                                                    false
                                                )
                                            // Without a campaign name, the stacked rewards screen
                                            // opens with the same arguments but without the
                                            // campaign extras.
                                            val rewardsIntent = AppScreen.RewardsScreen.getIntent(activity!!)
                                                    .putExtras(StaticPagesFragment.createArguments(""))
                                                    .putExtras(
                                                        NdsBaseActivity.addPreviousPage(
                                                            currentPageType
                                                        )
                                                    )
                                            activity!!.startActivities(arrayOf(homeScreenIntent, rewardsIntent))
                                        }
                                    }
                                } else {
                                    // Without the home stack, the URL comes from the cached
                                    // campaign response: a named campaign is looked up by key, and
                                    // otherwise the response's default URL is used.
                                    if (type != null && type.isNotEmpty()) {
                                        activity!!.startActivity(
                                            ScreenRouter.createRewardsIntent(
                                                activity!!,
                                                AppUtils.getValueByKey(
                                                    CustomerGluCampaignData.customerGluCampaignResponse,
                                                    type
                                                ),
                                                currentPageType
                                            )
                                        )
                                    } else {
                                        activity!!.startActivity(
                                            ScreenRouter.createRewardsIntent(
                                                activity!!,
                                                CustomerGluCampaignData.customerGluCampaignResponse
                                                    .defaultUrl,
                                                currentPageType
                                            )
                                        )
                                    }
                                }
                                // Set for both stacked and unstacked launches, even when the
                                // finishing check above opened nothing.
                                success = true
                            } else {
                                openHomeScreen()
                                success = true
                            }
                        }
                        "product" -> {
                            // The source recorded for navigation follows one priority, which the
                            // category, super-category and custom list routes share. Notification
                            // tracking params come first, then the bottom in-app parameter or the
                            // title, and otherwise utm_source, which may be null.
                            val page = getPageState()
                            val pdpSource =
                                if (isNotification) data.getTrackingParams(data.title) else if (isBottomInApp) {
                                    if (!TextUtils.isEmpty(bottomInappParam)) bottomInappParam else data.title
                                } else {
                                    utmSource
                                }
                            // The source is recorded against the page state before the product
                            // screen is started.
                            MixpanelEvents.setSourceNavigation(page, pdpSource)
                            val intent: Intent
                            // A non-empty productId selects the by-id screen. Otherwise the SKU is
                            // used, even when the SKU is empty too.
                            intent = if (!TextUtils.isEmpty(data.productId)) ScreenRouter.createProductDescriptionByIdIntent(
                                -1,
                                activity!!,
                                page,
                                data.productId,
                                "",
                                getTrackingSourceName(data),
                                ""
                            ) else ScreenRouter.createProductDescriptionDefaultIntent(
                                activity!!,
                                page,
                                data.productSku,
                                "",
                                getTrackingSourceName(data)
                            )
                            // The notification id is attached only for notification launches.
                            // deeplink_url is attached only when the route carries one.
                            if (isNotification) intent.putExtra("notification_id", data.id)
                            putDeeplinkUrl(data, intent)
                            startIntent(intent)
                            success = true
                        }
                        "category" -> {
                            // An empty filterData opens the plain category listing. A filter URL
                            // opens the custom listing, which applies that filter.
                            val filterUrl = data.filterData
                            val page = getPageState()
                            val productListingSource =
                                if (isNotification) data.getTrackingParams(data.title) else if (isBottomInApp) {
                                    if (!TextUtils.isEmpty(bottomInappParam)) bottomInappParam else data.title
                                } else {
                                    utmSource
                                }
                            // Recorded with the same source priority as the product branch.
                            MixpanelEvents.setSourceNavigation(page, productListingSource)
                            val intent: Intent
                            intent = if (TextUtils.isEmpty(filterUrl)) {
                                ScreenRouter.createProductListingWithMetaIntent(
                                    activity!!,
                                    data.categoryId,
                                    getTrackingSourceName(data),
                                    null,
                                    page
                                )
                            } else {
                                ScreenRouter.createCustomProductListingIntent(
                                    activity!!,
                                    data.categoryId,
                                    getTrackingSourceName(data),
                                    null,
                                    filterUrl,
                                    null,
                                    page
                                )
                            }
                            if (isNotification) intent.putExtra("notification_id", data.id)
                            putDeeplinkUrl(data, intent)
                            startIntent(intent)
                            success = true
                        }
                        "non_clickable" -> {
                            // Nothing opens, but the route is reported as a success, so the
                            // listener reacts exactly as it would after a real navigation.
                            success = true
                        }
                        "product_list_view_all" -> {
                            // The widget id, type, title and image URL from the route are
                            // parcelled as the list screen's input; the fourth field is left null.
                            val input = WidgetProductListFragment.Input(
                                data.pwId,
                                data.pwType,
                                data.pwTitle,
                                null, data.pwImageUrl
                            )
                            startIntent(
                                AppScreen.WidgetProductListScreen.getIntent(activity!!)
                                    .putExtras(Bundle().apply { putParcelable("input", input) })
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType))
                            )
                            success = true
                        }
                        "homepage" -> {
                            var intent: Intent
                            // The value defaultHome opens an unfocused home with default_home and
                            // CLEAR_TOP, and starts it directly, so the home stack in startIntent
                            // is not applied. Any other value opens the focused home through
                            // startIntent.
                            if (data.getValue() != null && data.getValue().equals("defaultHome")) {
                                intent = createHomeIntent(false).apply {
                                    putExtra("default_home", true)
                                }
                                // The local intent declared above is the home intent started
                                // here; it shadows the router's incoming intent.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                putDeeplinkUrl(data, intent)
                                activity!!.startActivity(intent)
                            } else {
                                intent = createHomeIntent(true)
                                // The focused home still passes through startIntent. With the home
                                // stack on, API 33 and later start it once, because its class
                                // matches home, while older versions start two home intents.
                                if (isNotification) intent.putExtra("notification_id", data.id)
                                putDeeplinkUrl(data, intent)
                                startIntent(intent)
                            }
                            success = true
                        }
                        "search" -> {
                            // A non-empty value becomes the search query, with the flag true.
                            // Otherwise the search screen opens empty, with the flag false.
                            if (data.value != null && !data.value.isEmpty()) {
                                startIntent(
                                    ScreenRouter.createSearchIntent(
                                        activity!!,
                                        data.getValue(),
                                        true,
                                        getPageState()
                                    )
                                )
                            } else {
                                startIntent(
                                    ScreenRouter.createSearchIntent(
                                        activity!!,
                                        null,
                                        false,
                                        getPageState()
                                    )
                                )
                            }
                            success = true
                        }
                        "order" -> {
                            // The value is passed as the order page URL. Guests never reach this
                            // branch, because order is in the account-only list.
                            startIntent(
                                AppScreen.OrderWebScreen.getIntent(activity!!)
                                    .putExtras(Bundle().apply { putString("url", data.getValue()) })
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType)).apply {
                                        if (isNotification) {
                                            putExtra("notification_id", data.id)
                                        }
                                    }
                            )
                            success = true
                        }
                        "custom_plp" -> {
                            openCustomProductList(data)
                            success = true
                        }
                        "cart" -> {
                            // openCart reads only the id and deeplink URL from the route; the
                            // product fields play no part.
                            openCart(data)
                            success = true
                        }
                        "external_link" -> {
                            if (!TextUtils.isEmpty(data.getValue())) {
                                // startActivity throws ActivityNotFoundException when no app
                                // handles the URI. The catch then opens home, and both outcomes
                                // report success.
                                try {
                                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(data.getValue()))
                                    // The intent has no explicit component. So when the home stack
                                    // is on, API 33 and later start it alone, and older versions
                                    // put home beneath it.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startIntent(i)
                                    success = true
                                } catch (e: Exception) {
                                    openHomeScreen()
                                    success = true
                                }
                            } else {
                                openHomeScreen()
                                success = true
                            }
                        }
                        "carousel" -> {
                            // destinationType falls back to the product destination type when the
                            // plain one is empty. An unknown or missing type opens home.
                            val destinationType =
                                if (TextUtils.isEmpty(data.getDestinationType())) data.getProductDestinationType() else data.getDestinationType()
                            if (destinationType != null) {
                                when (destinationType) {
                                    "custom_plp" -> {
                                        openCustomProductList(data)
                                        success = true
                                    }
                                    "wishlist" -> {
                                        openWishList(data)
                                        success = true
                                    }
                                    "cart" -> {
                                        openCart(data)
                                        success = true
                                    }
                                    "giftcard" -> {
                                        // Gift cards open the same screen here as through the
                                        // top-level giftcard type.
                                        startIntent(
                                            AppScreen.GiftCardWebView.getIntent(activity!!)
                                                .putExtras(
                                                    NdsBaseActivity.addPreviousPage(
                                                        currentPageType
                                                    )
                                                )
                                        )
                                        success = true
                                    }
                                    else -> {
                                        openHomeScreen()
                                        success = true
                                    }
                                }
                            } else {
                                openHomeScreen()
                                success = true
                            }
                        }
                        "offer" -> {
                            // dynamicUrl takes precedence over offerUrl. With neither, no screen
                            // opens, but success is still reported.
                            var intent: Intent? = null
                            if (!TextUtils.isEmpty(data.getDynamicUrl())) intent =
                                ScreenRouter.createOfferHomeIntent(
                                    activity!!,
                                    currentPageType,
                                    data.getName(),
                                    data.getDynamicUrl()
                                ) else if (!TextUtils.isEmpty(data.getOfferUrl())) intent = ScreenRouter.createUrlRouteIntent(
                                activity!!,
                                currentPageType,
                                data.getOfferUrl()
                            )
                            if (intent != null) {
                                if (isNotification) intent.putExtra("notification_id", data.id)
                                startIntent(intent)
                            }
                            success = true
                        }
                        "nfweb" -> {
                            // An empty URL is passed on as a null route, which dispatchRoute
                            // reports through routeFailed.
                            if (TextUtils.isEmpty(data.getValue())) {
                                dispatchRoute(null)
                            } else {
                                // The URL is opened as an in-app route for the current page, and a
                                // notification id is attached when the link came from a
                                // notification.
                                val intent = ScreenRouter.createUrlRouteIntent(
                                    activity!!,
                                    currentPageType,
                                    data.getValue()
                                )
                                if (isNotification) intent.putExtra("notification_id", data.id)
                                startIntent(intent)
                            }
                            success = true
                        }

                        "supercategory", "ad_platform" -> {
                            val pageType = data.value
                            // The home screen loads the page in place only when four conditions
                            // hold: ApiPrioritisationManager knows the page type, the cached
                            // HomeConfig exists, that config enables super-category pages, and the
                            // route asks for refreshHome. Otherwise the page opens in a wrapper
                            // screen.
                            if (ApiPrioritisationManager.findPageByType(pageType) != null &&
                                RemoteConfigManager.getCachedConfig(HomeConfig::class.java, "homeConfig") as HomeConfig? != null &&
                                (RemoteConfigManager.getCachedConfig(HomeConfig::class.java, "homeConfig") as HomeConfig).isShouldLoadSuperCategoryPage &&
                                data.refreshHome
                            ) {
                                // The requested page type travels to home as the pageType extra.
                                val intent = createHomeIntent(true)
                                intent.putExtra(
                                    "pageType",
                                    data.value
                                )
                                putDeeplinkUrl(data, intent)
                                startIntent(intent)
                            } else {
                                val newUrl = ApiConfig.getInventoryUrl()
                                // Example: if getInventoryUrl returns U and the value is men, the
                                // wrapper loads U?page_type=men. The value is inserted without
                                // escaping, and a null value gives page_type=null.
                                val finalUrl = "$newUrl?page_type=${data.value}"
                                val intent = ScreenRouter.createNdnWrapperDefaultIntent(
                                    activity!!,
                                    PageType.Deeplink, finalUrl
                                )
                                if (isNotification) {
                                    intent.putExtra("notification_id", data.id)
                                }
                                putDeeplinkUrl(data, intent)
                                // The source is recorded with the shared priority. The full page
                                // state also travels as previous-page meta, so the wrapper screen
                                // knows whether the link came from a notification, a bottom in-app
                                // message or a plain deeplink.
                                val page = getPageState()
                                val pdpSource =
                                    if (isNotification) data.getTrackingParams(data.title) else if (isBottomInApp) {
                                        if (!TextUtils.isEmpty(bottomInappParam)) bottomInappParam else data.title
                                    } else {
                                        utmSource
                                    }
                                MixpanelEvents.setSourceNavigation(page, pdpSource)
                                intent.putExtras(NdsBaseActivity.addPreviousPageMeta(page))
                                startIntent(intent)
                            }
                            success = true
                        }
                        "openstore" -> {
                            // A store link from the route wins. Otherwise the market URI for this
                            // app's own package is used.
                            val uri =
                                if (!TextUtils.isEmpty(data.getStoreLink())) Uri.parse(data.getStoreLink()) else Uri.parse(
                                    "market://details?id=" + activity!!.packageName
                                )
                            val openStoreIntent = Intent(Intent.ACTION_VIEW, uri)
                            openStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startIntent(openStoreIntent)
                            success = true
                        }
                        "verloop" -> {
                            // Guests reach this chat screen only when ChatConfig does not make
                            // login mandatory, as checked at the top of dispatchRoute.
                            startIntent(
                                AppScreen.ChatScreen.getIntent(activity!!)
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType))
                            )
                            success = true
                        }
                        "notificationPreference" -> {
                            // The preference screen opens only when the remote config exists and
                            // is enabled. The route's value selects the tab, and a missing or
                            // disabled config falls back to home.
                            val config =
                                RemoteConfigManager.fetchObject(
                                    NotificationPreferenceConfig::class.java,
                                    "notificationPreferenceConfig"
                                ) as NotificationPreferenceConfig?
                            if (config != null && config.isEnabled) {
                                val pageType = currentPageType
                                startIntent(
                                    AppScreen.NotificationPreferenceScreen.getIntent(activity!!)
                                        .putExtras(NdsBaseActivity.addPreviousPage(pageType)).apply {
                                            putExtra("tab_id", data.value)
                                        }
                                )
                                success = true
                            } else {
                                openHomeScreen()
                                success = true
                            }
                        }
                        "wishlist" -> {
                            openWishList(data)
                            success = true
                        }
                        "profile" -> {
                            // The profile screen receives value as the focused extra, so the route
                            // can name the part of the profile to show.
                            val intent: Intent = AppScreen.MyProfileFragment.getIntent(activity!!)
                                .putExtras(NdsBaseActivity.addPreviousPage(currentPageType))
                            if (isNotification) intent.putExtra("notification_id", data.id)
                            intent.putExtra("focused", data.value)
                            startIntent(intent)
                            success = true
                        }
                        "community" -> {
                            // value must be non-null here, or the !! throws. The source check is a
                            // plain substring test, so a URL containing the text source anywhere
                            // is left as it is. Otherwise source=pushNotification or
                            // source=deeplink is appended and written back to the route.
                            var url: String = data.value!!
                            if (!url.contains("source")) {
                                url = AppUtils.appendQueryParams(
                                    url, if (isNotification) {
                                        HashMap<String, String>().apply { put("source", "pushNotification") }
                                    } else {
                                        HashMap<String, String>().apply { put("source", "deeplink") }
                                    }
                                )
                                data.value = url
                            }
                            // The web view arguments are built from the URL as updated above, so
                            // the appended source reaches the page.
                            val liveSessionArguments = StaticPagesFragment.createArguments(data.getValue())
                            liveSessionArguments.putString("LiveSessionWebViewFragment.source", "")
                            startIntent(
                                AppScreen.LiveSessionWebView.getIntent(activity!!)
                                    .putExtras(liveSessionArguments)
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType)).apply {
                                        if (isNotification) putExtra(
                                            "notification_id",
                                            data.id
                                        )
                                    }
                            )
                            success = true
                        }
                        "explore" -> {
                            // This branch acts only when the explore config is enabled, the
                            // activity is present and exploreType is non-empty. Otherwise nothing
                            // opens, and unmatched types open nothing either, yet success is
                            // always set.
                            val exploreInstance = ExploreImpl.instance
                            val ctx = activity
                            val intCmp = data.intCmp
                            val exploreType = data.exploreType
                            val deeplinkValue = data.value
                            if (exploreInstance.getExploreConfig().generalConfig.isEnabled && ctx != null && exploreType != null && !TextUtils.isEmpty(
                                    exploreType
                                )
                            ) {
                                // Example: intCmp null or Deeplink, with exploreType feed, gives
                                // deeplink-feed. Any other intCmp, including an empty one, is used
                                // as it is.
                                val trackingCampaignId =
                                    if (intCmp == null || intCmp == "Deeplink") "deeplink-" + exploreType else intCmp
                                // The builder id is intCmp when it is non-empty, and otherwise
                                // Deeplink- plus the type. The campaign is always
                                // trackingCampaignId.
                                val trackingInfo =
                                    if (!TextUtils.isEmpty(intCmp)) {
                                        val b = TrackingInfo.Builder(intCmp!!)
                                        b.campaign = trackingCampaignId
                                        b.build()
                                    } else {
                                        val b = TrackingInfo.Builder("Deeplink-" + exploreType)
                                        b.campaign = trackingCampaignId
                                        b.build()
                                    }

                                // Every explore type starts on ctx directly, so homeStackEnabled
                                // and the finishing check in startIntent do not apply here. Type
                                // names are matched ignoring case, and every type except feed
                                // needs a non-empty value.
                                if (exploreType.equals("feed", ignoreCase = true)) {
                                    ctx.startActivity(
                                        AppScreen.HomeScreen.getIntent(ctx, true)
                                            .putExtras(Bundle().apply { putString("tab_identifier", "explore") })
                                            .putExtras(NdsBaseActivity.addPreviousPage(PageType.Explore))
                                            .putExtras(Bundle().apply { putString("explore_entry_point", trackingCampaignId) })
                                    )
                                }
                                else if (
                                    (exploreType.equals("tag", ignoreCase = true) || exploreType.equals("tags", ignoreCase = true)) &&
                                    !TextUtils.isEmpty(deeplinkValue)
                                ) {
                                    // The singular and plural forms of tag and of post lead to the
                                    // same screens, with the value passed as the target
                                    // identifier.
                                    ctx.startActivity(
                                        (NavigatorProvider.getInstance() as DefaultNavigator).tagPostDetailsIntent(
                                            ctx, trackingInfo, deeplinkValue!!
                                        )
                                    )
                                } else if ((exploreType.equals(
                                        "post", ignoreCase = true
                                    ) || exploreType.equals(
                                        "posts", ignoreCase = true
                                    )) && !TextUtils.isEmpty(deeplinkValue)
                                ) {
                                    ctx.startActivity(
                                        (NavigatorProvider.getInstance() as DefaultNavigator).similarPostsIntent(
                                            ctx, trackingInfo, deeplinkValue!!
                                        )
                                    )
                                } else if (exploreType.equals(
                                        "tagslanding",
                                        ignoreCase = true
                                    ) && !TextUtils.isEmpty(deeplinkValue)
                                ) {
                                    ctx.startActivity(
                                        (NavigatorProvider.getInstance() as DefaultNavigator).tagFeedIntent(
                                            ctx, trackingInfo, deeplinkValue!!
                                        )
                                    )
                                } else if (exploreType.equals(
                                        "influencer",
                                        ignoreCase = true
                                    ) && !TextUtils.isEmpty(deeplinkValue) && exploreInstance.getExploreConfig()
                                        .feedUxV2Config.isEnable
                                ) {
                                    // Influencer pages also need the feed UX v2 flag to be
                                    // enabled. Without it the link opens nothing.
                                    ctx.startActivity(
                                        (NavigatorProvider.getInstance() as DefaultNavigator).influencerIntent(
                                            ctx, trackingInfo, deeplinkValue!!
                                        )
                                    )
                                } else if (exploreType.equals(
                                        "productbottomsheet",
                                        ignoreCase = true
                                    ) && !TextUtils.isEmpty(deeplinkValue)
                                ) {
                                    var trackingInfoProduct: TrackingInfo? = null
                                    // The bottom sheet gets its own TrackingInfo, built from the
                                    // campaign id rather than from trackingInfo. It is shown on
                                    // the activity's fragment manager, so it appears only while
                                    // that activity is alive.
                                    trackingInfoProduct = TrackingInfo.Builder(trackingCampaignId).apply {
                                        campaign = trackingCampaignId
                                    }.build()
                                    ProductBottomSheetFragment.newInstance(
                                        trackingInfoProduct,
                                        deeplinkValue!!
                                    )
                                        .show(ctx.supportFragmentManager, "")
                                }
                            }
                            success = true
                        }
                        "giftcard" -> {
                            startIntent(
                                AppScreen.GiftCardWebView.getIntent(activity!!)
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType))
                            )
                            success = true
                        }
                        "helpCenter" -> {
                            // The help screen gets empty static-page arguments and the previous
                            // page, plus the notification id for notification launches.
                            startIntent(
                                AppScreen.HelpCenterScreen.getIntent(activity!!)
                                    .putExtras(StaticPagesFragment.createArguments(""))
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType)).apply {
                                        if (isNotification) putExtra(
                                            "notification_id",
                                            data.id
                                        )
                                    }
                            )
                            success = true
                        }
                        "mm-brand" -> {
                            startIntent(
                                AppScreen.BrandScreen.getIntent(activity!!)
                                    .putExtras(NdsBaseActivity.addPreviousPage(currentPageType))
                            )
                            success = true
                        }
                        "notification_settings" -> {
                            var intent: Intent? = null
                            val context: Context = activity!!
                            // API 26 and later open the app's notification settings, with a
                            // channel id extra. Older versions open the app details page for this
                            // package.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Open notification channel list screen directly
                                intent =
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                        .putExtra(
                                            Settings.EXTRA_APP_PACKAGE,
                                            context.packageName
                                        )
                                        .putExtra(
                                            Settings.EXTRA_CHANNEL_ID,
                                            "channel_id_fashion"
                                        )
                            } else {
                                intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    ).setData(
                                        Uri.fromParts(
                                            "package",
                                            context.packageName, null
                                        )
                                    )
                            }
                            // The settings intent is started only if some activity resolves it.
                            // Otherwise nothing opens, but success is still reported.
                            if (intent.resolveActivity(activity!!.packageManager) != null) {
                                startIntent(intent)
                            }
                            success = true
                        }
                    }
                    // Only types without a branch leave success false and end in routeFailed.
                    if (success) {
                        routeListener?.onRouteSuccess(data, false)
                    } else {
                        routeFailed(data)
                    }
                } else {
                    routeFailed(data)
                }
            }
        }
        // Runs after every path through the route block, including the early returns for login.
        booleanCallback?.onResult(true)
    }

    /**
     * Starts an intent from the live activity, and does nothing once the activity is gone or
     * finishing. Without the home stack the intent starts alone. With the stack, API 33 and later
     * put a fresh home intent under any intent whose explicit component is not the home class.
     * Implicit intents and home itself start alone there. Below API 33, home is always placed
     * under the target.
     */
    fun startIntent(intent: Intent) {
        if (activity == null || activity!!.isFinishing)
            return
        if (homeStackEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // createHomeIntent is called here only to read the home component's class name,
                // and the comparison ignores case. A second, separate home intent is then built
                // for the stack.
                if (intent.component != null && !intent.component!!.className.equals(
                        createHomeIntent(true).component!!.className,
                        ignoreCase = true
                    )
                ) activity!!.startActivities(
                    arrayOf<Intent>(
                        createHomeIntent(true),
                        intent
                    )
                ) else {
                    activity!!.startActivity(intent)
                    // For a view intent or the notification settings intent, the router's task is
                    // removed only when this activity is the task root. Otherwise the activity
                    // stays open.
                    if (Intent.ACTION_VIEW == intent.action || Settings.ACTION_APP_NOTIFICATION_SETTINGS == intent.action) if (activity!!.isTaskRoot) activity!!.finishAndRemoveTask()
                }
            }
            else{
                // Below API 33 both intents start together whatever the target is, including
                // implicit and home intents.
                activity!!.startActivities(
                    arrayOf<Intent>(
                        createHomeIntent(true),
                        intent
                    )
                )
            }
        } else activity!!.startActivity(intent)
    }

    /**
     * Records the login location as deeplink, tracks attribution for links that are not direct,
     * and then routes. Authenticated users go to resolveRoute, and everyone else to login.
     * Tracking runs only with a live activity and an intent that carries a URI.
     */
    fun proceed() {
        LoginLocationStore.lastLocation = LoginLocation("deeplink", "deeplink_notification", null)
        if (!isDirect()) {
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isFinishing) {
                val routerIntent = intent
                if (routerIntent != null) {
                    val deeplink = routerIntent.data
                    val referrer = activity?.referrer
                    if (deeplink != null) {
                        // A bottom_inapp parameter is tracked on its own, and all of the UTM, ad
                        // and affiliate attribution below is then skipped.
                        val bottomInApp = deeplink.getQueryParameter("bottom_inapp")
                        if (!TextUtils.isEmpty(bottomInApp)) {
                            MixpanelTracker.trackBottomInAppDeeplink(bottomInApp)
                        } else {
                            val utmTermParam = deeplink.getQueryParameter("utm_term")
                            val utmSourceParam = deeplink.getQueryParameter("utm_source")
                            val utmMediumParam = deeplink.getQueryParameter("utm_medium")
                            val utmContentParam = deeplink.getQueryParameter("utm_content")
                            val utmCampaignParam = deeplink.getQueryParameter("utm_campaign")
                            val adIdParam = deeplink.getQueryParameter("adId")
                            val affiliateIdParam = deeplink.getQueryParameter("affiliateId")
                            // The referrer counts as organic only when the link carries no UTM parameter
                            val organicReferrer =
                                if (utmSourceParam.isNullOrEmpty() && utmTermParam.isNullOrEmpty() &&
                                    utmMediumParam.isNullOrEmpty() && utmContentParam.isNullOrEmpty() &&
                                    utmCampaignParam.isNullOrEmpty() && referrer != null
                                ) referrer.toString() else null
                            // The event properties record each parameter, empty or not, through
                            // MixpanelTracker.propertyValue. The super properties below are set
                            // only for non-empty values.
                            val properties = JSONObject().put("deeplink_url", deeplink.toString())
                                .put("last_utm_source_hit", MixpanelTracker.propertyValue(utmSourceParam))
                                .put("last_utm_medium_hit", MixpanelTracker.propertyValue(utmMediumParam))
                                .put("last_utm_campaign_hit", MixpanelTracker.propertyValue(utmCampaignParam))
                                .put("last_utm_content_hit", MixpanelTracker.propertyValue(utmContentParam))
                                .put("last_utm_term_hit", MixpanelTracker.propertyValue(utmTermParam))
                                .put("ad_id_hit", MixpanelTracker.propertyValue(adIdParam))
                                .put("affiliate_id_hit", MixpanelTracker.propertyValue(affiliateIdParam))
                                .put("organic_referrer_hit", MixpanelTracker.propertyValue(organicReferrer))
                            // Each super property has its expiry registered by name first; the
                            // values are then registered together after all the checks.
                            val superProperties = JSONObject()
                            if (!utmSourceParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(7, "last_utm_source")
                                superProperties.put("last_utm_source", utmSourceParam)
                            }
                            if (!utmMediumParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(7, "last_utm_medium")
                                superProperties.put("last_utm_medium", utmMediumParam)
                            }
                            if (!utmCampaignParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(7, "last_utm_campaign")
                                superProperties.put("last_utm_campaign", utmCampaignParam)
                            }
                            if (!utmContentParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(7, "last_utm_content")
                                superProperties.put("last_utm_content", utmContentParam)
                            }
                            if (!utmTermParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(7, "last_utm_term")
                                superProperties.put("last_utm_term", utmTermParam)
                            }
                            // Ad and affiliate ids are stored twice: once under a key with expiry
                            // 3, and once under a _7d key with expiry 7, so the two copies can
                            // lapse separately.
                            if (!adIdParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(3, "ad_id")
                                superProperties.put("ad_id", adIdParam)
                                MixpanelTracker.registerPropertyExpiry(7, "ad_id_7d")
                                superProperties.put("ad_id_7d", adIdParam)
                            }
                            if (!affiliateIdParam.isNullOrEmpty()) {
                                MixpanelTracker.registerPropertyExpiry(3, "affiliate_id")
                                superProperties.put("affiliate_id", affiliateIdParam)
                                MixpanelTracker.registerPropertyExpiry(7, "affiliate_id_7d")
                                superProperties.put("affiliate_id_7d", affiliateIdParam)
                            }
                            if (!organicReferrer.isNullOrEmpty()) {
                                // 30 minutes is 1800 seconds. Without a Mixpanel helper the
                                // property is still registered, just without this expiry.
                                val expirySeconds = TimeUnit.MINUTES.toSeconds(30L)
                                MixpanelTracker.registerPropertyExpirySeconds("organic_referrer", expirySeconds)
                                superProperties.put("organic_referrer", organicReferrer)
                                MixpanelTracker.registerPropertyExpiry(7, "organic_referrer_7d")
                                superProperties.put("organic_referrer_7d", organicReferrer)
                            }
                            // Super properties are registered first. The common properties are
                            // then merged into the event's own properties before deeplink_clicked
                            // is tracked.
                            MixpanelTracker.registerSuperProperties(superProperties)
                            MixpanelEvents.addCommonProperties(properties)
                            MixpanelTracker.trackEvent("deeplink_clicked", properties)
                            // The same non-empty values are also added as RetinaCommonFields2
                            // fields, without any expiry.
                            if (!utmSourceParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("utm_source", utmSourceParam)
                            }
                            if (!utmMediumParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("utm_medium", utmMediumParam)
                            }
                            if (!utmCampaignParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("utm_campaign", utmCampaignParam)
                            }
                            if (!utmContentParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("utm_content", utmContentParam)
                            }
                            if (!utmTermParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("utm_term", utmTermParam)
                            }
                            if (!adIdParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("ad_id", adIdParam)
                            }
                            if (!affiliateIdParam.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("affiliate_id", affiliateIdParam)
                            }
                            if (!organicReferrer.isNullOrEmpty()) {
                                RetinaCommonFields2.addField("organic_referrer", organicReferrer)
                            }
                        }
                    }
                }
            }
        }
        // This check sits outside the tracking block, so it runs for direct routers too, and also
        // when tracking was skipped.
        if (User.getInstance(activity).isAuthenticatedUser) {
            resolveRoute()
        } else {
            startLoginForResult()
        }
    }

    /**
     * Reads bottom_inapp from the incoming intent's URI. It is null when there is no intent, no
     * URI or no such parameter, and it is read again on every access.
     */
    val bottomInappParam: String?
        get() = if (intent != null) {
            val uri = intent.data
            uri?.getQueryParameter("bottom_inapp")
        } else null

    /**
     * Identifies where the link came from. isNotification, isBottomInApp, getLoginPath and
     * getTrackingSourceName all derive from it.
     */
    abstract fun getNavigator(): AbstractNavigatorActivity.DeeplinkSource

    /**
     * Goes through startIntent, so the home stack rule applies, and nothing opens once the
     * activity is finishing.
     */
    fun openHomeScreen() {
        startIntent(createHomeIntent(true))
    }

    /**
     * utm_source from the incoming URI, or null. It is the navigation source for links that are
     * neither notifications nor bottom in-app.
     */
    val utmSource: String?
        get() {
            val uri = intent?.data
            var utmSourceParameter: String? = null
            if (uri != null) {
                utmSourceParameter = uri.getQueryParameter("utm_source")
            }
            return utmSourceParameter
        }

    /**
     * The cart opens with page-state meta as its previous page. The notification id and
     * deeplink_url are added when present.
     */
    fun openCart(data: RouteData) {
        val pageType = getPageState()
        val cartIntent: Intent = AppScreen.CartScreenV3.getIntent(activity!!)
            .putExtras(NdsBaseActivity.addPreviousPageMeta(pageType))
        if (isNotification) cartIntent.putExtra("notification_id", data.id)
        putDeeplinkUrl(data, cartIntent)
        startIntent(cartIntent)
    }

    /**
     * Opens a list of specific products. The title, ids and SKUs come from the route, and
     * productSkus joins the SKUs of getProducts with commas: A1 and B2 give A1,B2.
     */
    fun openCustomProductList(data: RouteData) {
        val pageState = getPageState()
        if (utmSource == null) data.getDeeplinkUrl()
        val listingSource = if (isNotification) data.getTrackingParams(
            data.getTitle()
        ) else if (isBottomInApp) {
            if (!TextUtils.isEmpty(bottomInappParam)) bottomInappParam else data.getTitle()
        } else {
            utmSource
        }
        MixpanelEvents.setSourceNavigation(
            pageState,
            listingSource
        )
        val productSkus = data.getProducts().map { it.sku }.joinToString(",")
        val input = CustomProductListFragment.Input(
            data.getCustomProductListTitle(),
            data.getProductIds(), data.getProductSkus(), productSkus
        )
        val intent: Intent = AppScreen.CustomProductListScreen.getIntent(
            activity!!
        ).putExtras(
            Bundle().apply { putParcelable("CustomProductListFragment.input", input) }
        ).putExtras(NdsBaseActivity.addPreviousPageMeta(pageState))
        putDeeplinkUrl(data, intent)
        startIntent(intent)
    }

    /**
     * The wishlist's previous page is Notification for notification launches, and Deeplink for
     * every other source, including bottom in-app. deeplink_url is not attached here.
     */
    fun openWishList(data: RouteData) {
        val wishListIntent = ScreenRouter.createWishListIntent(
            activity!!,
            if (isNotification) PageType.Notification else PageType.Deeplink, false
        )
        if (isNotification) wishListIntent.putExtra("notification_id", data.id)
        startIntent(wishListIntent)
    }

    /**
     * Supplied by each subclass. resolveRoute and dismiss both call it, so it may run more than
     * once for one link.
     */
    abstract fun getRouteData(): RouteData?

    open val targetUri: Uri?
        get() = intent!!.data

    /**
     * Example: a navigator named N and a route titled Sale give N-Sale. An empty title or a null
     * route gives just N.
     */
    fun getTrackingSourceName(data: RouteData?): String {
        val source = getNavigator().name
        if (data != null && !TextUtils.isEmpty(data.getTitle())) return "$source-" + data.getTitle()
        return source
    }

    /**
     * Cancels pending lookups and drops the activity. Afterwards startIntent and dispatchRoute do
     * nothing, while members that use activity!!, such as startLoginForResult and
     * createHomeIntent, throw.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        disposable.dispose()
        activity = null
    }

    /**
     * True for the two in-app display sources, or whenever the URI has a non-empty bottom_inapp
     * parameter, whatever the source.
     */
    val isBottomInApp: Boolean
        get() = AbstractNavigatorActivity.DeeplinkSource.CLEVER_TAP_NATIVE_DISPLAY === getNavigator() || AbstractNavigatorActivity.DeeplinkSource.IN_APP_NOTIFICATION === getNavigator() || !TextUtils.isEmpty(
            bottomInappParam
        )

    /**
     * Every caller checks this before isBottomInApp, so a notification is never counted as bottom
     * in-app in page states or navigation sources.
     */
    val isNotification: Boolean
        get() = AbstractNavigatorActivity.DeeplinkSource.NOTIFICATION === getNavigator()

    /**
     * Open, so a subclass can change the path passed to the login screen.
     */
    open fun getLoginPath(): String =
        if (AbstractNavigatorActivity.DeeplinkSource.NOTIFICATION == getNavigator()) "notification" else "deeplink"

    /**
     * The login screen is started for a result under request code 678, and handling that result is
     * left to the activity.
     */
    fun startLoginForResult() {
        val source = getLoginPath()
        activity!!.startActivityForResult(
            ScreenRouter.createDisposableLoginIntent(activity!!, currentPageType, source),
            678
        )
    }

    /**
     * dispatchRoute calls this for guests on auth-only routes, and a subclass may replace the
     * login launch.
     */
    open fun onAuthRequired() {
        startLoginForResult()
    }

    /**
     * Ends routing without opening a screen; the listener's host closes as after a route.
     */
    fun dismiss() {
        // With no route data an empty RouteData is sent, so the listener never receives null from
        // this call.
        routeListener?.onRouteSuccess(getRouteData() ?: RouteData(), true)
    }

    /**
     * A link that could not be routed lands on the home screen.
     */
    open fun onRouteFailure() {
        openHomeScreen()
    }

    /**
     * Nothing happens when no listener is set. The method is open, so a subclass may react
     * differently.
     */
    open fun routeFailed(data: RouteData?) {
        routeListener?.onRouteFailed(data)
    }

    val currentPageType: PageType
        get() = currentPage ?: PageType.Homepage

    /**
     * Combines the current page with an alias chosen in priority order: Notification first, then
     * BottomInApp, then Deeplink.
     */
    open fun getPageState(): PageTrackingData.PageState {
        val state = PageTrackingData.PageState(currentPageType)
        val pageType: PageType
        if (isNotification) pageType = PageType.Notification else pageType = if (isBottomInApp) PageType.BottomInApp else PageType.Deeplink
        state.setAlias(pageType)
        return state
    }

    /**
     * focused is passed through to the home screen. The previous-page meta comes from
     * getPageState, so its alias reflects the link source. Each call builds a new intent.
     */
    fun createHomeIntent(focused: Boolean): Intent {
        return AppScreen.HomeScreen.getIntent(activity!!, focused)
            .putExtras(NdsBaseActivity.addPreviousPageMeta(getPageState()))
    }

    companion object {
        @JvmStatic
        fun putDeeplinkUrl(data: RouteData?, bundle: Intent?) {
            if (bundle != null && data != null && !TextUtils.isEmpty(data.deeplinkUrl)) bundle.putExtra(
                "deeplink_url",
                data.deeplinkUrl
            )
        }
    }
}
