package com.fsn.payments.infrastructure.eventbus.events

import com.fsn.payments.model.ShippingAddressDetails

/** The host's cart changed: offers switch and the current shipping address. */
data class CartUpdateEvent(
    val isOfferEnabled: Boolean,
    val shippingAddress: String?,
    val shippingAddressDetails: ShippingAddressDetails?
)
