package `in`.pellalor.pgwrapper.model

/** Card details entered by the user for a fresh card payment. */
data class Card(
    var cardNumber: String? = null,
    var fullName: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var cvv: String? = null
)
