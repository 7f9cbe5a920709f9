/*
 * A gateway's card request fields: order id, amount, bank code and save consent.
 */
package `in`.pellalor.pgwrapper.model

data class RazorPayPaymentRequestCardDTO(
    val razorPayOrderId: String?,
    val amount: String?,
    val bankCode: String?,
    val isSave: Boolean?,
    val consentToSaveCard: Int?
)
