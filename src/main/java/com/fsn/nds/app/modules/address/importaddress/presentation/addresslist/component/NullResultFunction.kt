/*
 * Ignores its argument and always returns null, as a per-item content type.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
