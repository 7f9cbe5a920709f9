/*
 * Int function that throws NullPointerException on every call; its constructor is protected.
 */
package com.fsn.nds.app.ui.commonviews

class ThrowingIntLambda protected constructor() : (Int) -> Any {
    override fun invoke(p1: Int): Any = throw NullPointerException()
}
