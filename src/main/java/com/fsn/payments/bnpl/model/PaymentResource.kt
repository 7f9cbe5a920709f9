/*
 * Result wrapper with three outcomes: Success and Failure carry data, and Error carries a
 * Throwable; each inline helper runs its callback only for the matching case.
 */
package com.fsn.payments.bnpl.model

sealed class PaymentResource<out T : Any> {
    data class Success<out T : Any>(val data: T) : PaymentResource<T>()
    data class Error(val exception: Throwable) : PaymentResource<Nothing>()
    data class Failure<out T : Any>(val data: T) : PaymentResource<T>()


    inline fun onData(result: (data: T) -> Unit) {
        if (this is Success)
            result(data)
    }

    inline fun onError(error: (Throwable) -> Unit) {
        if (this is Error)
            error(exception)
    }

    inline fun onFailure(error: (T?) -> Unit) {
        if (this is Failure)
            error(this.data)
    }

    /**
     * Returns data only for Success, so Failure data also yields null.
     */
    inline fun toData(): T? =
        when (this) {
            is Success -> data
            else -> null
        }
}
