package com.fsn.nds.app.modules.plp.view

/**
 * Told the wishlist state of each bound product: 1 when it is wishlisted, 2 when it is not.
 */
interface ProductListView {
    fun onWishlistStateChanged(state: Int, productId: String?)
}
