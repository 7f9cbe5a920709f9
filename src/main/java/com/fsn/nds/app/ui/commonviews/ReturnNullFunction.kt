/*
 * A function that ignores its argument and always returns null.
 */
package com.fsn.nds.app.ui.commonviews

internal object ReturnNullFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
