/*
 * Fits wherever an Int-to-Any function is expected, yet no call ever returns normally.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

class ThrowingIndexFunction protected constructor() : (Int) -> Any {
    // Throws for any index.
    override fun invoke(p1: Int): Any {
        throw NullPointerException()
    }
}
