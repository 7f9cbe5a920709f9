/*
 * A function that ignores its argument and always throws NullPointerException.
 */
package com.fsn.nds.app.ui.commonviews

internal class ThrowingFunction : Function1<Int?, Any?> {
    override fun invoke(p1: Int?): Any? = throw NullPointerException()
}
