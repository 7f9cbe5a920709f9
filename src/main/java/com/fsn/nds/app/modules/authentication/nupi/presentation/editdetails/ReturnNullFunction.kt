/*
 * A shared function object that ignores its argument and returns null.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

object ReturnNullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
