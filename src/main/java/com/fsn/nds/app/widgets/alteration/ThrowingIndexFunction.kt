/*
 * Index function that throws NullPointerException for every index instead of returning a value.
 */
package com.fsn.nds.app.widgets.alteration

internal class ThrowingIndexFunction : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
