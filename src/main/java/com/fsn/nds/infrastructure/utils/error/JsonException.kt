/*
 * Wraps an exception as a RuntimeException with null message and fixed CodedError values.
 */
package com.fsn.nds.infrastructure.utils.error

internal class JsonException(cause: Exception): RuntimeException(null, cause), CodedError {
    override val identifier: String = "dynamicOffer"
    override val code: Int = 2001
}
