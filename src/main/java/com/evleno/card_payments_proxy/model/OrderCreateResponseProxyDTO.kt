/*
 * Result of order creation: an optional initiation request, the gateway name and the order
 * payload.
 */
package com.evleno.card_payments_proxy.model

data class OrderCreateResponseProxyDTO(
    val initiationRequestProxyDTO: PaymentInitiationRequestProxyDTO?,
    val paymentGateway: String?,
    val orderResponseProxyDTO: OrderResponseProxyDTO
)
