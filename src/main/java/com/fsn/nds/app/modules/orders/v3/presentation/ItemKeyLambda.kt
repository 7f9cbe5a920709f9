/*
 * Builds a key from the item's hashCode and ignores the index, so equal items get equal keys.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.modules.orders.v3.model.OrderDetailUiState

internal object ItemKeyLambda : (Int, OrderDetailUiState) -> Int {
    override fun invoke(p1: Int, p2: OrderDetailUiState): Int {
        return p2.hashCode()
    }
}
