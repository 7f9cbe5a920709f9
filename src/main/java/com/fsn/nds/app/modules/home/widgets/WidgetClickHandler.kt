/*
 * Turns callbacks from the NDN widget SDK into navigation and analytics for the hosting activity.
 * Structured clicks arrive in onWidgetClick. It parses the item's extra JSON as a HomeWidget, then
 * either hands product actions (wishlist, bag, size, notify) to the registered listeners or passes
 * the widget to dispatchComponentAction. Clicks without usable JSON fall back to handleItemClick.
 * Both paths end in routeAction, which picks a screen by HomeItem.ActionType, builds page-tracking
 * state through buildAnalytics and starts an intent through launchIntent. Web-view widgets instead
 * send key/value maps to onDataLoaded, and the listener fields are read only at click time, so
 * they may be set after construction.
 */
package com.fsn.nds.app.modules.home.widgets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem
import com.fsn.nds.app.modules.home.dynamichomepage.model.HomeWidget
import com.fsn.nds.app.modules.plp.ProductListActivity
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.HomeDeeplinkRouter
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.gson.JsonNull
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.utility.WidgetItem
import org.json.JSONException
import org.json.JSONObject

class WidgetClickHandler(
    val activity: Activity,
    val pageAnalytics: PageTrackingData.PageState?,
    pageType: EventTracker.PageType?,
    val pageName: String
) : WidgetCallback {

    /**
     * The router is created on first use, and the cast then fails unless the activity is an
     * AppCompatActivity. One router and its Intent are reused for every app-link click, so each
     * click overwrites the Intent's data before routing.
     */
    val deeplinkRouter: HomeDeeplinkRouter by lazy {
        // currentPage is force-unwrapped here, so the first deeplink click throws if pageAnalytics
        // or its page is null at that moment.
        HomeDeeplinkRouter(
            activity as AppCompatActivity,
            Intent(),
            currentPage!!
        )
    }

    // Callback listeners
    var componentListener: ComponentActionListener? = null
    /**
     * Receives wishlist add/remove clicks with a product parsed from the click JSON; left null,
     * wishlist clicks reach only componentListener.
     */
    var productListener: ProductActionListener? = null
    /**
     * Receives add-to-bag, notify-me and select-size clicks; when null, those clicks do nothing at
     * all.
     */
    var productHandler: ProductActionHandler? = null

    // ─── NDN SDK Callbacks ────────────────────────────────────────────────────

    override fun onDataLoaded(dataMap: HashMap<String, String>) {
        // Messages from web-view widgets: the "function" entry picks the action, and an empty map,
        // a missing function or an unknown function is ignored.
        if (dataMap.size > 0) {
            val action_type = dataMap["function"]
            if (action_type.isNullOrEmpty()) return

            when (action_type) {
                "showCategory" -> {
                    // A missing categoryId is passed on as null; the intent factory decides what
                    // that opens.
                    val categoryId = dataMap["categoryId"]
                    launchIntent(
                        ScreenRouter.createProductListingIntent(
                            activity,
                            categoryId,
                            "home-webView-widget",
                            "Widget",
                            currentPage
                        )
                    )
                }
                "showProduct" -> {
                    val productId = dataMap["productId"]
                    launchIntent(
                        ScreenRouter.createProductDescriptionByIdIntent(
                            0,
                            activity,
                            pageAnalytics,
                            productId,
                            "WebView",
                            "home-webView-widget",
                            ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Tab clicks are dropped before any parsing. The click JSON is then read twice: once as a
     * HomeWidget for routing and once as a Product for product actions. Any exception thrown on
     * this path, including from listeners or intent launches, is caught and only logged.
     */
    override fun onWidgetClick(widgetItem: WidgetItem) {
        val data = NdnWidgetAdapter(widgetItem)
        val columnCount = widgetItem.columnCount
        val position = widgetItem.sectionPosition
        val clickedData = widgetItem.extraJson
        if (widgetItem.actionType == WidgetItem.ActionType.Tab) {
            return
        }
        // Without extra JSON the click is still handled, through the flatter handleItemClick
        // route, and then logged as a non-fatal message.
        if (clickedData == null) {
            handleItemClick(widgetItem)
            CrashlyticsLog.recordMessage("NDN", pageName, "Empty Clicked Data JSON", false, "")
            return
        }
        try {
            val item = GsonHelper.getInstance()
                .fromJson(HomeWidget::class.java, clickedData.toString()) as HomeWidget?
            if (item == null) {
                CrashlyticsLog.recordMessage("NDN", pageName, "Widget Item Null", false, "")
                handleItemClick(widgetItem)
                return
            }
            val actionType = widgetItem.actionType
            if (actionType != null) {
                when (actionType) {
                    WidgetItem.ActionType.RemoveProductFromWishList,
                    WidgetItem.ActionType.AddProductIntoWishList -> {
                        // If the JSON does not map to a Product, a bare Product carrying only the
                        // node id is sent instead, so listeners always get a non-null product.
                        val productId = widgetItem.node.id
                        var product = GsonHelper.getInstance()
                            .fromJson(Product::class.java, clickedData.toString()) as Product?
                        if (product == null) {
                            product = Product()
                            product.id = productId
                        }
                        if (productListener != null) {
                            // 1 = added to wishlist, 2 = removed from wishlist
                            val action = if (widgetItem.actionType == WidgetItem.ActionType.AddProductIntoWishList)
                                1
                            else
                                2
                            productListener!!.onProductAction(widgetItem, product, action)
                        }

                        if (componentListener != null) {
                            val homeAction = if (widgetItem.actionType == WidgetItem.ActionType.AddProductIntoWishList)
                                HomeItem.ActionType.AddProductIntoWishList
                            else
                                HomeItem.ActionType.RemoveProductFromWishList
                            // A fresh page state is built here (null is passed), so the shared
                            // pageAnalytics is not touched; only its mx_site_sub_nav meta entry is
                            // forwarded as the session value.
                            val navAction = buildAnalytics(null, data, item, position)
                                .meta["mx_site_sub_nav"] as String?
                            componentListener!!.onComponentAction(homeAction, data, navAction)
                        }
                    }
                    WidgetItem.ActionType.AddToBagButton,
                    WidgetItem.ActionType.NotifyMe,
                    WidgetItem.ActionType.SelectSize -> {
                        if (productHandler != null) {
                            val productId = widgetItem.node.id
                            var product = GsonHelper.getInstance()
                                .fromJson(Product::class.java, clickedData.toString()) as Product?
                            if (product == null) {
                                product = Product()
                                product.id = productId
                            }
                            // Only NotifyMe, SelectSize and AddToBagButton can reach this branch,
                            // so the listener gets the matching HomeItem state for one of those
                            // three.
                            val homeAction: HomeItem.ActionType = when (widgetItem.actionType) {
                                WidgetItem.ActionType.RemoveProductFromWishList -> HomeItem.ActionType.RemoveProductFromWishList
                                WidgetItem.ActionType.AddProductIntoWishList -> HomeItem.ActionType.AddProductIntoWishList
                                WidgetItem.ActionType.NotifyMe -> HomeItem.ActionType.NotifyMe
                                WidgetItem.ActionType.SelectSize -> HomeItem.ActionType.SelectSize
                                WidgetItem.ActionType.AddToBagButton -> HomeItem.ActionType.AddToBag
                                else -> HomeItem.ActionType.None
                            }
                            productHandler!!.onProductStateChange(widgetItem, product, homeAction)
                        }
                    }
                    else -> dispatchComponentAction(
                        item,
                        position,
                        data,
                        columnCount
                    )
                }
            } else {
                // A click with no SDK action type is routed from the parsed widget's own link
                // type.
                dispatchComponentAction(item, position, data, columnCount)
            }
        } catch (e: Exception) {
            CrashlyticsLog.recordWithLocation("NDN", pageName, e, "", false)
        }
    }

    // ─── Intent Launch ────────────────────────────────────────────────────────

    /**
     * Starts the given navigation intent from the hosting activity.
     */
    fun launchIntent(intent: Intent) {
        activity.startActivity(intent)
    }

    // ─── PageState analytics ──────────────────────────────────────────────────

    fun buildAnalytics(
        pageAnalytics: PageTrackingData.PageState?,
        item: HomeComponent,
        subItem: HomeItem,
        position: Int
    ): PageTrackingData.PageState {
        // Assembles tracking strings from the component and item. Example: on the homepage with
        // footer "Shop", header "Deals", position 2 and link "sale", a non-product item gets
        // sub-navigation "App:Hp:Shop:Deals:3:sale". The extra param is "App:Hp" plus ":" and
        // actionData when present, then ":sale".
        val title = item.headerText
        // Positions are zero-based on input but one-based in the tracking strings.
        val initPosition = position + 1
        val link = subItem.link
        val action = subItem.actionData
        val footerName = if (TextUtils.isEmpty(item.footerText)) "" else item.footerText
        val page = currentPage
        // A null argument gives a fresh state for the current page; a non-null one has its meta
        // map written in place, so callers passing this.pageAnalytics change the shared object.
        val pageAnalytics = pageAnalytics ?: PageTrackingData.PageState(page)
        // This local shadows the class's pageName; the badge text is preferred and actionData is
        // the fallback.
        val pageName = if (TextUtils.isEmpty(item.badgeText)) subItem.actionData else item.badgeText
        val siteNavMeta: String =
            if (EventTracker.PageType.Homepage == page) "App:Hp"
            else if (EventTracker.PageType.OfferPage == page) "App:Sale"
            else "App:" + item.badgeText
        val pageUrl = if (TextUtils.isEmpty(link)) "" else ":$link"
        if (subItem is HomeWidget && subItem.widgetType == HomeWidget.WidgetType.ProductWidget) {
            // Product widgets use a pipe-separated format under the ProductWidget page name, e.g.
            // "<name>:<badge or actionData>|Shop|Deals|3", instead of the colon-separated banner
            // format.
            val pageNamePW = EventTracker.PageType.ProductWidget.pageName
            MixpanelEvents.putSiteNavigationMeta(
                pageAnalytics,
                pageNamePW,
                "$pageNamePW:$pageName|$footerName|$title|$initPosition"
            )
        } else {
            pageAnalytics.meta["meta-site-navigation"] = "App:Banner"
            pageAnalytics.setMetaSiteSubNavigation(
                "$siteNavMeta:$footerName:$title:$initPosition$pageUrl")
        }
        val transactionId = subItem.productImage
        // The item's productImage value is stored as the transaction id meta entry.
        pageAnalytics.meta["meta-transaction-id"] = transactionId
        pageAnalytics.setMetaExtraParam(
            siteNavMeta + (if (TextUtils.isEmpty(action)) "" else ":$action") + pageUrl)
        return pageAnalytics
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    val currentPage: EventTracker.PageType?
        get() = if (pageAnalytics != null) pageAnalytics.page else null

    /**
     * A null action, or any type other than Category, Offer, LandingPage or Product, does nothing.
     * The position argument only labels the source, e.g. 3 gives "w3-topRightAction"; callers pass
     * a column count here.
     */
    fun handleTopRightAction(actionType: HomeItem.ActionType?, value: String?, position: Int) {
        if (actionType == null) return
        when (actionType) {
            HomeItem.ActionType.Category, HomeItem.ActionType.Offer ->
                launchIntent(
                    ScreenRouter.createProductListingIntent(
                        activity,
                        value,
                        "w" + position + "-topRightAction",
                        "Widget",
                        currentPage
                    )
                )
            HomeItem.ActionType.LandingPage -> launchIntent(
                ScreenRouter.createUrlRouteIntent(activity, currentPage, value)
            )
            HomeItem.ActionType.Product -> launchIntent(
                ScreenRouter.createProductDescriptionWithoutMetaIntent(
                    activity,
                    value,
                    "w" + position + "-topRightAction",
                    currentPage
                )
            )
            else -> {}
        }
    }

    /**
     * Empty or null links are ignored. A user with an empty uuid gets a web view of the given
     * link, while a user with a uuid gets the native fit-code screen, and in that case the link is
     * not used.
     */
    fun openAppLink(link: String?) {
        if (TextUtils.isEmpty(link)) return
        val user = User.getInstance(activity)
        if (user.getUuid().isEmpty()) {
            val intent = ScreenRouter.createFitCodeWebViewIntent(activity, link, currentPage)
            launchIntent(intent)
        } else {
            val intent = ScreenRouter.createFitCodeIntent(activity, currentPage)
            launchIntent(intent)
        }
    }

    /**
     * A widget with a null link type is silently ignored. TopRight notifies the listener with an
     * empty session before navigating.
     */
    fun dispatchComponentAction(
        widget: HomeWidget,
        position: Int,
        data: NdnWidgetAdapter,
        columnCount: Int
    ) {
        val linkType = widget.linkType
        if (linkType != null) {
            when (linkType) {
                HomeItem.ActionType.TopRight -> {
                    if (componentListener != null) {
                        componentListener!!.onComponentAction(linkType, data, "")
                    }
                    handleTopRightAction(widget.topRightActionType, widget.actionValue, columnCount)
                }
                HomeItem.ActionType.Product -> {
                    // This passes the shared pageAnalytics, so the meta entries written by
                    // buildAnalytics remain on it after the click.
                    val pageAnalyticsNew = buildAnalytics(pageAnalytics, data, widget, position)
                    if (componentListener != null) {
                        componentListener!!.onComponentAction(
                            linkType,
                            data,
                            pageAnalyticsNew.meta["mx_site_sub_nav"] as String?
                        )
                    }
                    val value = widget.actionData
                    // The source label joins column count and position, e.g. columnCount 2 and
                    // position 4 give "w2-i4".
                    launchIntent(
                        ScreenRouter.createProductDescriptionDefaultIntent(
                            activity,
                            pageAnalyticsNew,
                            value,
                            null,
                            "w" + columnCount + "-i" + position
                        )
                    )
                }
                else -> routeAction(linkType, widget, position, data, columnCount)
            }
        }
    }

    /**
     * The position here is the event's lastIndex, not the sectionPosition used by onWidgetClick.
     * Events with no layout type, or on a tab, are dropped.
     */
    fun handleItemClick(event: WidgetItem) {
        val data = NdnWidgetAdapter(event)
        val widgetItem = NdnItemAdapter(event)
        val columnCount = event.columnCount
        val position = event.lastIndex
        if (data.layoutType == null) {
            return
        }
        if (event.actionType == WidgetItem.ActionType.Tab) {
            return
        }
        if (event.actionType == WidgetItem.ActionType.header) {
            // A header click is treated as the top-right action, with the CTA text as its target
            // value.
            handleTopRightAction(data.actionType, data.ctaText, columnCount)
        } else if (event.actionType == WidgetItem.ActionType.SeeAll) {
            routeAction(widgetItem.actionType, widgetItem, position, data, columnCount)
        } else {
            // The fit-code profile card carries its link in the style JSON. A missing
            // "app_link_data" key yields an empty string from optString, so openAppLink returns
            // without navigating. Both success and parse failure return here, so such cards never
            // reach routeAction.
            if (event.heading.equals("FITCODE_PROFILE", ignoreCase = true)
                && event.metaJson != null && (event.metaJson as Any) !is JsonNull
                && event.styleJson != null && (event.styleJson as Any) !is JsonNull) {
                try {
                    val jsonObject = JSONObject(event.styleJson.toString())
                    openAppLink(jsonObject.optString("app_link_data"))
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return
                }
            }
            val itemJson = event.metaJson
            val dynamicWidget = if (itemJson != null)
                NdnItemAdapter(itemJson.toString()).response
            else
                null

            // The item at this position inside the meta JSON is preferred. It is skipped when the
            // heading is empty or is the tagged sliding widget, and then the click event itself,
            // wrapped as a HomeItem, is routed.
            val item = if (itemJson != null
                && dynamicWidget != null
                && !TextUtils.isEmpty(event.heading)
                && !event.heading.equals("TAGGED_SLIDING_WIDGET", ignoreCase = true)
            ) {
                dynamicWidget.getItem(position)
            } else {
                null
            }
            val clickedItem: HomeItem = item ?: widgetItem
            routeAction(clickedItem.actionType, clickedItem, position, data, columnCount)
        }
    }

    /**
     * The central router: it tracks a banner click, opens the screen for the action type, then
     * reports to componentListener. A null action type returns before any tracking. Types not
     * listed below are only tracked and reported.
     */
    fun routeAction(
        actionType: HomeItem.ActionType?,
        item: HomeItem,
        itemPosition: Int,
        compWidget: HomeComponent,
        widgetPosition: Int
    ) {
        actionType ?: return

        // Resolve search analytics from PLP fragment
        var searchAnalytics: SearchAnalyticsData? = null
        // Search analytics are attached only when the host is a ProductListActivity whose fragment
        // container holds a ProductListFragment; otherwise null is passed.
        if (activity is ProductListActivity) {
            val productListFragment = activity.supportFragmentManager
                .findFragmentById(R.id.fragment_container)
            if (productListFragment is ProductListFragment) {
                searchAnalytics = productListFragment.analyticsPageTracker
            }
        }
        // This runs for every non-null action type, including the cases below that later return
        // early on empty actionData.
        MixpanelEvents.trackBannerClicked(
            item, compWidget, itemPosition, searchAnalytics, pageName
        )
        var pageAnalytics: PageTrackingData.PageState? = null
        when (actionType) {
            HomeItem.ActionType.Product -> {
                pageAnalytics = buildAnalytics(this.pageAnalytics, compWidget, item, itemPosition)
                // The transaction id joins widget and item positions, e.g. widget 1 and item 5
                // give "w1-i5".
                val transactionId = "w" + widgetPosition + "-i" + itemPosition
                if (compWidget.layoutType == HomeComponent.LayoutType.TaggedSlidingWidget) {
                    launchIntent(
                        ScreenRouter.createProductDescriptionByIdIntent(
                            1,
                            activity,
                            pageAnalytics,
                            item.actionData,
                            compWidget.title,
                            transactionId,
                            ""
                        )
                    )
                } else {
                    launchIntent(
                        ScreenRouter.createProductDescriptionDefaultIntent(
                            activity,
                            pageAnalytics,
                            item.actionData,
                            compWidget.title,
                            transactionId
                        )
                    )
                }
            }
            HomeItem.ActionType.Category, HomeItem.ActionType.Offer -> {
                pageAnalytics = buildAnalytics(this.pageAnalytics, compWidget, item, itemPosition)
                var navigation: String? = null
                if (item.actionData != null) {
                    val pageUrl = if (TextUtils.isEmpty(item.link)) "" else ":${item.link}"
                    // Example: actionData "123" with link "lip" gives "banner:category:123:lip";
                    // with no link it gives "banner:category:123".
                    navigation = "banner:category:" + item.actionData + pageUrl
                }
                val transactionId = "w" + widgetPosition + "-i" + itemPosition
                val searchMeta = HashMap<String, Any>()
                // A pinned product or filter data needs the custom listing screen
                var isCustomListing = !TextUtils.isEmpty(item.filterData)
                if (!TextUtils.isEmpty(item.colorHex)) {
                    // A non-empty colorHex is sent as the pinned product id and forces the custom
                    // listing screen.
                    searchMeta["pinned_product_id"] = item.colorHex
                    isCustomListing = true
                }
                MixpanelEvents.setBannerNavigation(
                    pageAnalytics, item, compWidget, itemPosition
                )
                // The alias is set after setBannerNavigation and before the state goes into either
                // intent, so both listing screens receive the current page as alias.
                pageAnalytics.alias = currentPage
                if (isCustomListing) {
                    launchIntent(
                        ScreenRouter.createCustomProductListingIntent(
                            activity,
                            item.actionData,
                            transactionId,
                            searchMeta,
                            item.filterData,
                            navigation,
                            pageAnalytics
                        )
                    )
                } else {
                    launchIntent(
                        ScreenRouter.createProductListingWithMetaIntent(
                            activity,
                            item.actionData,
                            transactionId,
                            navigation,
                            pageAnalytics
                        )
                    )
                }
            }
            HomeItem.ActionType.LandingPage -> {
                CleverTapEvents.trackHomeCardClick(activity, item)
                val actionDataName = item.actionData
                launchIntent(ScreenRouter.createUrlRouteIntent(activity, currentPage, actionDataName))
            }
            HomeItem.ActionType.NativeOfferPage -> {
                CleverTapEvents.trackHomeCardClick(activity, item)
                val type = item.actionData
                val departmentName = item.title
                launchIntent(ScreenRouter.createOfferHomeIntent(activity, currentPage, departmentName, type))
            }
            HomeItem.ActionType.NativeLandingPage -> {
                // An empty actionData returns before tracking the card click, and also skips the
                // final listener call.
                if (TextUtils.isEmpty(item.actionData)) return
                CleverTapEvents.trackHomeCardClick(activity, item)
                // Builds the inventory URL with actionData as page_type, and appends filterData as
                // extra query text when present, e.g. "...?page_type=x&sort=new".
                var url = ApiConfig.getInventoryUrl() + "?page_type=" + item.actionData
                if (!TextUtils.isEmpty(item.filterData)) {
                    url = StringBuilder(url).append("&").append(item.filterData).toString()
                }
                // A separate state is used here, so the shared pageAnalytics is not changed; it is
                // attached to the intent as previous-page meta.
                val inventoryPageState = PageTrackingData.PageState(currentPage)
                MixpanelEvents.setBannerNavigation(inventoryPageState, item, compWidget, itemPosition)
                launchIntent(
                    ScreenRouter.createNdnWrapperIntent(
                        activity, url, compWidget.badgeText, null, currentPage, compWidget.headerText,
                        itemPosition, item.link, item.actionType.getServerKey(),
                        item.productImage, item.actionData, compWidget.footerText
                    ).putExtras(NdsBaseActivity.addPreviousPageMeta(inventoryPageState))
                )
            }
            HomeItem.ActionType.Deeplink -> {
                if (TextUtils.isEmpty(item.actionData)) return
                val attributeValue = EventTracker.buildHomepageEventName(
                    activity, compWidget, item, itemPosition, currentPage
                )
                if (!TextUtils.isEmpty(item.actionData)) {
                    // Links with this web prefix open as a plain URL. All others are routed in-app
                    // by overwriting the single reused router intent's data and attribute value
                    // before each routing call.
                    if (item.actionData.startsWith("https://www.storefront.example")) {
                        AppUtils.openUrl(activity, item.actionData)
                    } else {
                        deeplinkRouter.intent!!.data = Uri.parse(item.actionData)
                        deeplinkRouter.attributeValue = attributeValue
                        deeplinkRouter.startRouting()
                    }
                }
            }
            HomeItem.ActionType.FitCode -> {
                // An empty actionData returns here, so the fit-code screen is not opened and the
                // listener is not notified.
                if (TextUtils.isEmpty(item.actionData)) return
                EventTracker.buildHomepageEventName(
                    activity, compWidget, item, itemPosition, currentPage
                )
                openAppLink(item.actionData)
            }
            else -> {}
        }
        // Only the Product, Category and Offer branches build a page state. Every other type,
        // including those with no branch, reports an empty session string.
        val componentPageState = pageAnalytics
        if (componentListener != null) {
            componentListener!!.onComponentAction(
                actionType,
                compWidget,
                if (componentPageState != null) componentPageState.meta["mx_site_sub_nav"] as String? else ""
            )
        }
    }

    // ─── Listener Interfaces ─────────────────────────────────────────────────

    interface ComponentActionListener {
        /**
         * session carries the mx_site_sub_nav meta value from the built page state, or an empty
         * string when no state was built.
         */
        fun onComponentAction(
            actionType: HomeItem.ActionType,
            component: HomeComponent,
            session: String?
        )
    }

    interface ProductActionHandler {
        /**
         * state is one of NotifyMe, SelectSize or AddToBag for the clicks dispatched from
         * onWidgetClick.
         */
        fun onProductStateChange(widgetItem: WidgetItem, product: Product, state: HomeItem.ActionType)
    }

    interface ProductActionListener {
        /**
         * action is 1 for an add to the wishlist and 2 for a removal.
         */
        fun onProductAction(widgetItem: WidgetItem, product: Product, action: Int)
    }
}
