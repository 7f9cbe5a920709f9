package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import com.fsn.nds.app.modules.cart.v3.model.OutOfStockData

/**
 * The actions the out-of-stock panel (CartItemGroupViewHolder) offers for an error type, as the cart
 * adapter binds them: out-of-stock items can be removed, items short of quantity are viewed.
 */
object OOSAction {
    const val REMOVE = "Remove"
    const val VIEW_ITEM = "View Item"

    fun getPossibleOOSActions(errorType: OutOfStockData.OutOfStockType?): List<String> =
        when (errorType) {
            OutOfStockData.OutOfStockType.COMPLETE_OOS, OutOfStockData.OutOfStockType.FEW_OOS -> listOf(REMOVE)
            OutOfStockData.OutOfStockType.INSUFFICIENT_QTY, OutOfStockData.OutOfStockType.MAX_SALEABLE_QTY -> listOf(VIEW_ITEM)
            null -> emptyList()
        }
}
