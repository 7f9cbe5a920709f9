/*
 * Mapper that ignores its argument and always returns null.
 */
package com.fsn.nds.app.modules.pdp.brandbook

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
