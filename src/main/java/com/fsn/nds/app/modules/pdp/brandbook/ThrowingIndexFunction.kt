/*
 * Index function that throws NullPointerException for every index and never returns.
 */
package com.fsn.nds.app.modules.pdp.brandbook

class ThrowingIndexFunction : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
