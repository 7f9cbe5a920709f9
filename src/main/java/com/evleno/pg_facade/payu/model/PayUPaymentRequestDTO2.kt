package com.evleno.pg_facade.payu.model

/**
 * Every field is nullable yet defaults to an empty string, or false for isSave, so leaving an
 * argument out differs from passing null.
 */
data class PayUPaymentRequestDTO2(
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
) {
    /**
     * Printed as PayUPaymentRequestDTO, without the 2; new constructor fields must be added here
     * by hand.
     */
    override fun toString(): String =
        "PayUPaymentRequestDTO(userCredentials=$userCredentials, paymentHash=$paymentHash, " +
            "merchantCodesHash=$merchantCodesHash, cmnMobileSdk=$cmnMobileSdk, " +
            "detailsForMobileSdk=$detailsForMobileSdk, key=$key, sUrl=$sUrl, fUrl=$fUrl, txnId=$txnId, " +
            "amount=$amount, productInfo=$productInfo, firstName=$firstName, email=$email, udf1=$udf1, " +
            "appVersion=$appVersion, paymentUrl=$paymentUrl, offerKey=$offerKey, pg=$pg, hash=$hash, " +
            "bankCode=$bankCode, enforcePayMethod=$enforcePayMethod, isSave=$isSave)"
}
