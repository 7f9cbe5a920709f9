/*
 * Declares the analytics calls the app makes: app launch, page loads, orders, wishlist and cart
 * changes, search, explore events, and product and banner impressions and clicks. Callers get an
 * implementation from TrackerProvider.getTracker. They pass page context (RetinaPageInfo), a
 * parent product's context (RetinaPageProductInfo) and listing positions alongside the item being
 * tracked.
 */
package com.fsn.nds.app.analytics.tracker.provider.common

import com.fsn.nds.app.analytics.tracker.models.BannerImpression
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageProductInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaSearchEventPojo
import com.fsn.nds.app.analytics.tracker.retina.models.RetinaSearchInputSuggestionPojo
import com.fsn.nds.app.explore.analytics.models.AnalyticsEvent
import com.fsn.nds.app.objects.Product
import com.google.gson.JsonElement

/**
 * The analytics events the app reports; CommonAnalyticsTracker sends them to Retina.
 */
interface Tracker2 {
    fun updateRetinaConfig(shepherdConfig: String?)

    fun trackAppLaunch(deeplink: String?)

    fun trackPageLoad(pageLoadPojo: PageLoadPojo, listingPosition: Int)

    fun trackPageLoadWithProduct(pageLoadPojo: PageLoadPojo, product: Product, productPosition: Int)

    fun trackOrderCreated(orderId: String)

    fun trackWidgetButtonClick(retinaPageInfo: RetinaPageInfo?, parentProductInfo: RetinaPageProductInfo, listingInfo: Pair<Number?, String>)

    /**
     * Page context, parent product info and layout metadata may all be null. The trailing string
     * arguments come in the order listingName, pageName, listingIdentifier.
     */
    fun trackAddToWishlist(retinaPageInfo: RetinaPageInfo?, retinaParentProductInfo: RetinaPageProductInfo?, product: Product, layoutMeta: JsonElement?, listingName: String?, pageName: String?, listingIdentifier: String?, listingPosition: Pair<Number?, String?>?)

    /**
     * The string arguments are ordered differently from trackAddToWishlist: listingIdentifier
     * comes before listingName and pageName. Positional calls copied from the add method would
     * therefore pass the wrong values.
     */
    fun trackRemoveFromWishlist(retinaPageInfo: RetinaPageInfo?, retinaParentProductInfo: RetinaPageProductInfo?, product: Product, layoutMeta: JsonElement?, listingIdentifier: String?, listingName: String?, pageName: String?, listingPosition: Pair<Number?, String?>?)

    fun trackRemoveFromWishlistWidget(position: Int, product: Product, widgetName: String, pageName: String)

    fun trackSearchComplete(retinaSearchEventPojo: RetinaSearchEventPojo)

    fun trackExploreEvent(exploreEventName: String, pageLoadPojo: PageLoadPojo?, payload: AnalyticsEvent)

    fun trackAddToCart(product: Product, retinaPageInfo: RetinaPageInfo?, listingName: String?, pageName: String?)

    /**
     * The name and both impression arguments may be null.
     */
    fun trackProductEvent(name: String?, productImpression: ProductImpression?, bannerImpression: BannerImpression?)

    fun trackProductImpression(data: ProductImpression)

    /**
     * Unlike trackProductImpression, which takes only the impression, this variant requires
     * non-null page and parent product info.
     */
    fun trackProductImpressionWithParent(data: ProductImpression, retinaPageInfo: RetinaPageInfo, parentProductInfo: RetinaPageProductInfo)

    fun trackBannerImpression(bannerImpression: BannerImpression)

    fun trackProductClick(data: ProductImpression)

    fun trackProductClickWithParent(data: ProductImpression, retinaPageInfo: RetinaPageInfo, retinaParentProductInfo: RetinaPageProductInfo)

    fun trackAddToWishlistWidget(position: Int, product: Product, widgetName: String, pageName: String)

    fun trackSearchInputSuggestion(searchInputSuggestionPojo: RetinaSearchInputSuggestionPojo)

    class NoOpTracker
}
