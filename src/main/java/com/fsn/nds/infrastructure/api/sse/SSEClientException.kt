/*
 * Unchecked exception with an optional message and cause, both defaulting to null.
 */
package com.fsn.nds.infrastructure.api.sse

class SSEClientException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
