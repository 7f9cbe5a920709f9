/*
 * Sends one analytics event each time track() is called, recording that a dynamic offer's coupon
 * was unlocked. The event carries the offer's id, title, type and description, plus the page
 * location.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import org.json.JSONObject

class CouponUnlockedLogger (private val page: EventTracker.PageType, private val offer: Offer) {
    private val event: String = "dynamic_offer_coupon_unlocked"
    fun track() {
        // The offer id falls back to couponId when offerId is null.
        MixpanelEvents.sendEvent(
            event, JSONObject()
                .put(
                    "dynamic_offer_id",
                    if (offer.offerId != null) offer.offerId else offer.couponId
                )
                .put("dynamic_offer_name", offer.title)
                .put("dynamic_offer_type", offer.type)
                .put("dynamic_offer_description", offer.description)
                .put("interaction_location", MixpanelEvents.getPageLocationName(page))
        )
    }
}
