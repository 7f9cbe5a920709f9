/*
 * Maps a list position to a value by looking up the item there and handing it to
 * ReturnNullFunction, which yields null.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

class IndexedItemMapper(
    private val mapper: ReturnNullFunction,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper.invoke(item)
    }
}
