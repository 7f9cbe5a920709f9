/*
 * Gives null as the content type for every index.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

internal class ItemContentTypeLambda(private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read makes an out-of-range index throw.
        items[index]
        return null
    }
}
