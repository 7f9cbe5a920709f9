/*
 * Ignores its argument and returns null for every input.
 */
package com.fsn.nds.app.widgets.alteration

object NullKeySelector : (Any?) -> Any? {

    @Override
    override fun invoke(item: Any?): Any? {
        return null
    }
}
