/*
 * Unchecked exception whose optional message and cause pass straight to RuntimeException.
 */
package com.fsn.nds.infrastructure.api.sse

class SSEConnectionException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
