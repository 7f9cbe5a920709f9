package com.fsn.nds.app.modules.orders.v3.presentation

/**
 * Function that always throws a NullPointerException.
 */
class ThrowingLambda protected constructor() : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Callers never receive a value; every index ends in this exception.
        throw NullPointerException()
    }
}
