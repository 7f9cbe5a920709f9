package com.fsn.payments.model

import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.order.OrderResponse

/** A successful payment, reported to the host. */
class PaymentSuccess(
    val paymentType: PaymentType?,
    val orderResponse: OrderResponse?,
    val giftCardPurchasedInfo: GiftCardPurchasedInfo?,
    val giftCardPurchasedInfoList: List<GiftCardPurchasedInfo>?,
    val isSavedPayment: Boolean
)
