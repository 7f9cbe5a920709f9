/*
 * Carries a token, its optional expiry, a session id, an optional URL and a flow flag.
 */
package com.evleno.card_payments_proxy.model

data class PaymentCreationDataProxy(
    val token:String,
    val tokenExpiryTime:Long?,
    val sessionRefId:String,
    val lottieUrlPci:String?,
    val isCardS2SFlowEnabled:Boolean
)
