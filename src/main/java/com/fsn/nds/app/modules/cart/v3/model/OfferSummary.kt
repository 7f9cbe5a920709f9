/*
 * Contract for an offer block: its titles, position, items and discount amount.
 */
package com.fsn.nds.app.modules.cart.v3.model

interface OfferSummary: TypedCartComponent {
    val title: String
    val subtitle: String
    val position: Int
    val items: List<Any?>
    val discountAmount: Double
}
