/*
 * Exposes a stream of untyped events; AppSSEClient implements it by delegation.
 */
package com.fsn.nds.infrastructure.api.sse

import kotlinx.coroutines.flow.Flow

interface EventSource {
    val events: Flow<Any?>
}
