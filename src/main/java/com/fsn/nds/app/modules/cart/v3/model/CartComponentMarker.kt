package com.fsn.nds.app.modules.cart.v3.model

/**
 * Marker interface for components in the cart.
 */
sealed interface CartComponentMarker: CartSectionItem {
}
