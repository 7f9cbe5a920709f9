/*
 * Looks up the item at an index and passes it to NullLambda, which returns null for any input.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

internal class IndexedItemTransform(
    private val transform: NullLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
