/*
 * Holds the fields of a PayU payment request as a plain value object. Every field is nullable and
 * defaults to an empty string, or to false for isSave, so a caller can name only the fields it
 * has.
 */
package com.evleno.pg_facade.payu.model

data class PayUPaymentRequestDTO2(
    @JvmField val userCredentials: String? = "",
    @JvmField val paymentHash: String? = "",
    @JvmField val merchantCodesHash: String? = "",
    @JvmField val cmnMobileSdk: String? = "",
    @JvmField val detailsForMobileSdk: String? = "",
    @JvmField val key: String? = "",
    @JvmField val sUrl: String? = "",
    @JvmField val fUrl: String? = "",
    @JvmField val txnId: String? = "",
    @JvmField val amount: String? = "",
    @JvmField val productInfo: String? = "",
    @JvmField val firstName: String? = "",
    @JvmField val email: String? = "",
    @JvmField val udf1: String? = "",
    @JvmField val appVersion: String? = "",
    @JvmField val paymentUrl: String? = "",
    @JvmField val offerKey: String? = "",
    @JvmField val pg: String? = "",
    @JvmField val hash: String? = "",
    @JvmField val bankCode: String? = "",
    @JvmField val enforcePayMethod: String? = "",
    @JvmField val isSave: Boolean? = false
) {
    /**
     * Lists every property in declaration order as name=value. A null field prints as null, and a
     * defaulted one prints as empty, for example amount=.
     */
    override fun toString(): String =
        "PayUPaymentRequestDTO(userCredentials=$userCredentials, paymentHash=$paymentHash, " +
            "merchantCodesHash=$merchantCodesHash, cmnMobileSdk=$cmnMobileSdk, " +
            "detailsForMobileSdk=$detailsForMobileSdk, key=$key, sUrl=$sUrl, fUrl=$fUrl, txnId=$txnId, " +
            "amount=$amount, productInfo=$productInfo, firstName=$firstName, email=$email, udf1=$udf1, " +
            "appVersion=$appVersion, paymentUrl=$paymentUrl, offerKey=$offerKey, pg=$pg, hash=$hash, " +
            "bankCode=$bankCode, enforcePayMethod=$enforcePayMethod, isSave=$isSave)"
}
