/*
 * A function from Int whose every call throws NullPointerException, whatever the argument.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

class ThrowingFunction protected constructor() : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        throw NullPointerException()

    }
}
