/*
 * Holds an address line, city and pin code, whether the address may be changed, and an optional
 * error text.
 */
package com.fsn.payments.expressCheckout.quickPay.data

data class ExpressShippingAddress(
    val addressLine: String,
    val addressCity: String,
    val pinCode: String,
    val isChangeAddressAllowed: Boolean,
    val addressError: String?
)
