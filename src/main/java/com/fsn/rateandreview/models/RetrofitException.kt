/*
 * Wraps failures from Retrofit calls in one runtime exception tagged with an ErrorKind, so callers
 * can branch on network, HTTP or other errors. fromThrowable sorts a throwable by its type. It
 * returns an existing RetrofitException unchanged and otherwise keeps the original as the cause.
 */
package com.fsn.rateandreview.models

import java.io.IOException
import retrofit2.HttpException
import retrofit2.Retrofit

class RetrofitException(
    message: String?,
    val url: String?,
    val kind: ErrorKind,
    cause: Throwable?
) : RuntimeException(message, cause) {
    companion object {
        const val defaultCode = 0
    }

    enum class ErrorKind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    override fun toString(): String {
        return "${super.toString()} : $kind : $url : "
    }

    object Factory {
        fun fromThrowable(throwable: Throwable, retrofit: Retrofit): RetrofitException {
            if (throwable is RetrofitException) {
                return throwable
            } else if (throwable is HttpException) {
                val response = throwable.response()

                // The code 404 and the reason Not Found give "404 Not Found"; without a response,
                // both parts print as null.
                return RetrofitException("${response?.code()} ${response?.message()}", "", ErrorKind.HTTP,
                    throwable)
            } else if (throwable is IOException) {
                return RetrofitException(throwable.message, null, ErrorKind.NETWORK,
                    throwable)
            } else {
                return RetrofitException(throwable.message, null,
                    ErrorKind.UNEXPECTED, throwable)
            }
        }
    }
}
