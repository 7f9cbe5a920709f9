/*
 * Saved card display and payment fields. Each defaults to an empty string or an empty list, so an
 * instance built without arguments holds no nulls.
 */
package `in`.pellalor.pgwrapper.model

data class SavedCardInfo(
    val cardType: String = "",
    val cardNumber: String = "",
    val expiryYear: String = "",
    val expiryMonth: String = "",
    val cardName: String = "",
    val binNumber: String = "",
    val paymentGateway: String = "",
    val bankName: String = "",
    val mode: String = "",
    val token: String = "",
    val offerKeys: List<String> = listOf(),
    val issuerBankIconUrl: String = "",
    val networkTypeIconUrl: String = "",
    val last4: String = ""
)
