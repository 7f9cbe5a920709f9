package com.fsn.nds.app.modules.cart.v3.coupon.model

/**
 * Loading carries no value. The two Failure2 subclasses differ only by type.
 */
sealed class Result<out R> {

    data class Success<out R>(val result: R) : Result<R>() {
        override fun toString(): String {
            return "Result(result=$result)"
        }
    }

    open class Failure2<R>(val exception: Exception) : Result<R>() {
        class ExceptionFailure<R>(exception: Exception) : Failure2<R>(exception)

        class ErrorFailure<R>(exception: Exception) : Failure2<R>(exception)
    }

    class Loading<R> : Result<R>()
}
