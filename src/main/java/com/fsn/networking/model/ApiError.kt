/*
 * Carries an API failure as a code, message and title. These are filled either by hand, through
 * the chaining setters and unknownError, or from a throwable by the one-argument constructor,
 * which maps the exception type to a fixed code and message. The codes are strings so that HTTP
 * statuses and the module's own codes share one field.
 */
package com.fsn.networking.model

import com.fsn.networking.callback.model.Error
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The error an API call hands to its [com.fsn.networking.callback.ResponseCallback]: read from the
 * response's error, or built from the throwable that ended the call.
 */
class ApiError() : Error {

    override var code: String? = null
        /**
         * The property setters are renamed for Java so they do not clash with setCode, setMessage
         * and setTitle below, which return this for chaining.
         */
        @JvmName("putCode") set
    override var message: String? = null
        @JvmName("putMessage") set
    override var title: String? = null
        @JvmName("putTitle") set

    /**
     * Marked transient so that Gson and Java serialization skip the throwable; only code, message
     * and title are written.
     */
    @Transient
    var cause: Throwable? = null
        private set

    constructor(t: Throwable?) : this() {
        cause = t
        title = "Oops!"
        // The order of cases matters. SocketTimeoutException is an IOException, so it must be
        // tested before the IOException case or a timeout would be reported as no internet. An
        // HTTP 404 gives code "404" and the response's reason text.
        when (t) {
            is SocketTimeoutException -> {
                code = ERROR_TIMEOUT
                message = "The server took too long to respond."
            }
            is HttpException -> {
                code = t.code().toString()
                message = t.message()
            }
            is JsonParseException -> {
                code = ERROR_INVALID_JSON
                message = "Something Went Wrong. Please try later."
            }
            is IOException -> {
                code = ERROR_NO_INTERNET
                message = "Internet is down"
            }
            else -> {
                code = ERROR_UNKNOWN
                message = "Something Went Wrong. Please try again."
            }
        }
    }

    fun setCode(code: String?): ApiError {
        this.code = code
        return this
    }

    fun setMessage(message: String?): ApiError {
        this.message = message
        return this
    }

    fun setTitle(title: String?): ApiError {
        this.title = title
        return this
    }

    companion object {
        const val ERROR_UNKNOWN = "-1000"
        const val ERROR_NO_INTERNET = "9999"
        const val ERROR_TIMEOUT = "8888"
        const val ERROR_INVALID_JSON = "8881"

        @JvmStatic
        fun unknownError(message: String?): ApiError = ApiError().apply {
            code = ERROR_UNKNOWN
            title = "Oops!"
            this.message = message
        }
    }
}
