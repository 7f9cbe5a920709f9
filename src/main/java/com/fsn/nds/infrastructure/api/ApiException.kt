/*
 * An open exception that carries an optional error code, an HTTP status code, a message and a
 * cause. Equality and hashing use only the code, the status and the message.
 */
package com.fsn.nds.infrastructure.api

import java.util.Objects

open class ApiException(val errorCode: String?, val statusCode: Int, final override val message: String, final override val cause: Throwable?) : Exception(message, cause) {

    // The cause is not part of equality.
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiException) return false
        val that = other
        return (errorCode == that.errorCode && statusCode == that.statusCode) && message == that.message
    }

    final override fun hashCode(): Int {
        return Objects.hash(errorCode, statusCode, message)
    }
}
