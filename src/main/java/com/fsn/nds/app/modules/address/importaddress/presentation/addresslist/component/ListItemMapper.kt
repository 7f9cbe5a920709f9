/*
 * Looks up the element at an index and applies mapper to it.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

class ListItemMapper(
    val mapper: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = mapper(items[p1])
}
