/*
 * Index function whose every call throws NullPointerException, whatever index is passed.
 */
package com.fsn.nds.app.modules.pdp.brandbook

class ThrowingIndexFunction2 constructor() :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
