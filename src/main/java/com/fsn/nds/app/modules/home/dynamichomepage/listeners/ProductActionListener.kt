/*
 * Lets a product row report a named action for a product at a position, along with a callback used
 * for wishlist toggles.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.listeners

import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.WishlistToggleCallback
import com.fsn.nds.app.objects.Product

interface ProductActionListener {
    fun onItemAction(action: String, product: Product, position: Int, callback: WishlistToggleCallback)
}
