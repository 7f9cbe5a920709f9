package com.fsn.payments.payment

/** Told whether the pay button may be used, e.g. once an offer validation or OTP step ends. */
interface PaymentOfferListener {
    fun setButtonValidity(isEnabled: Boolean)
}
