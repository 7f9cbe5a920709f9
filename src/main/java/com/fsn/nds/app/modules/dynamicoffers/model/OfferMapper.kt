/*
 * Converts between remote OfferDetailsDto objects and Offer. Going to Offer appends " ・
 * couponCode" to the message whenever a code is present, with no check for an existing suffix, and
 * turns a null offerId into -1. Going back strips that exact suffix again, so the DTO's message
 * survives a round trip.
 */
package com.fsn.nds.app.modules.dynamicoffers.model

import com.fsn.nds.app.modules.dynamicoffers.data.remote.OfferDetailsDto
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class OfferMapper() : ObjectMapper<OfferDetailsDto, Offer> {
    /**
     * Example: highlightedMessage "Flat 10% off ・ SAVE10" with code "SAVE10" becomes "Flat 10%
     * off", while text lacking that exact suffix is kept whole.
     */
    override fun mapFromObject(o: Offer): OfferDetailsDto {
        return OfferDetailsDto(
            couponCode = o.couponCode,
            couponId = o.couponId,
            description = o.description,
            expiryEpoch = o.expiryTimestamp,
            imageUrl = o.imageUrl,
            isViewProducts = o.isViewProducts,
            message = if (o.couponCode.isNullOrEmpty()) o.highlightedMessage else o.highlightedMessage?.removeSuffix(" ・ ${o.couponCode}") ?: o.highlightedMessage,
            offerId = o.offerId,
            title = o.title,
            type = o.type,
            timestamp = o.timeStamp
        )
    }

    override fun mapToObject(i: OfferDetailsDto): Offer {
        return Offer(
            couponCode = i.couponCode,
            couponId = i.couponId,
            description = i.description,
            expiryTimestamp = i.expiryEpoch,
            imageUrl = i.imageUrl,
            isViewProducts = i.isViewProducts,
            // The coupon code, when present, is shown after the message
            highlightedMessage = if (i.couponCode.isNullOrEmpty()) i.message else "${i.message} ・ ${i.couponCode}",
            offerId = i.offerId ?: -1,
            title = i.title,
            type = i.type,
            timeStamp = i.timestamp
        )
    }

}
