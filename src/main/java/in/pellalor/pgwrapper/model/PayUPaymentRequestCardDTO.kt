/*
 * Gateway checkout request fields, all passed through as strings. Every field is nullable yet
 * defaults to an empty string, and isSave defaults to false, so only an explicit null yields null.
 */
package `in`.pellalor.pgwrapper.model

data class PayUPaymentRequestCardDTO(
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
