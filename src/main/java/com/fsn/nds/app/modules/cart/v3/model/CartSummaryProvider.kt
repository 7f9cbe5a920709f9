/*
 * Exposes each priced row of the cart summary as a nullable CartSummary item, along with the
 * currency string and the saved-amount text. Because every value is nullable, each reader must
 * handle a missing row.
 */
package com.fsn.nds.app.modules.cart.v3.model

import com.fsn.nds.app.modules.cart.v3.`object`.CartSummary

/**
 * Provides the values shown in the cart summary.
 */
interface CartSummaryProvider {
    val tax: CartSummary.CartSummaryItem?
    val fee: CartSummary.CartSummaryItem?
    val grandTotal: CartSummary.CartSummaryItem?
    val subtotal: CartSummary.CartSummaryItem?
    val shipping: CartSummary.CartSummaryItem?
    val discount: CartSummary.CartSummaryItem?
    val total: CartSummary.CartSummaryItem?
    val currency: String?
    val priceType: CartSummary.TotalSavedText?
}
