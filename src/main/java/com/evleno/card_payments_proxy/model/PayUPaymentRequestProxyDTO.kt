/*
 * Parameters for a PayU payment request. Each string field is nullable but defaults to an empty
 * string, and isSave defaults to false. An omitted argument therefore arrives as empty or false,
 * while an explicit null can still be passed, so readers must handle both empty and null.
 */
package com.evleno.card_payments_proxy.model

data class PayUPaymentRequestProxyDTO(
    val userCredentials: String? = "",
    val paymentHash: String? = "",
    val merchantCodesHash: String? = "",
    val cmnMobileSdk: String? = "",
    val detailsForMobileSdk: String? = "",
    val key: String? = "",
    val sUrl: String? = "",
    val fUrl: String? = "",
    val txnId: String? = "",
    val amount: String? = "",
    val productInfo: String? = "",
    val firstName: String? = "",
    val email: String? = "",
    val udf1: String? = "",
    val appVersion: String? = "",
    val paymentUrl: String? = "",
    val offerKey: String? = "",
    val pg: String? = "",
    val hash: String? = "",
    val bankCode: String? = "",
    val enforcePayMethod: String? = "",
    val isSave: Boolean? = false
)
