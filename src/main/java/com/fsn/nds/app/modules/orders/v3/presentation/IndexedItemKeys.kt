/*
 * Maps a list index to a key by passing the index and its item to ItemKeyLambda, so the key
 * follows the item rather than its position.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.modules.orders.v3.model.OrderDetailUiState

internal class IndexedItemKeys(private val items: List<OrderDetailUiState>) :
    (Int) -> Int {
    private val function = ItemKeyLambda

    override fun invoke(index: Int): Int {
        return function(index, items[index])
    }
}
