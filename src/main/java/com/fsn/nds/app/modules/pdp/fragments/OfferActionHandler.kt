/*
 * Turns a click on a dynamic offer into an analytics event and then a navigation step. Every click
 * is tracked first. The offer's type, "offer" or "coupon", then picks the target, and the action
 * decides between opening a listing and showing details. Details for an offer open a dialog, while
 * a coupon goes to the fragment's applyCoupon. Both can carry expiry details built from remote
 * config.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.presentation.OfferAction
import com.fsn.nds.app.modules.pdp.dialogs.OfferDetailsDialog
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.RemoteConfigs

/**
 * Handles the "see details" and "view products" actions of a dynamic offer shown on the product page.
 */
class OfferActionHandler(
    private val fragment: ProductDescriptionFragment,
    private val offer: Offer
) : (OfferAction, Offer) -> Unit {

    override fun invoke(offerAction: OfferAction, offer: Offer) {
        val similarWidgetEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled
        val pageType = fragment.getAnalyticsPage()
        // Any action other than SeeDetail is reported as "view products".
        val offerActionString = if (offerAction == OfferAction.SeeDetail) "see details" else "view products"
        val offerStatus = if (this.offer.isExpired) "expired" else "eligible"

        // Tracking runs before the type check, so clicks on an offer with a null type are still
        // logged.
        EventTracker.trackDynamicOfferClick(pageType, this.offer, offerActionString, offerStatus)

        // A null type stops here, after tracking, with no navigation.
        val offerType = this.offer.type ?: return
        if (offerAction == OfferAction.ViewProduct) {
            val rawOfferId = this.offer.offerId
            val listingType = EventTracker.PageType.CategoryListing
            if (offerType == "offer") {
                try {
                    // A null id throws here and an id outside Int range makes toIntExact throw.
                    // The surrounding catch absorbs both cases, e.g. 3000000000 opens nothing.
                    val id = Math.toIntExact(rawOfferId!!)
                    fragment.startActivity(
                        ScreenRouter.createOfferProductListingIntent(
                            fragment.activity,
                            id,
                            "",
                            true,
                            fragment.currentPageMeta,
                            fragment.previousPages,
                            null
                        )
                    )
                } catch (e: Exception) {
                    // Navigation failures (e.g. an id that does not fit in an int) are ignored
                }
            } else if (offerType == "coupon") {
                try {
                    val id = Math.toIntExact(rawOfferId!!)
                    fragment.startActivity(
                        ScreenRouter.createCouponOfferListingIntent(
                            fragment.activity,
                            id,
                            true,
                            fragment.currentPageMeta,
                            fragment.previousPages,
                            null
                        )
                    )
                } catch (e: Exception) {
                    // Navigation failures (e.g. an id that does not fit in an int) are ignored
                }
            }
        } else if (offerAction == OfferAction.SeeDetail) {
            // The expiry config is read once and shared by the offer and coupon detail branches.
            val componentExpiry = RemoteConfigs.getPdpConfig().componentExpiry
            val offerExpiryTimestamp = this.offer.expiryTimestamp
            if (offerType == "offer") {
                val pdpOffer = this.offer.toPdpOffer()

                // When the config is null or disabled, expiryDetails keeps whatever toPdpOffer
                // gave it. Only an enabled config with a null or disabled offer section clears it.
                if (componentExpiry != null && componentExpiry.isEnabled()) {
                    val offerExpiry = componentExpiry.offer
                    pdpOffer.expiryDetails = if (offerExpiry != null && offerExpiry.isEnabled()) {
                        // This needs productViewModel to be non-null, and there is no catch around
                        // this call.
                        fragment.productViewModel!!.toExpiryDetails(
                            offerExpiryTimestamp,
                            offerExpiry.getTimerThresholdSeconds(),
                            offerExpiry.getValidityThresholdDays(),
                            false
                        )
                    } else {
                        null
                    }
                }

                // The dialog reads the converted offer under the "offer" key, with position fixed
                // at 0.
                OfferDetailsDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("offer", pdpOffer)
                        putInt("position", 0)
                    }
                }.show(fragment.parentFragmentManager, "")
            } else if (offerType == "coupon") {
                val coupon = this.offer.toCoupon()

                // This mirrors the offer branch but reads the coupon section of the config and
                // passes true as the last argument.
                if (componentExpiry != null && componentExpiry.isEnabled()) {
                    val couponExpiry = componentExpiry.coupon
                    coupon.expiryDetails = if (couponExpiry != null && couponExpiry.isEnabled()) {
                        fragment.productViewModel!!.toExpiryDetails(
                            offerExpiryTimestamp,
                            couponExpiry.getTimerThresholdSeconds(),
                            couponExpiry.getValidityThresholdDays(),
                            true
                        )
                    } else {
                        null
                    }
                }

                // Coupon details skip the dialog and go to the fragment with position 0.
                fragment.applyCoupon(0, coupon)
            }
        }
    }
}
