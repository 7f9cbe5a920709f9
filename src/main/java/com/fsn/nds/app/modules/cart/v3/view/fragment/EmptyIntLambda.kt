/*
 * A one-argument Int function that throws NullPointerException whenever it is invoked.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

class EmptyIntLambda protected constructor() : Function1<Int, Any?> {
    override fun invoke(p1: Int) = throw NullPointerException()
}
