/*
 * Pairs a cart item count with a delivery-time string, both read-only.
 */
package com.fsn.payments.expressCheckout.quickPay.data

data class ExpressCheckoutHeader(val totalItemsInCart: Int, val deliveryTime: String)
