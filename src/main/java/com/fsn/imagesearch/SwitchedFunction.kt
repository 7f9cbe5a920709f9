/*
 * Wraps a no-argument action as a zero-arity function whose invoke result depends on kind: kinds 0
 * to 20 and 22 to 28 run it and return Unit, 21 returns its Float?, and any other kind returns its
 * scope, unwrapped from an AbstractScopeAdapter.
 */
package com.fsn.imagesearch

import kotlin.jvm.internal.Lambda

class SwitchedFunction(
    val kind: Int,
    val action: () -> Any?
) : Lambda<Any?>(0), () -> Any? {
    fun invokeAction() { action() }

    override fun invoke(): Any? {
        return when (kind) {
            in 0..20,
            in 22..28 -> {
                invokeAction()
                Unit
            }

            21 -> {
                action() as Float?
            }

            else -> {
                val scope = action() as kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope?
                if (scope is kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter) scope.actualScope else scope
            }
        }
    }
}
