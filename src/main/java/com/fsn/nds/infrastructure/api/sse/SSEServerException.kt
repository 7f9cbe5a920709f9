/*
 * Unchecked exception carrying an identifier and numeric code through CodedError, with nullable
 * message and cause.
 */
package com.fsn.nds.infrastructure.api.sse

import com.fsn.nds.infrastructure.utils.error.CodedError

class SSEServerException(
    override val identifier: String,
    override val code: Int,
    override val message: String?,
    override val cause: Throwable?
) : RuntimeException(message, cause), CodedError
