/*
 * Shows the gift card list web page, picking the URL by build environment. It reloads the page
 * once after the first load finishes and reloads again when a guest page is requested. Each time
 * the page stops, it sends an analytics event that names the page the user came from.
 */
package com.fsn.nds.app.modules.giftcard

import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.utils.fragments.BaseWebFragment
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import org.json.JSONObject

class GiftCardWebFragment: BaseWebFragment(), GiftCardCallback {

    /**
     * Ensures the reload in onPageFinish happens only once for each fragment instance.
     */
    private var reloadedOnFinish = false

    override fun onPageStart2() {
    }

    override fun onPageStop() {
        // The previous page must be a PageType, or this cast throws.
        val prevPage = getPreviousPage() as PageType
        val fromStateClicked = MixpanelEvents.getPageLocationName(prevPage)

        var eventPayload = JSONObject()
            .put("interaction_location", fromStateClicked)
        MixpanelEvents.addPriveMembership(eventPayload)
        MixpanelEvents.addCommonProperties(eventPayload)
        MixpanelEvents.sendEvent("gift_card_page_loads", eventPayload)
    }

    override fun getTitleResId(): Int {
        return R.string.title_gift_cards
    }

    override fun getAnalyticsPage(): PageType? {
        return PageType.GiftCardWebView
    }

    override fun getCurrentPage(): Any {
        return PageType.GiftCardWebView
    }

    override fun resetState() {
    }

    /**
     * The release environment gets the live URL; every other environment gets the preprod URL.
     */
    override fun getBaseUrl() =  if (ApiConfig.environment == Environment2.Release) {
        "https://www.shop.example/giftcard/list?ptype=giftcard"
    } else {
        "https://preprod.shop.example/giftcard/list?ptype=giftcard"
    }

    /**
     * The first page finish triggers a reload.
     */
    override fun onPageFinish() {
        // Only the first page finish reloads; later finishes, including the one from this reload,
        // do nothing.
        if (!reloadedOnFinish) {
            reloadedOnFinish = true
            this.reload()
        }
    }

    override fun loadGuestPage() {
        this.reload()
    }
}
