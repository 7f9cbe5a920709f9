/*
 * Gson reads the JSON "items" array into savedPaymentCartItems, next to an optional domain string.
 */
package com.fsn.payments.model.edd

import com.google.gson.annotations.SerializedName

data class SavedPaymentCartModel(
    val domain: String?,
    @SerializedName("items")
    val savedPaymentCartItems: List<SavedPaymentCartItem>?
)
