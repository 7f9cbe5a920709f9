package com.evleno.pg_facade

/** A saved card paid by its gateway token; the CVV is what the user typed now. */
class SavedCard(
    cvv: String?,
    token: String?,
    @JvmField val cardType: String?,
    @JvmField val expiryMonth: String?,
    @JvmField val expiryYear: String?
) {
    @JvmField val enteredCvv: String? = cvv
    @JvmField val cardIdentifier: String? = token
    @JvmField var fullName: String? = null
}
