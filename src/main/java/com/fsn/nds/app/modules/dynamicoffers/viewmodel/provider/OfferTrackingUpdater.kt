/*
 * Records the latest offer from the pipeline in the view model's tracking data, marking it
 * eligible but not yet shown. Each call replaces the previous offer's fields through a data copy.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.model.Offer

internal class OfferTrackingUpdater(
    private val viewModel: DynamicCouponsViewModel
) {

    suspend fun publishOffer(offer: Offer) {
        // Only the exact type "coupon" is tracked by couponId, and every other type uses offerId;
        // the comparison is case-sensitive.
        val relevantId = if (offer.type == "coupon") offer.couponId else offer.offerId

        viewModel.trackingData = viewModel.trackingData.copy(
            isDynamicOfferEligible = true,
            isDynamicOfferShown = false,
            dynamicOfferId = relevantId,
            dynamicOfferName = offer.title,
            dynamicOfferType = offer.type,
            dynamicOfferDescription = offer.description,
            dynamicOfferStatus = "eligible"
        )
    }
}
