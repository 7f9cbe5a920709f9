/*
 * Wraps an operation's outcome as Success with a value, as a Failure holding an exception under
 * one of three subtypes, or as Loading.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

/**
 * Loading carries no value. The Failure subclasses differ only by type.
 */
sealed class Result<out R> {

    data class Success<out R>(val result: R) : Result<R>() {
        override fun toString(): String {
            return "Result(result=$result)"
        }
    }

    /**
     * Open so the nested subtypes extend it; matching Failure covers all three.
     */
    open class Failure<R>(val exception: kotlin.Exception) : Result<R>() {
        class ExceptionFailure<R>(exception: kotlin.Exception) : Failure<R>(exception)

        class ErrorFailure<R>(exception: kotlin.Exception) : Failure<R>(exception)

        class GenericFailure<R>(exception: kotlin.Exception) : Failure<R>(exception)
    }

    class Loading<R> : Result<R>()
}
