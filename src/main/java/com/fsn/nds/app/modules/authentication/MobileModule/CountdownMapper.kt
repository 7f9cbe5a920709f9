/*
 * Subtracts an incoming Long tick count from the fixed interval and returns the difference as Any,
 * so it can serve as an RxJava map function. Every kind value, including unknown ones, takes the
 * same subtraction.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import io.reactivex.functions.Function

/** Maps an elapsed tick count to the number of ticks left of [interval]. */
class CountdownMapper(private val interval: Long, private val kind: Int) :
    Function<Any, Any> {

    /**
     * A non-Long input throws ClassCastException at the cast. For interval 30 and tick 4 the
     * result is 26. A tick larger than interval gives a negative count.
     */
    override fun apply(result: Any): Any {
        val duration = interval
        when (kind) {
            0 -> {
                val aLong = result as Long
                return duration - aLong
            }
            1 -> {
                val aLong = result as Long
                return interval - aLong
            }
            2 -> {
                result as Long
                return duration - result
            }
            3 -> {
                result as Long
                return duration - result
            }
            4 -> {
                result as Long
                return duration - result
            }
            else -> {
                result as Long
                return duration - result
            }
        }
    }
}
