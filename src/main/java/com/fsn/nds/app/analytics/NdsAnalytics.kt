package com.fsn.nds.app.analytics

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.objects.Product

/**
 * The size selector's analytics: its load and a size picked in it, sent as Mixpanel product events.
 */
object NdsAnalytics {

    /**
     * The sheet was shown for the product. Opened from the list's zoom view it counts as a
     * magnifier interaction, from the list's add-to-bag as an add-to-cart one.
     */
    @JvmStatic
    fun trackSizeSelectorLoaded(product: Product, isOfferAvailable: Boolean, page: EventTracker.PageType?, fromPlpZoomView: Boolean, fromPlpAtb: Boolean) {
        MixpanelEvents.trackProductInteraction(
            "size_selector_loaded",
            ProductDescriptionPageData(product, hasOffer = isOfferAvailable),
            page,
            includeInteractionLocation = true,
            isMagnifier = fromPlpZoomView,
            isATC = fromPlpAtb
        )
    }

    @JvmStatic
    fun trackSizeSelect(product: Product) {
        MixpanelEvents.trackProductEvent("size_selected", ProductDescriptionPageData(product), "sizeSelectorSheet")
    }
}
