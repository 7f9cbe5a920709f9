/*
 * Every invocation throws NullPointerException, whatever index is passed, so it never returns.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

class UnusedIndexLambda protected constructor() : Function1<Int?, Any?> {
    override fun invoke(p1: Int?): Any? {
        throw NullPointerException()
    }
}
