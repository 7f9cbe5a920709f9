/*
 * Cart component of type 27 pairing an out-of-stock category with the affected items, which may be
 * null.
 */
package com.fsn.nds.app.modules.cart.v3.model

class OutOfStockData(
    val errorType: OutOfStockType,
    val items: List<Any>?
): TypedCartComponent {

    enum class OutOfStockType{
        COMPLETE_OOS, FEW_OOS, INSUFFICIENT_QTY, MAX_SALEABLE_QTY;
    }

    override fun getComponentType(): Int = 27
}
