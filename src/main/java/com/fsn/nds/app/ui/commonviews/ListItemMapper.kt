/*
 * Maps an index to mapper's result for items at that index.
 */
package com.fsn.nds.app.ui.commonviews

class ListItemMapper(private val mapper: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return mapper(item)
    }
}
