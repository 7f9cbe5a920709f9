/*
 * Exception tagged with an id that wraps an optional underlying exception as its cause.
 */
package com.fsn.nds.app.modules.pdp.edd.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GenericException(val id: String, customCause: Exception?) : Exception(customCause) {
    /**
     * Returns the constructor argument as given, so cause is null when no exception was wrapped.
     */
    override val cause: Throwable? = customCause
}
