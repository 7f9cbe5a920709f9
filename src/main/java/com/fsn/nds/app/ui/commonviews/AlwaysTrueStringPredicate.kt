/*
 * A string predicate that accepts every input by always returning true.
 */
package com.fsn.nds.app.ui.commonviews

internal object AlwaysTrueStringPredicate : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = true
}
