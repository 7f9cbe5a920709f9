package com.fsn.nds.app.modules.orders.v3.presentation

/**
 * Function that always returns null.
 */
object NullLambda : (Any?) -> Any? {
    /**
     * The argument is ignored; every input, including null, maps to null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
