/*
 * A cart product view reports three things through this interface: an event by OutOfStockData
 * type, one selected product, and the loaded selection list.
 */
package com.fsn.nds.app.modules.cart.v3.view

import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.OutOfStockData

interface CartProductCallbacks {
    fun onCartEvent(eventType: OutOfStockData.OutOfStockType)
    fun onProductSelected(product: CartProduct)
    fun onProductsLoaded(selectedProducts: List<CartProduct>)
}
