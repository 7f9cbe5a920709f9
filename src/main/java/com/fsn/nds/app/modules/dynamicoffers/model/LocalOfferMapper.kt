/*
 * Converts between stored DynamicCouponsEntity rows and Offer objects. Reading a row builds the
 * shown highlightedMessage by appending the coupon code. Writing an Offer stores that highlighted
 * text as the row's message, so the end-of-message check in toOffer keeps repeated round trips
 * from appending the code twice.
 */
package com.fsn.nds.app.modules.dynamicoffers.model

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class LocalOfferMapper : ObjectMapper<DynamicCouponsEntity, Offer> {
    /**
     * Example: message "Flat 10% off" with code "SAVE10" gives "Flat 10% off ・ SAVE10", and a row
     * already holding that text maps to the same string.
     */
    fun toOffer(i: DynamicCouponsEntity): Offer {
        return Offer(
            couponCode = i.couponCode,
            couponId = i.couponId,
            description = i.description,
            expiryTimestamp = i.expiryEpoch,
            imageUrl = i.imageUrl,
            isViewProducts = i.isViewProducts,
            // The coupon code, when present and not already at the end, is shown after the message
            highlightedMessage = if (i.couponCode.isNullOrEmpty() || i.message?.endsWith(" ・ ${i.couponCode}") == true) i.message else "${i.message} ・ ${i.couponCode}",
            offerId = i.offerId,
            title = i.title,
            type = i.type,
            timeStamp=i.timestamp,
            )
    }

    /**
     * The row's timestamp is the current time when mapped, not the Offer's timeStamp.
     */
    override fun mapFromObject(o: Offer): DynamicCouponsEntity {
        return DynamicCouponsEntity(
            type = o.type,
            title = o.title,
            message = o.highlightedMessage,
            couponCode = o.couponCode,
            isViewProducts = o.isViewProducts ?: false,
            expiryEpoch = o.expiryTimestamp,
            offerId = o.offerId ?: -1,
            customerId = "",
            couponId = o.couponId,
            description = o.description,
            imageUrl = o.imageUrl,
            timestamp = System.currentTimeMillis(),
            isShown = false
        )
    }

    override fun mapToObject(o: DynamicCouponsEntity): Offer {
        return toOffer(o)
    }
}
