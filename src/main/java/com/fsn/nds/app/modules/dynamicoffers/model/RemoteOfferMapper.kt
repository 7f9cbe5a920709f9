/*
 * Converts between remote OfferDetailsDto objects and stored DynamicCouponsEntity rows, copying
 * the message as is with no coupon-code suffix handling. The reverse direction copies every shared
 * field, including the row's timestamp, so a DTO rebuilt from a row made by toLocalOffer carries
 * timestamp 0 rather than its original value.
 */
package com.fsn.nds.app.modules.dynamicoffers.model

import com.fsn.nds.app.modules.dynamicoffers.data.remote.OfferDetailsDto
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class RemoteOfferMapper : ObjectMapper<OfferDetailsDto, DynamicCouponsEntity> {
    /**
     * A null isViewProducts becomes false and a null offerId becomes -1. customerId is left empty, isShown is false and
     * timestamp is set to 0, so the DTO's timestamp is not kept.
     */
    fun toLocalOffer(i: OfferDetailsDto): DynamicCouponsEntity {
        return DynamicCouponsEntity(
            imageUrl = i.imageUrl,
            description = i.description,
            couponId = i.couponId,
            type = i.type,
            title = i.title,
            message = i.message,
            couponCode = i.couponCode,
            isViewProducts = i.isViewProducts ?: false,
            expiryEpoch = i.expiryEpoch,
            offerId = i.offerId ?: -1,
            customerId = "",
            timestamp = 0L,
            isShown = false
        )
    }

    /**
     * isViewProducts comes back as the stored Boolean, so a DTO null that became false on the way
     * in stays false.
     */
    override fun mapFromObject(o: DynamicCouponsEntity): OfferDetailsDto {
        return OfferDetailsDto(
            couponCode = o.couponCode,
            couponId = o.couponId,
            description = o.description,
            expiryEpoch = o.expiryEpoch,
            imageUrl = o.imageUrl,
            isViewProducts = o.isViewProducts,
            message = o.message,
            offerId = o.offerId,
            title = o.title,
            type = o.type,
            timestamp = o.timestamp
        )
    }

    /**
     * Delegates to toLocalOffer.
     */
    override fun mapToObject(i: OfferDetailsDto): DynamicCouponsEntity {
        return toLocalOffer(i)
    }
}
