/*
 * Lets each list pass only while the shared boolean holder reads true at test time.
 */
package com.fsn.nds.app.modules.pdp.adapter

import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref

class IsShownFilter(private val isShown: Ref.BooleanRef) : Predicate<List<Any?>> {
    override fun test(list: List<Any?>): Boolean {
        return isShown.element
    }
}
