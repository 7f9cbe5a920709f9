@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [y]'s emit; the sign bit of [b] marks a resumption.
 */
class x(
    @JvmField val c: y,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    @JvmField
    var a: Any? = null

    @JvmField
    var b = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.a = result.value
        // Setting the sign bit tells emit this is a resumption, so it reads the stored result from
        // a instead of starting over.
        this.b = this.b or Int.MIN_VALUE
        // Re-enters emit with this continuation so it resumes its state machine.
        @Suppress("UNCHECKED_CAST")
        return (c::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
