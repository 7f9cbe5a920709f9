/*
 * Listens for events from the recommendation widgets on the product page and forwards each one to
 * the fragment. Product clicks, add-to-cart and search submits first record analytics or fragment
 * state, then forward; the other events forward unchanged. A widget's title is found by matching
 * the event's placement or source meta against the widgetType of the given widget lists.
 */
package com.fsn.nds.app.modules.pdp.fragments

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.ProductActionListener

/**
 * When widgetLists is null, findTitleForWidget returns null for every source.
 */
class ProductDescriptionWidgetCallbacks(
    val fragment: ProductDescriptionFragment,
    val widgetLists: List<NamedProductList>?
) : ProductActionListener {

    override fun onProductViewed(product: Product?, placement: String?) {
        fragment.onProductViewed(product, placement)
    }

    override fun onProductSelected(id: Product?) {
        fragment.onProductSelected(id)
    }

    /**
     * position is zero-based: the Mixpanel meta stores position + 1 (0 becomes "1"), while the
     * tracking model keeps the raw 0.
     */
    override fun onProductClicked(position: Int, product: Product?, placement: String?) {
        // 1. Update Mixpanel Navigation & Meta
        val meta = fragment.currentPageMeta

        // Find the title based on the placement type
        val title = findTitleForWidget(placement)
        MixpanelEvents.setPdpWidgetNavigation(meta, title, placement)
        meta.meta["product_card_position"] = (position + 1).toString()

        // 2. Trigger Retina Tracking
        val tracker = TrackerProvider.getTracker()
        // Tracking runs only when the provider returns a tracker, and that tracker is cast to
        // CommonAnalyticsTracker.
        tracker?.let {
            // product must be non-null here and in the forward below, or the !! throws.
            val createProductTrackingModel = fragment.createProductTrackingModel(product!!, title, placement)
            createProductTrackingModel.productPosition = position
            (tracker as CommonAnalyticsTracker).trackProductClickWithParent(
                createProductTrackingModel,
                fragment.getPageInfo(),
                fragment.getProductPageInfo()
            )
        }

        // 3. Forward the click to the fragment
        fragment.onProductClicked(position, product!!, placement)
    }

    override fun onAddToCart(sourceMeta: String?, product: Product?, position: Int, callback: BooleanCallback<*>?) {
        fragment.deeplinkUrl = null

        // Extract title based on placement
        val widgetTitle = findTitleForWidget(sourceMeta)

        fragment.deeplinkUrl = "PdpRecoWidgets"
        // The fragment's pair is stored into coroutineJob in swapped order, with the source meta
        // between its two parts.
        val pair = fragment.getProductPosition(product!!, widgetTitle)
        fragment.coroutineJob = Triple(
            pair.second, sourceMeta, pair.first
        )
        // Each add-to-cart from a widget bumps the fragment's adapter refresh count before the
        // fragment handles the add.
        fragment.adapterRefreshCount++
        LoginLocationStore.lastLocation =
            LoginLocation("recoWidget", "wishlistIcon_product", null)
        fragment.onAddToCart(sourceMeta, product, position, callback)
    }

    override fun onWishlistToggled(
        sourceMeta: String?,
        product: Product?,
        pid: String?,
        isWishlisted: Boolean
    ) {
        // product must be non-null.
        fragment.onWishlistToggled(sourceMeta, product!!, pid, false)
    }

    override fun onSearchSubmitted(query: String?, addspace: String?) {
        // Tracking for a specific search submission
        val meta = fragment.currentPageMeta
        // An empty source always gives a null title, so the search navigation is recorded without
        // one.
        val title = findTitleForWidget("")
        MixpanelEvents.setPdpWidgetNavigation(meta, title, "")
        fragment.onSearchSubmitted(query, addspace)
    }

    /**
     * LOGIC TO DECIDE TITLE BASED ON SOURCE META
     */
    fun findTitleForWidget(sourceMeta: String?): String? {
        // Null or empty input returns null without searching; otherwise the first widget whose
        // widgetType equals the input gives its title, and no match gives null, e.g. a list
        // holding widgetType "reco_a" titled "Similar" maps "reco_a" to "Similar".
        return if (sourceMeta.isNullOrEmpty()) {
            null
        } else {
            // Find the widget config that matches the widgetType (source)
            // and return its title
            widgetLists?.find { it.widgetType == sourceMeta }?.title
        }
    }
    override fun onQueryChanged(query: String?, addspace: String?) {
        fragment.onQueryChanged(query, addspace)
    }
}
