/*
 * Maps an index to items[index] passed through transform; an index outside the list throws.
 */
package com.fsn.nds.app.ui.commonviews

internal class IndexedListMapper(
    private val transform: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = transform.invoke(items.get(p1))
}
