/*
 * Two actions a cart item can request: scroll or remove.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

enum class CartItemAction {
    SCROLL,
    REMOVE,
}
