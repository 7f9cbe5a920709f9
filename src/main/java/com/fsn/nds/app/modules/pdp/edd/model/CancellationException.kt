/*
 * Coroutine cancellation exception tagged with an id; the message is also passed to the base
 * class.
 */
package com.fsn.nds.app.modules.pdp.edd.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CancellationException(val id: String, override val message: String?) : kotlin.coroutines.cancellation.CancellationException(message)
