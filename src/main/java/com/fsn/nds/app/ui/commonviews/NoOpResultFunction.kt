/*
 * Function object that ignores its argument and always returns null.
 */
package com.fsn.nds.app.ui.commonviews

object NoOpResultFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
