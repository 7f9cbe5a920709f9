/*
 * Returns the mapper's result for the list item at an index; out-of-range indexes throw.
 */
package com.fsn.nds.app.modules.pdp.brandbook

class ArrayItemFunction(
    private val mapper: (Any?) -> Any?,
    private val items: ArrayList<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val any = items[index]
        return mapper(any)
    }
}
