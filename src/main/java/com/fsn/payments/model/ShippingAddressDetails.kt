/*
 * Holds a shipping address as plain strings; each field defaults to empty, so it can be built with
 * only some fields.
 */
package com.fsn.payments.model

data class ShippingAddressDetails(
    val firstName: String = "",
    val lastName: String = "",
    val finalStreet: String = "",
    val city: String = "",
    val pinCode: String = "",
    val state: String = "",
    val country: String = "",
    val mobile: String = ""

)
