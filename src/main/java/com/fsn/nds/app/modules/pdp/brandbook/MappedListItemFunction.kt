/*
 * Applies the mapper to the item at an index of a read-only List; bad indexes throw.
 */
package com.fsn.nds.app.modules.pdp.brandbook

class MappedListItemFunction constructor(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val any = items[index]
        return mapper(any)
    }
}
