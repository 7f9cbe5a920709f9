package com.fsn.nds.app.modules.cart.v3.model

/**
 * A message for the cart's message bar: its text, an optional action label and, when the action
 * can undo a removal, the product to put back. type is the message kind set by the sender.
 */
data class CartMessage(
    val message: String?,
    val actionText: String?,
    val product: CartProduct?,
    val type: Int
)
