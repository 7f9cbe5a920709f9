/*
 * Describes a wishlist change as add, remove or move, each carrying the product id and its list
 * position.
 */
package com.fsn.nds.app.modules.wishlist

abstract class WishlistAction(val productId: String, val position: Int) {
    class AddAction(productId: String, position: Int) : WishlistAction(productId, position)
    class RemoveAction(productId: String, position: Int) : WishlistAction(productId, position)

    class MoveAction(productId: String, position: Int) : WishlistAction(productId, position)
}
